/*
 * Shows the level list for the "Slogan(Hard)" quiz and loads a banner ad at the bottom. It hides
 * the status bar, then builds 17 level entries. Each entry is marked locked or unlocked from the
 * level saved through QuizPreferenceHelper, and the entries go to LevelAdapter in a single-column
 * grid. The "quiz" extra from the launching intent is passed through to the adapter, which uses it
 * to choose the quiz screen for a tapped level. initiate must run before LoadBannerAd, because the
 * banner reads the ad IDs and test flag that initiate loads from resources.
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

public class WordQuizLevelActivity extends AppCompatActivity
{
    private ImageView imageViewBack, imageViewMenu;
    private RecyclerView rViewLevelSelect;
    /**
     * Parallel to levels: entry k is "unlocked" or "locked" for level k+1, and LevelAdapter checks
     * for the exact string "unlocked".
     */
    private List<String> levelProgress;
    private List<Integer> levels;
    private LevelAdapter levelAdapter;
    LinearLayout banner_ad;
    /**
     * Highest level the player has unlocked, as stored in preferences; every level up to and
     * including it is shown unlocked.
     */
    int levelUnlocked;
    String quizSelection, GameID, BannerID, InterID;
    Boolean TestMode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_quiz_level);


        // Android 11 (API 30) and later hide the status bar through the insets controller; older
        // versions fall back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController windowInsetsController = getWindow().getInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.statusBars());
            }

        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );

        }

        // Order matters: LoadBannerAd uses GameID, BannerID and TestMode, which initiate fills in.
        initiate();
        LoadBannerAd();
    }

    public void initiate()
    {
        banner_ad = findViewById(R.id.banner_ad);
        GameID = this.getResources().getString(R.string.game_id);
        BannerID = this.getResources().getString(R.string.bannar_ad_id);
        InterID = this.getResources().getString(R.string.interstitial_ad_id);
        TestMode = this.getResources().getBoolean(R.bool.test_mode);

        // Category label set by the screen that opened this one, such as "Slogan(Hard)";
        // LevelAdapter switches on it to pick which quiz activity a tap starts.
        quizSelection = getIntent().getStringExtra("quiz");

        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewMenu = findViewById(R.id.imageViewMenu);
        rViewLevelSelect = findViewById(R.id.rViewLevelSelect);

        levels = new ArrayList<>();
        levelProgress = new ArrayList<>();

        // Level numbers 1 to 17. The same count bounds the progress loop below and matches the
        // "/17" shown on the category screen.
        for(int i = 1; i <= 17; i++)
        {
            levels.add(i);
        }

        levelUnlocked = QuizPreferenceHelper.LoadWordQuizLevel(getApplicationContext());

        // Example: a stored value of 3 gives three "unlocked" entries followed by fourteen
        // "locked". A value of 0 or less locks all 17, and anything above 17 unlocks all of them.
        for(int i = 1; i <= 17; i++)
        {
            if(i <= levelUnlocked)
            {
                levelProgress.add("unlocked");
            }
            else
            {
                levelProgress.add("locked");
            }
        }

        levelAdapter = new LevelAdapter(getApplicationContext(), quizSelection, levels, levelProgress);
        // A span count of 1 makes the grid a single vertical column of levels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        rViewLevelSelect.setLayoutManager(gridLayoutManager);
        rViewLevelSelect.setHasFixedSize(true);
        rViewLevelSelect.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();

        imageViewBack.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                CommonHelper.ButtonClickSound(getApplicationContext());
                // Back starts the category screen explicitly and finishes this one, instead of
                // returning through the back stack.
                Intent intent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                startActivity(intent);
                finish();
            }
        });

        imageViewMenu.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                // Tells the settings screen which screen opened it, under the "setting" key.
                intent.putExtra("setting","wordquizlevel");
                startActivity(intent);
            }
        });
    }
    public void LoadBannerAd()
    {
        banner_ad = findViewById(R.id.banner_ad);
        // Initializes the Unity Ads SDK with the game ID and test flag, then creates a 320x50
        // banner. The banner is added to the container straight after its load is requested.
        UnityAds.initialize(this, GameID, TestMode);
        BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bottomBanner.load();
        banner_ad.addView(bottomBanner);
    }


}
