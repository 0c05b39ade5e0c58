/*
 * Shows the level-select screen for the four-image quiz, with a banner ad at the bottom. onCreate
 * hides the status bar, then calls initiate, then LoadBannerAd. initiate reads the ad settings and
 * the chosen quiz, builds 17 level numbers with a matching list that marks each level "unlocked"
 * or "locked" from the saved progress, and gives both lists to a LevelAdapter. LoadBannerAd must
 * run after initiate, because it uses GameID, BannerID and TestMode, which initiate sets.
 */
package com.selneren.sloganquiz;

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

public class FourImageQuizLevelActivity extends AppCompatActivity{
    private ImageView imageViewBack, imageViewMenu;
    private RecyclerView rViewLevelSelect;
    String quizSelection, GameID, BannerID, InterID;
    Boolean TestMode;
    int levelUnlocked;
    private LevelAdapter levelAdapter;
    private List<Integer> levels;
    private List<String> levelProgress;
    LinearLayout banner_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_image_quiz_level);

        // From API 30 the window insets controller hides only the status bar; older versions fall
        // back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //Inititate controls
        initiate();
        //Load BannerAd
        LoadBannerAd();
    }

    //Inititate controls
    public void initiate() {
        //Load IDs
        banner_ad = findViewById(R.id.banner_ad);
        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        // This is null if the launching intent has no "quiz" extra, and it is passed to the
        // adapter unchanged.
        quizSelection = getIntent().getStringExtra("quiz");

        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewMenu = findViewById(R.id.imageViewMenu);

        rViewLevelSelect = findViewById(R.id.rViewLevelSelect);
        levels = new ArrayList<>();
        levelProgress = new ArrayList<>();
        // levels and levelProgress are read side by side by the adapter, so both loops must cover
        // the same 1 to 17 range in the same order.
        for (int i = 1; i <= 17; i++) {
            levels.add(i);
        }
        levelUnlocked = QuizPreferenceHelper.LoadFourImageQuizLevel(getApplicationContext());
        // Example: a saved level of 3 gives "unlocked" for levels 1 to 3 and "locked" for 4 to 17;
        // a saved value of 0 or less locks every level, and 17 or more unlocks them all.
        for (int i = 1; i <= 17; i++) {
            if (i <= levelUnlocked) {
                levelProgress.add("unlocked");
            } else {
                levelProgress.add("locked");
            }
        }
        levelAdapter = new LevelAdapter(getApplicationContext(), quizSelection, levels, levelProgress);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        rViewLevelSelect.setLayoutManager(gridLayoutManager);
        rViewLevelSelect.setHasFixedSize(true);
        rViewLevelSelect.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Button Click Sound
                CommonHelper.ButtonClickSound(getApplicationContext());

                Intent intent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                startActivity(intent);
                // Finishing here keeps this screen off the back stack, so leaving the category
                // screen does not come back to it.
                finish();
            }
        });

        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Button Click Sound
                CommonHelper.ButtonClickSound(getApplicationContext());

                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                // The "setting" extra tells SettingsActivity which screen opened it; this activity
                // stays open underneath.
                intent.putExtra("setting", "fourimagequizlevel");
                startActivity(intent);

            }
        });
    }

    //Load BannerAd
    public void LoadBannerAd() {
        banner_ad = findViewById(R.id.banner_ad);
        // Unity Ads is initialized with the game ID and test flag before the banner is created.
        UnityAds.initialize(this, GameID, TestMode);
        BannerView bannerView = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bannerView.load();
        // The 320 by 50 banner is added to the container right after load is requested, without
        // waiting for the load to finish.
        banner_ad.addView(bannerView);
    }
}
