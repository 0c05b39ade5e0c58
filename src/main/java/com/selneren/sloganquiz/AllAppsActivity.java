/*
 * Shows a full-screen grid of other quiz apps, with a Unity banner ad along the bottom container.
 * onCreate hides the status bar, then calls initiate, which reads ad settings from resources and
 * builds two parallel lists of app images and names for the grid adapter. LoadBannerAd runs after
 * that because it uses the game ID, banner ID and test-mode flag that initiate reads.
 */
package com.selneren.sloganquiz;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.sloganquiz.adapter.AllAppsAdapter;
import com.selneren.sloganquiz.helper.CommonHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.List;

public class AllAppsActivity extends AppCompatActivity {
    LinearLayout banner_ad;
    String GameID, BannerID, InterID;
    Boolean TestMode;

    private RecyclerView rViewAllApps;
    private AllAppsAdapter allAppsAdapter;
    private List<String> appNameList = new ArrayList<>();
    private List<Integer> appImageList = new ArrayList<>();
    ImageView imageViewClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps);
        //Hiding Status Bar...
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above the status bar is hidden through the insets controller, which
            // can be null, so it is checked first.
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            // Older versions have no insets controller, so the window's fullscreen flag does the
            // same job.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // initiate must come before LoadBannerAd, or the ad IDs and test flag would still be null
        // when the ad SDK reads them.
        initiate();
        LoadBannerAd();
    }

    public void initiate(){
        banner_ad = findViewById(R.id.banner_ad);
        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);
        rViewAllApps = findViewById(R.id.rViewAllApps);
        imageViewClose = findViewById(R.id.imageViewClose);

        appImageList = new ArrayList<>();
        appNameList = new ArrayList<>();

        // Images and names are matched by index, so entry i in one list must belong to entry i in
        // the other; adding or removing an app means editing both lists at the same position.
        appImageList.add(R.drawable.asiaquiz);
        appImageList.add(R.drawable.africaquiz);
        appImageList.add(R.drawable.americaquiz);
        appImageList.add(R.drawable.oceaniaquiz);
        appImageList.add(R.drawable.europequiz);
        appImageList.add(R.drawable.usaquiz);
        appImageList.add(R.drawable.quizwhiz);
        appImageList.add(R.drawable.sportsquiz);
        appImageList.add(R.drawable.logoquiz);
        appImageList.add(R.drawable.emojiquiz);
        appImageList.add(R.drawable.soccerquiz);
        appImageList.add(R.drawable.uspresidentsquiz);
        appImageList.add(R.drawable.nflquiz);

        appNameList.add("Asia Quiz");
        appNameList.add("Africa Quiz");
        appNameList.add("America Quiz");
        appNameList.add("Oceania Quiz");
        appNameList.add("Europe Quiz");
        appNameList.add("USA Quiz");
        appNameList.add("Quiz Whiz");
        appNameList.add("Sports Quiz");
        appNameList.add("Logo Quiz");
        appNameList.add("Emoji Quiz");
        appNameList.add("Soccer Quiz");
        appNameList.add("US Presidents Quiz");
        appNameList.add("NFL Quiz");

        allAppsAdapter = new AllAppsAdapter(this, appNameList, appImageList);
        // Two columns scrolling vertically, so the 13 apps fill 7 rows, and the last row holds
        // only one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        rViewAllApps.setLayoutManager(gridLayoutManager);
        // The list is built once here and never changes size, so the RecyclerView's own size can
        // stay fixed.
        rViewAllApps.setHasFixedSize(true);
        rViewAllApps.setAdapter(allAppsAdapter);

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sound plays before finish() closes this screen.
                CommonHelper.ButtonClickSound(getApplicationContext());
                finish();
            }
        });
    }

    public void LoadBannerAd(){
        banner_ad = findViewById(R.id.banner_ad);

        // In test mode, the ad SDK is set up with the test-mode flag from resources instead of
        // serving live ads.
        UnityAds.initialize(this, GameID, TestMode);
        BannerView bannerView;
        // Create height and width for a BannerView
        // (320 X 50 Standard Small Banner) will be used.
        int height = 50;
        int width = 320;
        bannerView = new BannerView(this, BannerID, new UnityBannerSize(width, height));
        // Call the load() method
        bannerView.load();
        // The banner is added to the container right after load() is called, so the space is in
        // place before the ad is filled in.
        banner_ad.addView(bannerView);
    }
}
