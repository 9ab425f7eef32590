/*
 * Shows a fixed catalog of bundled audio tracks in a list, with a banner ad beneath it, and lets a
 * track be saved into playlists. onCreate first asks for external storage permission, then loads
 * the banner, builds the in-memory track list from raw resources and hands that list and the
 * ListView to Ultils.sendTrackToPlayer. The shared tracks list is the data behind the ListView, so
 * refreshUI edits it and then redraws. addTrackToPlaylist is the
 * CustomSelectPlaylistDialogComunicator callback that writes a selection through TrackDal. Back
 * and every options item return to SecondActivity and finish this screen.
 */
package com.elsadex.radhiraqi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.elsadex.radhiraqi.business.Ultils;
import com.elsadex.radhiraqi.dals.ArtistDal;
import com.elsadex.radhiraqi.dals.TrackDal;
import com.elsadex.radhiraqi.interfaces.CustomSelectPlaylistDialogComunicator;
import com.elsadex.radhiraqi.models.Playlist;
import com.elsadex.radhiraqi.models.Track;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class TrackActivity extends ActionBarParentActivity implements CustomSelectPlaylistDialogComunicator {
    ListView list;
    TrackDal trackDal;
    ArtistDal artistDal;
    /**
     * Backing data for the ListView, and the same object that onCreate passes to Ultils and that
     * refreshUI edits; its order is the order the tracks are added in onCreate.
     */
    ArrayList<Track> tracks = new ArrayList<>();

    private NativeAdsManager mNativeAdsManager;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    //remove track from list
    public void refreshUI(Track item) {
        // ArrayList.remove matches by Track.equals and drops only the first match; if the item is
        // not in the list nothing is removed, but the views are still redrawn.
        tracks.remove(item);
        // invalidateViews redraws the visible rows from the current data, so the removed track
        // disappears without a new adapter being set here.
        list.invalidateViews();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Only the default behaviour runs; no menu items are added in this method.
        super.onCreateContextMenu(menu, v, menuInfo);

    }

    /**
     * On API 23 and up, when either storage permission is missing, asks for both together under
     * request code 1001. Below API 23 nothing happens, because such permissions are granted at
     * install time. The toast shows only when the system reports that a rationale is due for the
     * write permission, which is the case after an earlier denial.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //التعامل مع الطلب مرة أخرى
                    Toast.makeText(TrackActivity.this, "Read/Write external storage", Toast.LENGTH_SHORT).show();
                }
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001); //Any number
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is set; it uses only the activity's
        // permission calls, not any views.
        checkPermission();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_container_layout);

        // On API 23 and up these two requests run on every create, whatever checkPermission found.
        // Each uses request code 1, so their results arrive apart from the 1001 request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // Shows the up arrow; tapping it reaches onOptionsItemSelected below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //لأضهار الإعلان الثابت بواسطة الجوجل أدموب في الاسفل
        mAdView =  findViewById(R.id.admob_banner);

        //Banner
        mAdView.loadAd(new AdRequest.Builder().build());

        // The banner is made visible only when a load succeeds. The other callbacks do nothing, so
        // a failed load leaves the banner's visibility as the layout set it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
            }
        });

        // This instance is kept in the field, but addTrackToPlaylist opens its own TrackDal
        // instead of using it.
        trackDal = new TrackDal(this);
        this.getIntent().getExtras();
        list = this.findViewById(R.id.list);
        // Builds 44 tracks in a fixed order, each pairing one bundled raw resource, from R.raw.a
        // to R.raw.zr, with a display title. Only the title and raw id are set, so every other
        // Track field keeps whatever default Track gives it.
        Track track = new Track();
        track.setTitle("اكدح كدح");
        track.setRawId(R.raw.a);
        tracks.add(track);

        Track track1 = new Track();
        track1.setRawId(R.raw.b);
        track1.setTitle("زمر حماسي");
        tracks.add(track1);

        Track track2 = new Track();
        track2.setRawId(R.raw.c);
        track2.setTitle("يعورها يعورها");
        tracks.add(track2);

        Track track3 = new Track();
        track3.setRawId(R.raw.d);
        track3.setTitle("دق دبكه");
        tracks.add(track3);

        Track track4 = new Track();
        track4.setRawId(R.raw.e);
        track4.setTitle("دبكات اقلاع");
        tracks.add(track4);

        Track track5 = new Track();
        track5.setRawId(R.raw.f);
        track5.setTitle("دبكات سريعة");
        tracks.add(track5);

        Track track6 = new Track();
        track6.setRawId(R.raw.g);
        track6.setTitle("قرب تبوسكا");
        tracks.add(track6);

        Track track7 = new Track();
        track7.setRawId(R.raw.h);
        track7.setTitle("احنا عالين من الله");
        tracks.add(track7);

        Track track8 = new Track();
        track8.setRawId(R.raw.i);
        track8.setTitle("صبايا ما تلزمنا");
        tracks.add(track8);

        Track track9 = new Track();
        track9.setRawId(R.raw.j);
        track9.setTitle("هسه اجيت من العراق");
        tracks.add(track9);

        Track track10 = new Track();
        track10.setRawId(R.raw.k);
        track10.setTitle("تحب تخون بثوانيا");
        tracks.add(track10);

        Track track11 = new Track();
        track11.setRawId(R.raw.l);
        track11.setTitle("راح اسوي كلشي براسي");
        tracks.add(track11);

        Track track12 = new Track();
        track12.setRawId(R.raw.m);
        track12.setTitle("حب النوت");
        tracks.add(track12);

        Track track13 = new Track();
        track13.setRawId(R.raw.n);
        track13.setTitle("غصبن عنك ل اجيبك");
        tracks.add(track13);

        Track track14 = new Track();
        track14.setRawId(R.raw.o);
        track14.setTitle("جاني");
        tracks.add(track14);

        Track track15 = new Track();
        track15.setRawId(R.raw.p);
        track15.setTitle("روحي الحنونه");
        tracks.add(track15);

        Track track16 = new Track();
        track16.setRawId(R.raw.q);
        track16.setTitle("هاي الدنيا بايعها");
        tracks.add(track16);

        Track track17 = new Track();
        track17.setRawId(R.raw.r);
        track17.setTitle("حبك باليني");
        tracks.add(track17);

        Track track18 = new Track();
        track18.setRawId(R.raw.s);
        track18.setTitle("ردح عراقفي خشبة");
        tracks.add(track18);

        Track track19 = new Track();
        track19.setRawId(R.raw.t);
        track19.setTitle("ردح اعراس");
        tracks.add(track19);

        Track track20 = new Track();
        track20.setRawId(R.raw.u);
        track20.setTitle("اغنية زفة عرس");
        tracks.add(track20);

        Track track21 = new Track();
        track21.setRawId(R.raw.v);
        track21.setTitle("حفلة عرافي");
        tracks.add(track21);

        Track track22 = new Track();
        track22.setRawId(R.raw.w);
        track22.setTitle("معزوفة هجومية شكاكيه");
        tracks.add(track22);

        Track track23 = new Track();
        track23.setRawId(R.raw.x);
        track23.setTitle("معزوفة طركاعة");
        tracks.add(track23);

        Track track24 = new Track();
        track24.setRawId(R.raw.y);
        track24.setTitle("معزوفة العرسان");
        tracks.add(track24);

        Track track25 = new Track();
        track25.setRawId(R.raw.z);
        track25.setTitle("معزوفة ابو الستوتة");
        tracks.add(track25);

        Track track26 = new Track();
        track26.setRawId(R.raw.za);
        track26.setTitle("معزوفه ردح حماسيه");
        tracks.add(track26);

        Track track27 = new Track();
        track27.setRawId(R.raw.zb);
        track27.setTitle("ردح عراقي");
        tracks.add(track27);

        Track track28 = new Track();
        track28.setRawId(R.raw.zc);
        track28.setTitle("افوى معزوفة");
        tracks.add(track28);

        Track track29 = new Track();
        track29.setRawId(R.raw.zd);
        track29.setTitle("ردح اغنية عراقية حماسية");
        tracks.add(track29);

        Track track30 = new Track();
        track30.setRawId(R.raw.ze);
        track30.setTitle("ردح عراقفي انفلاقي");
        tracks.add(track30);

        Track track31 = new Track();
        track31.setRawId(R.raw.zf);
        track31.setTitle("معزوفة 1");
        tracks.add(track31);

        Track track32 = new Track();
        track32.setRawId(R.raw.zg);
        track32.setTitle("معزوفة 2");
        tracks.add(track32);

        Track track33 = new Track();
        track33.setRawId(R.raw.zh);
        track33.setTitle("معزوفة 3");
        tracks.add(track33);

        Track track34 = new Track();
        track34.setRawId(R.raw.zi);
        track34.setTitle("معزوفة 4");
        tracks.add(track34);

        Track track35 = new Track();
        track35.setRawId(R.raw.zj);
        track35.setTitle("معزوفة 5");
        tracks.add(track35);

        Track track36 = new Track();
        track36.setRawId(R.raw.zk);
        track36.setTitle("معزوفة 6");
        tracks.add(track36);

        Track track37 = new Track();
        track37.setRawId(R.raw.zl);
        track37.setTitle("معزوفة 7");
        tracks.add(track37);

        Track track38 = new Track();
        track38.setRawId(R.raw.zm);
        track38.setTitle("معزوفة 8");
        tracks.add(track38);

        Track track39 = new Track();
        track39.setRawId(R.raw.zn);
        track39.setTitle("معزوفة 9");
        tracks.add(track39);

        Track track40 = new Track();
        track40.setRawId(R.raw.zo);
        track40.setTitle("معزوفة 10");
        tracks.add(track40);

        Track track41 = new Track();
        track41.setRawId(R.raw.zp);
        track41.setTitle("معزوفة 11");
        tracks.add(track41);

        Track track42 = new Track();
        track42.setRawId(R.raw.zq);
        track42.setTitle("معزوفة 12");
        tracks.add(track42);

        Track track43 = new Track();
        track43.setRawId(R.raw.zr);
        track43.setTitle("معزوفة 13");
        tracks.add(track43);

        // Runs only after all 44 tracks are in the list, so the full catalog is handed over at
        // once along with the ListView and the fragment manager.
        Ultils.sendTrackToPlayer(this, tracks, list, getSupportFragmentManager());
    }


    //save the selections
    @Override
    public void addTrackToPlaylist(Track track, ArrayList<Playlist> playlists) {
        // A fresh TrackDal is made on each call; getConnect must come before insertTrack, and
        // close follows the loop.
        TrackDal trackDal = new TrackDal(this);
        trackDal.getConnect();
        // Inserts once per selected playlist, using that playlist's id, so three selections give
        // three inserts. An empty list opens and closes the connection with no writes.
        for (int i = 0; i < playlists.size(); i++) {
            trackDal.insertTrack(track, playlists.get(i).getId());
        }
        trackDal.close();
    }
    //end of save the selections

    @Override
    public void onBackPressed() {
        // super is not called, so default back handling does not run. SecondActivity is brought
        // back instead, clearing what lies above it, and this screen finishes.
        Intent intent = new Intent(this, SecondActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        // finish removes this screen even when SecondActivity is not already in the back stack,
        // since in that case FLAG_ACTIVITY_CLEAR_TOP has nothing to clear.
        finish();
    }
    //ActionBar Back
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This runs for every menu item, not only the up arrow, before passing the item to super.
        // Like back, it returns to SecondActivity and finishes this screen.
        Intent intent = new Intent(this, SecondActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        finish();
        // The result of super is returned after finish has already been requested, so the activity
        // closes whatever super reports.
        return super.onOptionsItemSelected(item);
    }

    //end of ActionBar Back
}
