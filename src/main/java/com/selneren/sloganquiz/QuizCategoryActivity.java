/*
 * Shows the quiz category menu as a two-column grid and a banner ad. The adapter gets a label, an
 * image and a saved level from preferences for each quiz. onCreate sets the layout and hides the
 * status bar. It then calls initiate, which reads the ad settings, fills the lists and wires the
 * menu button. LoadBannerAd runs after that because it needs the ad IDs that initiate stores. The
 * menu button opens settings with the main tag, and under that tag a reset clears the saved levels
 * of all five quizzes.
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

import com.selneren.sloganquiz.adapter.QuizCategoryAdapter;
import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.List;

public class QuizCategoryActivity extends AppCompatActivity {

    LinearLayout banner_ad;
    private RecyclerView rViewCategorySelect;

    private QuizCategoryAdapter quizCategoryAdapter;
    ImageView imageViewMenu;
    String GameID, BannerID, InterID;
    Boolean TestMode;

    private List<String> categories;
    private List<Integer> images;
    private List<Integer> progresses;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This will hide the System status bar
        setContentView(R.layout.activity_quiz_category);
        // On API 30 and above the insets controller hides the status bar; it can be null, so it is
        // checked first. Earlier versions set the fullscreen window flag.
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

        rViewCategorySelect = findViewById(R.id.rViewCategorySelect);
        imageViewMenu = findViewById(R.id.imageViewMenu);
        categories = new ArrayList<>();
        images = new ArrayList<>();
        progresses = new ArrayList<>();

        images.add(R.drawable.bmw);
        images.add(R.drawable.volkswagen);
        images.add(R.drawable.chipotle);
        images.add(R.drawable.burgerking);
        images.add(R.drawable.cg);
        images.add(R.drawable.cnet);

        // The five labels follow the same order as the saved levels read below.
        categories.add("4 - Logos");
        categories.add("6 - Logos");
        categories.add("4 - Slogans");
        categories.add("6 - Slogans");
        categories.add("Slogan(Hard)");



        // Saved levels are read in label order: four-image, six-image, four-name, six-name, then
        // the word quiz. They are read again every time onCreate runs. So after a confirmed reset,
        // the category screen that settings launches shows the cleared values.
        progresses.add(QuizPreferenceHelper.LoadFourImageQuizLevel(getApplicationContext()));
        progresses.add(QuizPreferenceHelper.LoadSixImageQuizLevel(getApplicationContext()));
        progresses.add(QuizPreferenceHelper.LoadFourNameQuizLevel(getApplicationContext()));
        progresses.add(QuizPreferenceHelper.LoadSixNameQuizLevel(getApplicationContext()));
        progresses.add(QuizPreferenceHelper.LoadWordQuizLevel(getApplicationContext()));

        quizCategoryAdapter = new QuizCategoryAdapter(this, categories, images, progresses);

        // A span count of 2 lays the categories out two to a row.
        GridLayoutManager gridLayoutManagerCategory = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rViewCategorySelect.setLayoutManager(gridLayoutManagerCategory);
        rViewCategorySelect.setHasFixedSize(true);
        rViewCategorySelect.setAdapter(quizCategoryAdapter);
        quizCategoryAdapter.notifyDataSetChanged();

        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                // The main tag keeps the reset row visible in settings, and a confirmed reset
                // there deletes the saved level of every quiz.
                intent.putExtra("setting", "main");
                startActivity(intent);
            }
        });
    }
    public  void LoadBannerAd()
    {
        banner_ad = findViewById(R.id.banner_ad);
        // Uses GameID, BannerID and TestMode set in initiate, so initiate has to run first. Unity
        // Ads is initialized before the 320 by 50 banner is created, loaded and added to the
        // container.
        UnityAds.initialize(this, GameID, TestMode);

        BannerView bannerView;
        // Create an Ad View
        bannerView = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bannerView.load();
        banner_ad.addView(bannerView);
    }



}
