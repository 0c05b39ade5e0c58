/*
 * Shows a one-column scrolling list of 17 levels for the six-image quiz, marks each level unlocked
 * or locked from the highest level saved in preferences, and places a Unity banner ad at the
 * bottom. onCreate hides the status bar, then initiate reads the ad settings and the "quiz" extra,
 * builds the two parallel level lists and wires the back and settings buttons. LoadBannerAd runs
 * after that because it uses the IDs and test flag that initiate reads.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.sloganquiz.adapter.LevelAdapter;
import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.List;

public class SixImageQuizLevelActivity extends AppCompatActivity {

    private ImageView imageViewBack, imageViewMenu;
    private RecyclerView rViewLevelSelect;
    String quizSelection;
    private List<Integer> levels;
    private List<String> levelProgress;
    private LevelAdapter levelAdapter;
    String GameID,BannerID, InterID;
    Boolean TestMode;
    LinearLayout banner_ad;

    /**
     * Highest level number the player may open, loaded from preferences; levels 1 through this
     * value count as unlocked.
     */
    int levelUnlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_image_quiz_level);

        // On Android 11 and later the status bar is hidden through the insets controller; older
        // versions fall back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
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

    public void initiate(){

        banner_ad = findViewById(R.id.banner_ad);

        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        // Passed unchanged to the adapter; null when the launching intent has no "quiz" extra.
        quizSelection = getIntent().getStringExtra("quiz");

        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewMenu = findViewById(R.id.imageViewMenu);
        rViewLevelSelect = findViewById(R.id.rViewLevelSelect);

        levels = new ArrayList<>();
        levelProgress = new ArrayList<>();

        for(int i=1;i<=17;i++){
            levels.add(i);
        }

        levelUnlocked = QuizPreferenceHelper.LoadSixImageQuizLevel(getApplicationContext());

        // levelProgress holds one entry per level in the same order as levels, so index i-1
        // describes level i. For example, with levelUnlocked 3, levels 1 to 3 get "unlocked" and 4
        // to 17 get "locked". A value of 0 or below locks every level, and 17 or above unlocks
        // them all.
        for(int i=1;i<=17;i++){
            if(i<=levelUnlocked){
                levelProgress.add("unlocked");
            }
            else{
                levelProgress.add("locked");
            }
        }

        levelAdapter = new LevelAdapter(getApplicationContext(), quizSelection, levels, levelProgress);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1, LinearLayoutManager.VERTICAL, false);
        rViewLevelSelect.setLayoutManager(layoutManager);
        rViewLevelSelect.setHasFixedSize(true);
        rViewLevelSelect.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                startActivity(intent);
                // Finishing here keeps this screen off the back stack once the category screen is
                // open.
                finish();
            }
        });

        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                // Tells the settings screen which screen opened it; this screen is not finished,
                // so going back returns here.
                intent.putExtra("setting", "siximagequizlevel");
                startActivity(intent);

            }
        });

    }

    /**
     * Must run after initiate, since GameID, BannerID and TestMode are read there; the 320 by 50
     * banner is loaded and then added to the banner_ad container.
     */
    public void LoadBannerAd(){

        banner_ad = findViewById(R.id.banner_ad);
        UnityAds.initialize(this, GameID, TestMode);
        BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bottomBanner.load();
        banner_ad.addView(bottomBanner);

    }
}
