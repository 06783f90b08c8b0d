/*
 * Lists songs from a SongDetail list as rows with title, artist and album art. Tapping a row
 * starts playback through the MediaController singleton and tells MainActivity which list and
 * position now play. It then rebinds every row so only the playing song keeps its highlight. The
 * more button opens MainActivity's menu for that song and passes the isFav flag along.
 * onBindViewHolder sets the background, text and image from the current MediaController state.
 */
package com.cynerix.mppaidone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.mppaidone.R;
import com.cynerix.mppaidone.activity.MainActivity;
import com.cynerix.mppaidone.helper.Constants;
import com.cynerix.mppaidone.mediaControl.MediaController;
import com.cynerix.mppaidone.model.SongDetail;

import java.util.ArrayList;

public class FavouriteSongsAdapter extends RecyclerView.Adapter<FavouriteSongsAdapter.ViewHolder>{

    MainActivity activity;
    /**
     * Passed unchanged to showMenuMore for every song.
     */
    boolean isFav;
    /**
     * The caller's list itself, not a copy, so changes to it show after the next notify.
     */
    private ArrayList<SongDetail> songList;

    public FavouriteSongsAdapter(MainActivity mainActivity, boolean isFavourite, ArrayList<SongDetail> audioList) {
        activity = mainActivity;
        isFav = isFavourite;
        songList = audioList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_songs, parent, false);
        return new ViewHolder(list);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.ibMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showMenuMore(holder.ibMore, songList.get(position), isFav);
            }
        });
        holder.ibMore.setSelected(true);

        // Stripes follow parity: positions 0 and 2 are dark, 1 and 3 light. The block below
        // replaces them whenever MediaController reports a playing song.
        if (position % 2 == 0)
            holder.itemView.setBackgroundResource(R.color.transDark);
        else
            holder.itemView.setBackgroundResource(R.color.transLight);

        if (MediaController.getInstance().getPlayingSongDetail() != null)
        {
            if (MediaController.getInstance().getPlayingSongDetail().getId() == songList.get(position).getId())
                holder.itemView.setBackgroundResource(R.color.transDark200);
            else
                holder.itemView.setBackgroundResource(android.R.color.transparent);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is requested first and MainActivity then gets the list and position.
                // The highlight is set from whatever MediaController reports as playing.
                MediaController.getInstance().playAudio(songList.get(position));
                activity.updateTitle(activity, songList, position);
                if (MediaController.getInstance().getPlayingSongDetail() != null)
                {
                    if (MediaController.getInstance().getPlayingSongDetail().getId() == songList.get(position).getId())
                        holder.itemView.setBackgroundResource(R.color.transDark200);
                    else
                        holder.itemView.setBackgroundResource(android.R.color.transparent);
                    // Rebinding every row clears the highlight left on the previously playing row.
                    notifyDataSetChanged();
                }
            }
        });
        holder.item.setSelected(true);

        holder.songTitle.setText(Constants.CapsFirst(songList.get(position).getTitle()));
        holder.songArtistName.setText(songList.get(position).getArtist());
        String contentURI = "content://media/external/audio/media/"+songList.get(position).getId()+"/albumart";
        Glide.with(activity).load(contentURI).error(R.drawable.ic_list_song).placeholder(R.drawable.ic_list_song).into(holder.songThumb);

    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    /**
     * Looks up the child views once per inflated row, so binding only fills them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageButton ibMore;
        ImageView songThumb;
        TextView songTitle;
        TextView songArtistName;
        Button item;

        public ViewHolder(View itemView) {
            super(itemView);

            ibMore = (ImageButton)itemView.findViewById(R.id.li_ib_more);
            songThumb = (ImageView)itemView.findViewById(R.id.songThumb);
            songTitle = (TextView)itemView.findViewById(R.id.songTitle);
            songArtistName = (TextView)itemView.findViewById(R.id.songArtistName);
            item = (Button) itemView.findViewById(R.id.item);

        }
    }



}
