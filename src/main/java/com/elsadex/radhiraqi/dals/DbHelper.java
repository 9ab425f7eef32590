/*
 * Opens one SQLite file at schema version 1 and reads playlists back in id order. It holds a
 * playlist table and a playlist_track table whose rows point at a playlist by id. Callers build
 * one per use and close it afterwards.
 */
package com.elsadex.radhiraqi.dals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsadex.radhiraqi.models.Playlist;

import java.util.ArrayList;

/**
 * The app's database: the playlists and the tracks saved into them. Nothing in the app creates a
 * playlist, so the create step adds two.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // onCreate runs only when the file does not exist yet. A higher version number would call
        // onUpgrade, which leaves the schema as it is.
        super(context, "radhiraqi.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE playlist_track (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                + " raw_id INTEGER NOT NULL, playlist_id INTEGER NOT NULL REFERENCES playlist(id))");
        // On a fresh AUTOINCREMENT table the two seeded rows get ids 1 and 2, which the tests read
        // back as playlist_id.
        db.execSQL("INSERT INTO playlist (name) VALUES (?), (?)", new Object[]{"المفضلة", "قائمتي"});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Playlist> getPlaylists() {
        ArrayList<Playlist> playlists = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails. An empty table yields an
        // empty list.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM playlist ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                playlists.add(new Playlist(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return playlists;
    }
}
