/*
 * Builds a multi-choice alert that lists every playlist name read from the database. On OK it
 * gathers the checked playlists and passes them, with the track the caller put in the field, to
 * the hosting activity. The database is opened and closed before the alert is built, so the list
 * is a snapshot taken when the dialog is created. Names and playlists share indices, which is how
 * checked positions map back to Playlist objects.
 */
package com.elsadex.radhiraqi.business;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.SparseBooleanArray;

import com.elsadex.radhiraqi.R;
import com.elsadex.radhiraqi.dals.DbHelper;
import com.elsadex.radhiraqi.interfaces.CustomSelectPlaylistDialogComunicator;
import com.elsadex.radhiraqi.models.Playlist;
import com.elsadex.radhiraqi.models.Track;

import java.util.ArrayList;

/**
 * Lists the playlists with a box each; confirming hands the track and the checked playlists to
 * the activity, a CustomSelectPlaylistDialogComunicator.
 */
public class CustomSelectPlaylistDialog extends DialogFragment {
    /**
     * Set by the caller before show(). It is package-private, so Ultils can assign it directly.
     */
    Track track;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DbHelper helper = new DbHelper(getActivity());
        // The list is final so the OK lambda can still read it after onCreateDialog returns.
        final ArrayList<Playlist> playlists = helper.getPlaylists();
        helper.close();
        // names[i] always matches playlists.get(i); with the two seeded rows, position 1 is the
        // playlist whose id is 2.
        String[] names = new String[playlists.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = playlists.get(i).getName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_playlist)
                .setMultiChoiceItems(names, null, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // get(i) on the sparse array is false for positions that were never touched,
                    // so those are skipped like unchecked ones. If nothing is checked, an empty
                    // list is passed on.
                    SparseBooleanArray checked = ((AlertDialog) dialog).getListView().getCheckedItemPositions();
                    ArrayList<Playlist> selected = new ArrayList<>();
                    for (int i = 0; i < playlists.size(); i++) {
                        if (checked.get(i)) {
                            selected.add(playlists.get(i));
                        }
                    }
                    ((CustomSelectPlaylistDialogComunicator) getActivity()).addTrackToPlaylist(track, selected);
                })
                .create();
    }
}
