/*
 * Fills a grid of skin images in which each cell's root view is itself the ImageView. The cell
 * whose position equals the theme stored in Pref gets a white background and the rest black. A tap
 * sends the position to SkinsActivity.setSkin, which stores it unchanged and rebinds the grid.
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
import com.cynerix.mppaidone.activity.SkinsActivity;
import com.cynerix.mppaidone.helper.Pref;

public class SkinsAdapter extends RecyclerView.Adapter<SkinsAdapter.ViewHolder> {
    /**
     * The constructor swaps this empty default for the caller's array reference.
     */
    int[] theme = new int[0];
    private final SkinsActivity activity;


    public SkinsAdapter(SkinsActivity activity, int[] theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_themes, parent, false);
        return new ViewHolder(list);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Example: with theme 3 stored, only position 3 is white; a stored index past the last
        // position marks no cell.
        if (position == Pref.getTheme(activity))
            holder.itemView.setBackgroundColor(Color.WHITE);
        else
            holder.itemView.setBackgroundColor(Color.BLACK);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setSkin(position);
            }
        });
        // Glide loads each int as a resource id; the cast needs an ImageView root in
        // list_item_themes.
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
