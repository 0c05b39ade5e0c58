/*
 * Shows the four-name quiz's level list as a single-column grid of 17 levels, each marked unlocked
 * or locked from the saved level count, with a banner ad on the same screen. onCreate sets the
 * layout and hides the status bar. It then calls initiate, which reads the ad settings, builds two
 * lists that line up by index and wires the buttons. LoadBannerAd runs last because it needs the
 * ad IDs that initiate stores. The back button returns to the category screen, and the menu button
 * opens settings tagged for this quiz.
 */
package com.selneren.sloganquiz;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.selneren.sloganquiz.adapter.LevelAdapter;
import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.List;

public class FourNameQuizLevelActivity extends AppCompatActivity {

    private RecyclerView rViewLevelSelect;
    private ImageView imageViewBack, imageViewMenu;
    String quizSelection;
    String GameID, BannerID, InterID;
    Boolean TestMode;
    LinearLayout banner_ad;


    private List<Integer> levels;
    private List<String> levelProgress;

    private LevelAdapter levelAdapter;
    int levelUnlocked;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This will hide the System status bar
        setContentView(R.layout.activity_four_name_quiz_level);
        // On API 30 and above the status bar is hidden through the window's insets controller,
        // which can be null, so the call is guarded. Older versions use the fullscreen window flag
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        initiate();

        LoadBannerAd();
    }

    public void initiate()
    {

        banner_ad = findViewById(R.id.banner_ad);
        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        // The quiz key from the launching intent goes unchanged to the adapter; it is null if the
        // caller set no quiz extra.
        quizSelection = getIntent().getStringExtra("quiz");

        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewMenu = findViewById(R.id.imageViewMenu);

        rViewLevelSelect = findViewById(R.id.rViewLevelSelect);


        // Add all the level to the arrayList
        levels = new ArrayList<>();
        levelProgress = new ArrayList<>();
        // Level numbers run from 1 to 17. The progress loop below uses the same bounds, so both
        // lists have 17 entries and index i describes level i+1.
        for(int i = 1; i <= 17; i++)  {
            levels.add(i);
        }

        levelUnlocked= QuizPreferenceHelper.LoadFourNameQuizLevel(getApplicationContext());
        for(int i = 1; i <= 17; i++) {
            // Every level up to and including the saved value is unlocked. A saved 3 unlocks
            // levels 1 to 3 and locks 4 to 17; 0 or less locks all 17, and 17 or more unlocks all
            // of them.
            if (i <= levelUnlocked) {
                levelProgress.add("unlocked");
            } else {
                levelProgress.add("locked");
            }

        }


        levelAdapter = new LevelAdapter(getApplicationContext(), quizSelection, levels, levelProgress);


        // A span count of 1 turns the grid into one vertical column.
        GridLayoutManager gridLayoutManagerLevel = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);

        rViewLevelSelect.setLayoutManager(gridLayoutManagerLevel);
        rViewLevelSelect.setHasFixedSize(true);
        rViewLevelSelect.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                // Back opens the category screen and finishes this one, so this screen is not left
                // on the back stack.
                Intent intent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                startActivity(intent);
                finish();
            }
        });

        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                // This tag makes a reset in settings delete only the four-name quiz's saved level,
                // and it leaves the reset row visible.
                intent.putExtra("setting", "fournamequizlevel");
                startActivity(intent);
            }
        });
    }
    public  void LoadBannerAd()
    {
        banner_ad = findViewById(R.id.banner_ad);
        // Relies on initiate having already set GameID, BannerID and TestMode. Unity Ads is
        // initialized with them before the banner is created.
        UnityAds.initialize(this, GameID, TestMode);

        BannerView bannerView;
        // Create an Ad View
        bannerView = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        // A 320 by 50 banner is requested, and its view is added to the container right after load
        // is called.
        bannerView.load();
        banner_ad.addView(bannerView);


    }

}
