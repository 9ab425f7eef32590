package com.elsadex.radhiraqi.business;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elsadex.radhiraqi.models.Track;

import java.util.ArrayList;

public class Ultils {
    // The one track playing; a new tap stops and releases it first.
    private static MediaPlayer player;

    /**
     * Shows the tracks on list by title, in their order. The adapter keeps the given list, so a
     * change to it shows once the list lays out again. A tap plays the row's track; a long press
     * opens the select-playlist dialog through fragmentManager.
     */
    public static void sendTrackToPlayer(final Activity activity, ArrayList<Track> tracks, ListView list,
                                         final FragmentManager fragmentManager) {
        list.setAdapter(new ArrayAdapter<Track>(activity, android.R.layout.simple_list_item_1, tracks) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getTitle());
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (player != null) {
                player.stop();
                player.release();
            }
            player = MediaPlayer.create(activity, ((Track) parent.getItemAtPosition(position)).getRawId());
            player.start();
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            CustomSelectPlaylistDialog dialog = new CustomSelectPlaylistDialog();
            dialog.track = (Track) parent.getItemAtPosition(position);
            dialog.show(fragmentManager, "select_playlist");
            return true;
        });
    }
}
