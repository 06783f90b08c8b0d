/*
 * Binds a list of SongDetail rows to a RecyclerView for MainActivity, supplying each row's title,
 * artist, album art and a section letter for the fast-scroll bar. Each bind reads the playing song
 * from the MediaController singleton to decide whether its row is highlighted. A row click starts
 * playback, asks the activity to update its title, then rebinds every row so only the new song
 * stays highlighted. The more button hands the song and the isFav flag to the activity's menu.
 */
package com.cynerix.mppaidone.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.mppaidone.R;
import com.cynerix.mppaidone.activity.MainActivity;
import com.cynerix.mppaidone.helper.Constants;
import com.cynerix.mppaidone.mediaControl.MediaController;
import com.cynerix.mppaidone.model.SongDetail;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

public class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    private MainActivity activity;
    /**
     * Held by reference, not copied; the item count and every bind read it directly, so changes
     * the owner makes appear once the adapter is notified.
     */
    private ArrayList<SongDetail> songList = null;
    /**
     * Only passed through to the activity's more-menu, so that menu can tell which kind of list
     * the row came from.
     */
    private boolean isFav;

    public SongsAdapter(MainActivity context, boolean isFav, ArrayList<SongDetail> songList) {
        this.activity = context;
        this.isFav = isFav;
        this.songList = songList;
    }

    /**
     * Fast-scroll bubble label: the first character of the title at that position, e.g.
     * "Yesterday" gives "Y".
     */
    @Override
    @NonNull
    public String getSectionName(int position) {
        return songList.get(position).getTitle().substring(0,1);
    }

    @Override
    public SongsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_songs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.ibMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showMenuMore(holder.ibMore, songList.get(position),isFav);
            }
        });
        holder.ibMore.setSelected(true);

        // Stripes alternate on the inner FrameLayout: positions 0, 2, 4 get transDark and 1, 3, 5
        // get transLight.
        if (position % 2 == 0) {
            holder.view.setBackgroundResource(R.color.transDark);
        } else {
            holder.view.setBackgroundResource(R.color.transLight);
        }
        // Compares by song id, so a different SongDetail object for the same track still counts as
        // playing; this colour goes on the outer item view, separate from the stripe.
        if (MediaController.getInstance().getPlayingSongDetail() != null) {
            if (MediaController.getInstance().getPlayingSongDetail().getId() == songList.get(position).getId()) {
                holder.itemView.setBackgroundResource(R.color.transDark200);
            } else {
                holder.itemView.setBackgroundResource(android.R.color.transparent);
            }
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaController.getInstance().playAudio(songList.get(position));
                activity.updateTitle(activity, songList, position);
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    if (MediaController.getInstance().getPlayingSongDetail().getId() == songList.get(position).getId()) {
                        holder.itemView.setBackgroundResource(R.color.transDark200);
                    } else {
                        holder.itemView.setBackgroundResource(android.R.color.transparent);
                    }
                    // Rebinding every row clears the highlight on whichever row was playing
                    // before, since each bind recomputes it from the controller.
                    notifyDataSetChanged();
                }
            }
        });
        holder.item.setSelected(true);

        holder.songTitle.setText(Constants.CapsFirst(songList.get(position).getTitle()));
        holder.songArtistName.setText(songList.get(position).getArtist());
        // Per-track album art URI built from the song id; Glide shows ic_list_song while loading
        // and when the URI yields no image.
        String contentURI = "content://media/external/audio/media/" + songList.get(position).getId() + "/albumart";
        Glide.with(activity)
                .load(contentURI)
                .error(R.drawable.ic_list_song)
                .placeholder(R.drawable.ic_list_song)
                .into(holder.songThumb);

        // Only the last row shows its divider; a recycled row hides it again.
        if (position == getItemCount()-1){
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        Button item;
        FrameLayout view;
        ImageView songThumb;
        TextView songTitle;
        TextView songArtistName;
        ImageButton ibMore;
        View divider;

        ViewHolder(View itemView) {
            super(itemView);
            ibMore = (ImageButton) itemView.findViewById(R.id.li_ib_more);
            songThumb = (ImageView) itemView.findViewById(R.id.songThumb);
            songTitle = (TextView) itemView.findViewById(R.id.songTitle);
            songArtistName = (TextView) itemView.findViewById(R.id.songArtistName);
            item = (Button) itemView.findViewById(R.id.item);
            view = (FrameLayout) itemView.findViewById(R.id.view);
            divider = itemView.findViewById(R.id.view_divider);

        }
    }

}
