package com.elsadex.radhiraqi.interfaces;

import com.elsadex.radhiraqi.models.Playlist;
import com.elsadex.radhiraqi.models.Track;

import java.util.ArrayList;

/**
 * Implemented by the activity that shows the select-playlist dialog; the dialog hands it the
 * track and the checked playlists on confirm.
 */
public interface CustomSelectPlaylistDialogComunicator {
    void addTrackToPlaylist(Track track, ArrayList<Playlist> playlists);
}
