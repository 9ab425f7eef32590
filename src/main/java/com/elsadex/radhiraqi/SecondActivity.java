package com.elsadex.radhiraqi;

import android.content.Intent;
import android.os.Bundle;

/**
 * Home screen and launcher. Its button opens the track screen.
 */
public class SecondActivity extends ActionBarParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        findViewById(R.id.open_tracks).setOnClickListener(v -> startActivity(new Intent(this, TrackActivity.class)));
    }
}
