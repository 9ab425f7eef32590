/*
 * Wraps a DbHelper to insert one playlist_track row per call. Each row copies the track's title
 * and raw id together with the target playlist id.
 */
package com.elsadex.radhiraqi.dals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elsadex.radhiraqi.models.Track;

/**
 * Saves tracks into playlists. Call getConnect() before insertTrack and close() after.
 */
public class TrackDal {
    private final DbHelper helper;
    /**
     * Null until getConnect runs, so an insert before that throws NullPointerException.
     */
    private SQLiteDatabase db;

    public TrackDal(Context context) {
        helper = new DbHelper(context);
    }

    public void getConnect() {
        db = helper.getWritableDatabase();
    }

    public void insertTrack(Track track, int playlistId) {
        ContentValues values = new ContentValues();
        values.put("title", track.getTitle());
        values.put("raw_id", track.getRawId());
        values.put("playlist_id", playlistId);
        // Nothing apart from id is unique, so saving the same track to the same playlist twice
        // adds a second row.
        db.insert("playlist_track", null, values);
    }

    public void close() {
        helper.close();
    }
}
