/*
 * Shows the level-selection screen for a quiz as a single-column list of 17 levels, each marked
 * unlocked or locked against the level count stored by QuizPreferenceHelper. onCreate hides the
 * status bar, calls initiate, then loads a banner ad. initiate reads the ad settings, builds the
 * two level lists and wires the back and menu buttons. The banner step relies on the ad IDs and
 * test flag that initiate has already read.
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

public class SixNameQuizLevelActivity extends AppCompatActivity {

    //Unity ads
    LinearLayout banner_ad;
    /**
     * Filled from resources in initiate, so they stay null until initiate has run.
     */
    String GameID, BannerID,InterID;
    Boolean TestMode;

    /**
     * Taken from the "quiz" intent extra and passed unchanged to LevelAdapter; it is null if the
     * launching intent has no such extra.
     */
    String quizSelection;
    int levelUnlocked;
    private ImageView imageViewBack, imageViewMenu;
    private RecyclerView rViewLevelSelect;
    private LevelAdapter levelAdapter;
    private List<Integer> levels;
    /**
     * Parallel to levels: the entry at index i gives the state of level i + 1.
     */
    private List<String> levelProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_name_quiz_level);

        // API 30 and later hide the status bar through the insets controller; older versions set
        // the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // initiate must run first, because LoadBannerAd uses GameID, BannerID and TestMode.
        initiate();
        LoadBannerAd();
    }

    public void initiate() {

        banner_ad = findViewById(R.id.banner_ad);

        //Unity ads
        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        quizSelection = getIntent().getStringExtra("quiz");

        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewMenu = findViewById(R.id.imageViewMenu);

        rViewLevelSelect = findViewById(R.id.rViewLevelSelect);
        levels = new ArrayList<>();
        levelProgress = new ArrayList<>();

        for (int i = 1; i<= 17; i++)
        {
            levels.add(i);
        }

        levelUnlocked = QuizPreferenceHelper.LoadSixNameQuizLevel(getApplicationContext());

        // A level is unlocked when its number is at most levelUnlocked. For example, 3 unlocks
        // levels 1–3 and locks 4–17; 0 or less locks every level, and 17 or more unlocks all of
        // them.
        for (int i = 1; i<= 17; i++)
        {
            if (i <=levelUnlocked)
                levelProgress.add("unlocked");
            else
                levelProgress.add("locked");
        }

        levelAdapter = new LevelAdapter(getApplicationContext(),quizSelection,levels,levelProgress);
        // A span count of 1 makes the grid a plain vertical, single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),1,GridLayoutManager.VERTICAL,false);
        rViewLevelSelect.setLayoutManager(gridLayoutManager);
        rViewLevelSelect.setHasFixedSize(true);
        rViewLevelSelect.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so Back from the category screen does not return
                // here.
                finish();
            }
        });

        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                intent.putExtra("setting","sixnamequizlevel");
                // This screen is not finished, so it stays on the back stack beneath the settings
                // screen.
                startActivity(intent);
            }
        });
    }
    // Add the banner ad to the screen
    public void LoadBannerAd(){
        banner_ad = findViewById(R.id.banner_ad);
        // Initializes Unity Ads with the game ID and test flag before the banner is created and
        // loaded.
        UnityAds.initialize(this, GameID, TestMode);

        // A fixed 320×50 banner is created, loaded, and placed in the banner_ad container.
        BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bottomBanner.load();
        banner_ad.addView(bottomBanner);

    }

}
