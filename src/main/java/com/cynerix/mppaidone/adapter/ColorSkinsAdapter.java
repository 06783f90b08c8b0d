/*
 * Fills a grid of color-skin images in which each cell's root view is itself the ImageView. The
 * cell whose position plus 18 equals the theme stored in Pref gets a white background and the
 * others black. A tap passes the bare position to ColorSkinsActivity.setSkin, which stores it and
 * calls notifyDataSetChanged to rebind.
 */
package com.cynerix.mppaidone.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynerix.mppaidone.R;
import com.cynerix.mppaidone.activity.ColorSkinsActivity;
import com.cynerix.mppaidone.helper.Pref;

public class ColorSkinsAdapter extends RecyclerView.Adapter<ColorSkinsAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's array reference; the adapter copies nothing.
     */
    int[] theme = new int[0];
    private final ColorSkinsActivity activity;


    public ColorSkinsAdapter(ColorSkinsActivity activity, int[] theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_themes, parent, false);
        return new ViewHolder(list);
    }

    /**
     * Example: with theme 20 stored, only position 2 is white.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // stored theme index is offset by 18 for color skins
        if (position + 18 == Pref.getTheme(activity))
            holder.itemView.setBackgroundColor(Color.WHITE);
        else
            holder.itemView.setBackgroundColor(Color.BLACK);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setSkin(position);
            }
        });
        // Each entry goes to Glide as an int, which it loads as a resource id; the cast needs
        // list_item_themes to have an ImageView root.
        Glide.with(activity).load(theme[position]).into((ImageView)holder.itemView);
    }

    @Override
    public int getItemCount() {
        return theme.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
