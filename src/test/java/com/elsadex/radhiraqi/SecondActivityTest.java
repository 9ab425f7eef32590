/*
 * Robolectric tests of navigation between the home screen and the track screen. Each case reaches
 * TrackActivity the way a user does: it builds SecondActivity, clicks its button, and builds
 * TrackActivity from the intent that was started. The tests check the launcher target, what the
 * track screen requests and shows on start, and that each way out of it returns home.
 */
package com.elsadex.radhiraqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /**
     * Going home means the track screen started SecondActivity with FLAG_ACTIVITY_CLEAR_TOP and is
     * finishing. Masking the flags lets other flags be set as well.
     */
    private static void assertWentHome(TrackActivity tracks) {
        Intent home = shadowOf(tracks).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(tracks.isFinishing());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private TrackActivity openTrackScreen() {
        SecondActivity home = Robolectric.buildActivity(SecondActivity.class).setup().get();
        home.findViewById(R.id.open_tracks).performClick();
        // Robolectric records started activities instead of launching them, so the intent is
        // replayed through buildActivity. setup() drives the new activity through create, start
        // and resume.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
    }

    @Test
    public void launcherOpensTrackScreen() {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        // The launch intent comes from the manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SecondActivity.class.getName(), launch.getComponent().getClassName());

        TrackActivity tracks = openTrackScreen();
        // The permission only has to be among those requested; other permissions may be requested
        // too.
        assertTrue(Arrays.asList(shadowOf(tracks).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        int options = tracks.getSupportActionBar().getDisplayOptions();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, options & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(View.VISIBLE, tracks.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, tracks.findViewById(R.id.admob_banner).getVisibility());
    }

    @Test
    public void backUpArrowAndMenuItemsGoHome() {
        TrackActivity tracks = openTrackScreen();
        tracks.onBackPressed();
        assertWentHome(tracks);
        // A fresh track screen is opened for each way out, because the previous one is already
        // finishing.
        tracks = openTrackScreen();
        tracks.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertWentHome(tracks);
        tracks = openTrackScreen();
        // A menu item other than home is also expected to lead home.
        tracks.onOptionsItemSelected(new RoboMenuItem(1));
        assertWentHome(tracks);
    }
}
