package com.elsadex.radhiraqi;

import android.support.v7.app.AppCompatActivity;

/**
 * Parent of the app's screens: an AppCompatActivity, so each screen has the support action bar.
 */
public class ActionBarParentActivity extends AppCompatActivity {
}
