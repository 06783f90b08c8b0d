package com.cynerix.mppaidone.model;

/**
 * One song, as the device's media library and the playlist tables hold it.
 */
public class SongDetail {

    /**
     * The MediaStore _ID; playlists remove a song by this id as a string.
     */
    int id;
    int album_id;
    String artist;
    String title;
    String path;
    String display_name;
    /**
     * Kept as the library gives it, in milliseconds, e.g. "180000".
     */
    String duration;
    /**
     * How far the song was played, stored with it in the playlist tables.
     */
    public float audioProgress = 0.0f;
    public int audioProgressSec = 0;

    public SongDetail(int id, int album_id, String artist, String title, String path, String display_name, String duration) {
        this.id = id;
        this.album_id = album_id;
        this.artist = artist;
        this.title = title;
        this.path = path;
        this.display_name = display_name;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getDuration() {
        return duration;
    }
}
