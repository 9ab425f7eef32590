/*
 * Robolectric tests of the track screen's list, playback and save-to-playlist flow, which runs
 * through Ultils and CustomSelectPlaylistDialog. Setup records every MediaPlayer created, builds
 * TrackActivity and drains the main looper so the list has laid out its rows. Saves are checked by
 * reading playlist_track straight from the database, where the two seeded playlists have ids 1 and
 * 2.
 */
package com.elsadex.radhiraqi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.elsadex.radhiraqi.dals.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {
    /**
     * Shadows are kept in creation order, so the last one belongs to the most recent tap.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private TrackActivity activity;
    private ListView list;

    @Before
    public void openTrackScreen() {
        // Robolectric's MediaPlayer needs media info for a source before create succeeds; each
        // source gets a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.buildActivity(TrackActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
        // Until the looper runs, the list has no child views and getChildAt returns null.
        shadowOf(getMainLooper()).idle();
    }

    private String rowText(int position) {
        // getChildAt counts visible children, so it matches the list position only while row 0 is
        // the first visible row.
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    private void tap(int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    private ShadowMediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    @Test
    public void listsAllTracksInOrderByTitle() {
        assertEquals(44, list.getCount());
        assertEquals("اكدح كدح", rowText(0));
        // Row 43 lies beyond the visible children, so its view is built straight from the adapter.
        assertEquals("معزوفة 13", ((TextView) list.getAdapter().getView(43, null, list)).getText().toString());
    }

    @Test
    public void tapPlaysTrackAndStopsThePrevious() {
        tap(2);
        ShadowMediaPlayer first = lastPlayer();
        assertEquals(R.raw.c, first.getSourceResId());
        assertEquals(State.STARTED, first.getState());
        tap(4);
        assertEquals(R.raw.e, lastPlayer().getSourceResId());
        assertEquals(State.STARTED, lastPlayer().getState());
        // END means the first player was stopped and released before the second one was created.
        assertEquals(State.END, first.getState());
    }

    @Test
    public void refreshUIRemovesTheRowAndKeepsTheListWorking() {
        // Removing index 1 shifts later rows up: the list goes from 44 rows to 43, and the old row
        // 2 (R.raw.c) becomes row 1. The tap below checks this.
        activity.refreshUI(activity.tracks.get(1));
        shadowOf(getMainLooper()).idle();
        assertEquals(43, list.getCount());
        assertEquals("يعورها يعورها", rowText(1));
        tap(1);
        assertEquals(R.raw.c, lastPlayer().getSourceResId());
        list.setSelection(42);
        shadowOf(getMainLooper()).idle();
        // Scrolling to the end checks that the adapter and the list agree on the new count: the
        // last position is 42.
        assertEquals(42, list.getLastVisiblePosition());
    }

    private AlertDialog longPressFourthRow() {
        // Calls the listener directly with position 3, so the dialog receives that row's track,
        // which has the resource R.raw.d.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(3), 3, 3);
        shadowOf(getMainLooper()).idle();
        // The tag matches the one Ultils passes to show().
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_playlist");
        return (AlertDialog) fragment.getDialog();
    }

    private List<String> savedRows() {
        List<String> rows = new ArrayList<>();
        DbHelper helper = new DbHelper(activity);
        // Each row is flattened to "title rawId playlistId" in insertion order.
        try (Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT title, raw_id, playlist_id FROM playlist_track ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2));
            }
        }
        helper.close();
        return rows;
    }

    @Test
    public void longPressSavesTrackIntoCheckedPlaylists() {
        AlertDialog dialog = longPressFourthRow();
        ListView playlists = dialog.getListView();
        assertEquals(2, playlists.getCount());
        playlists.performItemClick(playlists.getChildAt(0), 0, 0);
        playlists.performItemClick(playlists.getChildAt(1), 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Checking both boxes gives one row per playlist, in the order 1 then 2, because the
        // dialog walks the playlists by index.
        assertEquals(List.of("دق دبكه " + R.raw.d + " 1", "دق دبكه " + R.raw.d + " 2"), savedRows());
    }

    @Test
    public void confirmingWithNothingCheckedSavesNothing() {
        // With no box touched, the dialog passes an empty list and no row is expected.
        longPressFourthRow().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), savedRows());
    }
}
