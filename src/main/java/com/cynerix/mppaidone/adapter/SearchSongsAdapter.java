/*
 * Lists songs as rows with title, artist and album art, and narrows them by a title search. Rows
 * bind, play and highlight as in the favourites list, always reading from songList. getFilter
 * builds a Filter that matches the lowercase query as a substring of each lowercase title in
 * allSongs. publishResults swaps songList for the result and rebinds. Filtering only replaces the
 * songList reference and never edits a list.
 */
package com.cynerix.mppaidone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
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

/**
 * Like the favourites list, but it can filter by title; allSongs keeps the unfiltered list.
 */
public class SearchSongsAdapter extends RecyclerView.Adapter<SearchSongsAdapter.ViewHolder> implements Filterable {

    MainActivity activity;
    boolean isFav;
    /**
     * The list currently shown; a filter result replaces it, and every position in binding and
     * clicks refers to it.
     */
    private ArrayList<SongDetail> songList;
    private ArrayList<SongDetail> allSongs;


    public SearchSongsAdapter(MainActivity mainActivity, boolean isFavourite, ArrayList<SongDetail> audioList) {
        activity = mainActivity;
        isFav = isFavourite;
        // Both fields start as the same list, so before any filter the shown list and the full
        // list are one object.
        this.songList = audioList;
        this.allSongs = audioList;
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

        // Stripes follow the position in the filtered list and are replaced whenever a song is
        // playing.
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
                MediaController.getInstance().playAudio(songList.get(position));
                // Passes the filtered list, so the position indexes the row that was tapped.
                activity.updateTitle(activity, songList, position);
                if (MediaController.getInstance().getPlayingSongDetail() != null)
                {
                    if (MediaController.getInstance().getPlayingSongDetail().getId() == songList.get(position).getId())
                        holder.itemView.setBackgroundResource(R.color.transDark200);
                    else
                        holder.itemView.setBackgroundResource(android.R.color.transparent);
                    // Rebinds every row so the old highlight clears.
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
        // Counts the filtered list, so the list shrinks after a search.
        return songList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a fresh Filter. Android runs performFiltering on a worker thread and
        // publishResults on the UI thread, so songList changes only in the latter.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                // Lowercasing both sides makes the match case-insensitive: the query "LOVE"
                // becomes "love" and matches the title "Lovely Day".
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                // Any non-empty query builds a new list in allSongs order; when nothing matches,
                // the result is an empty list with a count of 0.
                if (constraint.toString().length() > 0) {
                    ArrayList<SongDetail> founded = new ArrayList<SongDetail>();
                    for (SongDetail item : allSongs) {
                        if(item.getTitle().toLowerCase().contains(constraint)){
                            founded.add(item);
                        }
                    }
                    result.values = founded;
                    result.count = founded.size();
                }else {
                    // An empty query returns allSongs itself, which restores every song.
                    result.values = allSongs;
                    result.count = allSongs.size();

                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because both branches store an ArrayList of SongDetail.
                songList = (ArrayList<SongDetail>) results.values;
                notifyDataSetChanged();

            }
        };
    }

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
