/*
 * Runs one level of a picture quiz: each question shows a logo's slogan and four logo images, and
 * the player taps the image whose logo matches. onCreate makes the window fullscreen, initiate
 * reads the level and quiz extras, wires the views and loads the level's questions, and
 * LoadQuestion fills the four options for the current index questionNo. answerControl checks each
 * tap against correctLogo. A right answer advances after a half-second timer and, past the last
 * question, unlocks the next level or ends the quiz; a wrong one spends a heart from lifeLine.
 * Popups sharing the dialog field lead back to the level or category screens, and Unity Ads
 * supplies a banner and interstitials shown at fixed points.
 */
package com.selneren.sloganquiz;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selneren.sloganquiz.db.LogoQuizDAO;
import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;
import com.selneren.sloganquiz.model.Logo;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashSet;

public class FourImageQuizActivity extends AppCompatActivity {
    private TextView textViewQuestion;
    private TextView textViewQuestionCount;
    private ImageView optionA;
    private ImageView optionB;
    private ImageView optionC;
    private ImageView optionD;
    private ImageView imageViewLife1;
    private ImageView imageViewLife2;
    private ImageView imageViewLife3;

    private LinearLayout layoutOptionA;
    private LinearLayout layoutOptionB;
    private LinearLayout layoutOptionC;
    private LinearLayout layoutOptionD;
    private Animation nextAnim;
    private LinearLayout parentLayoutQuestion;
    private LinearLayout parentLayoutOption;
    private ImageView imageViewBack;
    private ImageView imageViewMenu;

    /**
     * Index into quizQuestionList of the question on screen; it starts at 0 and only grows, by one
     * per right answer.
     */
    int questionNo = 0;
    /**
     * The logo the current question asks for; its name is compared with the tapped option's tag.
     */
    private Logo correctLogo;
    ArrayList<Logo> quizQuestionList = new ArrayList<>();
    /**
     * Holds the current question's four logos; LoadQuestion refills it and copies it into
     * quizOptionList in iteration order.
     */
    HashSet<Logo> mixQuizOptions = new HashSet<>();
    private ArrayList<Logo> wrongOptionsList;
    /**
     * Options in screen order: entries 0 to 3 go to options A to D.
     */
    private ArrayList<Logo> quizOptionList = new ArrayList<>();
    /**
     * Each popup method stores its new Dialog here, and its button listeners dismiss whatever this
     * field holds when tapped.
     */
    Dialog dialog;
    private Intent levelIntent;
    private Intent categoryIntent;
    private TextView textViewLevel;
    /**
     * Level being played, from the "level" extra; raised by one when the last question is
     * answered, then saved as the unlocked level if higher.
     */
    int level;
    String quizSelection;

    /**
     * Hearts left; setLifeLines starts it at 3, each wrong tap takes one while it is above zero,
     * and the ad popup can give one back.
     */
    int lifeLine;
    /**
     * Unity Ads ids read from string resources in initiate; the ad methods need them set first.
     */
    String BannerID, GameID, InterID;
    LinearLayout banner_ad;
    Boolean TestMode;
    /** The half-second delay after a right answer, cancelled when the screen is destroyed. */
    private CountDownTimer delay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_image_quiz);

        // From API 30 the status bar is hidden through the window insets controller; older
        // versions use the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // initiate must run before the ad calls, since it reads the game, banner and interstitial
        // ids and the test flag that they use.
        initiate();
        LoadBannerAd();
        LoadInterstitialAd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A delay still running would show its popup on a screen that is gone.
        if (delay != null) {
            delay.cancel();
        }
    }

    public void initiate() {
        banner_ad = findViewById(R.id.banner_ad);
        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        // The quiz kind in "quiz" is only passed on to the screens opened from here; a missing
        // "level" extra means level 1.
        quizSelection =  getIntent().getStringExtra("quiz");
        level = getIntent().getIntExtra("level", 1);
        nextAnim =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        textViewQuestion = findViewById(R.id.textViewQuestion);
        textViewQuestionCount = findViewById(R.id.textViewQuestionCount);
        textViewLevel = findViewById(R.id.textViewLevel);
        textViewLevel.setText ("LEVEL " + level);

        optionA = findViewById(R.id.optionA);
        optionB = findViewById(R.id.optionB);
        optionC = findViewById(R.id.optionC);
        optionD = findViewById(R.id.optionD);

        imageViewLife1 = findViewById(R.id.imageViewLife1);
        imageViewLife2 = findViewById(R.id.imageViewLife2);
        imageViewLife3 = findViewById(R.id.imageViewLife3);

        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewMenu = findViewById(R.id.imageViewMenu);

        layoutOptionA  = findViewById(R.id.layoutOptionA);
        layoutOptionB  = findViewById(R.id.layoutOptionB);
        layoutOptionC  = findViewById(R.id.layoutOptionC);
        layoutOptionD  = findViewById(R.id.layoutOptionD);

        parentLayoutQuestion = findViewById(R.id.parentLayoutQuestion);
        parentLayoutOption = findViewById(R.id.parentLayoutOption);

        // setLifeLines gives three hearts and animateLifeLines starts a heart-beat animation on
        // each, before the first question appears.
        setLifeLines();
        animateLifeLines();

        // The level's question list; its size sets how many right answers finish the level, and
        // LoadQuestion reads index questionNo from it.
        quizQuestionList = new LogoQuizDAO().getRandomFourLogos(getApplicationContext(), level);
        LoadQuestion();

        // All four option listeners pass their own layout to answerControl, whose tag holds the
        // name of the logo shown in it.
        layoutOptionA .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerControl(layoutOptionA );
            }
        });
        layoutOptionB .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerControl(layoutOptionB );
            }
        });

        layoutOptionC .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerControl(layoutOptionC);
            }
        });

        layoutOptionD .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerControl(layoutOptionD );
            }
        });

        // Back returns to the level list for the same quiz and finishes this screen, so progress
        // in the level is dropped.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), FourImageQuizLevelActivity.class);
                intent.putExtra("quiz", quizSelection);
                startActivity(intent);
                finish();
            }
        });

        // Settings is started without finish, so this quiz stays on the back stack with its state.
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                intent.putExtra("setting", "quiz");
                intent.putExtra("quiz", quizSelection);
                startActivity(intent);
            }
        });
    }

    /**
     * Decides a tap by comparing the layout's tag, set by LoadQuestion to the option's logo name,
     * with correctLogo's name.
     */
    public void answerControl(LinearLayout button){
        if(button.getTag().toString().equals(correctLogo.getName())){
            CommonHelper.CorrectAnswerSound(getApplicationContext());
            // Every option stays disabled until resetButtons, so no other tap during the delay
            // starts a second timer or costs a life.
            layoutOptionA.setClickable(false);
            layoutOptionB.setClickable(false);
            layoutOptionC.setClickable(false);
            layoutOptionD.setClickable(false);
            delay = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long l) {
                    // Paints the tapped option with the correct-answer background while the timer
                    // runs, before onFinish moves on.
                    button.setBackgroundResource(R.drawable.drawable_image_button_correct_answer_background);
                }

                @Override
                public void onFinish() {
                    // Worked case, if the list held five questions: the fifth right answer raises
                    // questionNo to 5, which shows an interstitial and, being equal to the size,
                    // ends the level.
                    questionNo++;
                    if( questionNo == 5){
                        ShowInterstitialAd();
                    }
                    if(questionNo >= quizQuestionList.size()){
                        // Levels below 17 unlock the next one; finishing level 17 shows the
                        // whole-quiz completion popup instead.
                        if(level < 17) {
                            level = level + 1;
                            // The saved level is only raised, so replaying an earlier level never
                            // lowers it: finishing level 3 with 8 saved leaves 8.
                            if (QuizPreferenceHelper.LoadFourImageQuizLevel(getApplicationContext()) < level) {
                                QuizPreferenceHelper.SaveFourImageQuizLevel(getApplicationContext(), level);
                            }
                            showLevelCompletionPopup();
                        }else{
                            showQuizCompletionPopup();
                        }
                    }else{
                        // Both panels slide in with the shared animation while LoadQuestion swaps
                        // in the next question and re-enables all four options.
                        parentLayoutOption.startAnimation(nextAnim);
                        parentLayoutQuestion.startAnimation(nextAnim);
                        LoadQuestion();
                    }
                }
            }.start();
        }else{
            // A wrong option is marked and disabled for the rest of this question, so tapping it
            // again costs no second heart.
            CommonHelper.WrongAnswerSound(getApplicationContext());
            button.setBackgroundResource(R.drawable.drawable_image_button_wrong_answer_background);
            button.setClickable(false);
            // The check comes before the decrement, so the failed popup comes on the tap after
            // hearts reach zero: from 3, wrong taps leave 2, 1 and 0, and a fourth ends the level.
            if(lifeLine<=0){
                showLevelFailedPopup();
            } else {
                lifeLine = lifeLine - 1;
                loadLifeLines(lifeLine);
                // With one heart left, an ad is offered for another, as in the word quiz.
                if (lifeLine == 1) {
                    showPopupAdDialog();
                }
            }
        }
    }

    /**
     * Shown after the last question of a level below 17, once the next level is saved; OK opens
     * the level list and Cancel the category list, each with status "passed", and both finish this
     * screen.
     */
    public void showLevelCompletionPopup(){
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(FourImageQuizActivity.this);
        dialog.setContentView(R.layout.popup_level_completion);
        // The transparent window background leaves only the popup layout's own drawables visible
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okButton = dialog.findViewById(R.id.buttonOk);
        Button cancelButton = dialog.findViewById(R.id.buttonCancel);
        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(), FourImageQuizLevelActivity.class);
                levelIntent.putExtra("status", "passed");
                levelIntent.putExtra("quiz",quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                categoryIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                categoryIntent.putExtra("status", "passed");
                categoryIntent.putExtra("quiz",quizSelection);
                startActivity(categoryIntent);
                finish();
            }
        });
    }

    /**
     * Same two routes as the completion popup but with status "failed"; nothing is saved here, so
     * the unlocked level stays as it was.
     */
    public void showLevelFailedPopup(){
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(FourImageQuizActivity.this);
        dialog.setContentView(R.layout.popup_level_failed);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okButton = dialog.findViewById(R.id.buttonOk);
        Button cancelButton = dialog.findViewById(R.id.buttonCancel);
        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(), FourImageQuizLevelActivity.class);
                levelIntent.putExtra("status", "failed");
                levelIntent.putExtra("quiz",quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                categoryIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                categoryIntent.putExtra("status", "failed");
                categoryIntent.putExtra("quiz",quizSelection);
                startActivity(categoryIntent);
                finish();
            }
        });
    }

    /**
     * Reached only after the final question of level 17; its single button goes to the category
     * list with status "passed".
     */
    private void showQuizCompletionPopup() {
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(FourImageQuizActivity.this);
        dialog.setContentView(R.layout.popup_quiz_completion);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okButton = dialog.findViewById(R.id.buttonOk);
        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                levelIntent.putExtra("status", "passed");
                levelIntent.putExtra("quiz",quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });
    }

    /**
     * Offered when a wrong tap leaves one heart; accepting shows an interstitial and gives a heart
     * back, while cancel only closes the popup.
     */
    public void showPopupAdDialog(){
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(FourImageQuizActivity.this);
        dialog.setContentView(R.layout.popup_dialog_show_ad);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okButton = dialog.findViewById(R.id.buttonAdOk);
        Button cancelButton = dialog.findViewById(R.id.buttonAdCancel);
        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ShowInterstitialAd();
                // The heart is added right after the show call returns, without waiting for the ad
                // to end or checking that one was shown.
                lifeLine = lifeLine + 1;
                // Example: at one heart, lifeLine becomes 2 and addLifeLine shows hearts 2 and 3
                // again.
                addLifeLine(lifeLine);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Needs questionNo below quizQuestionList's size; answerControl's onFinish only calls it when
     * that holds.
     */
    public void LoadQuestion(){
        resetButtons();
        // Shown 1-based: index 0 in a list of five reads "1/5".
        textViewQuestionCount.setText(String.valueOf(questionNo+1) + "/" + String.valueOf(quizQuestionList.size()));
        correctLogo = quizQuestionList.get(questionNo);
        textViewQuestion.setText(correctLogo.getSlogan());

        LogoQuizDAO optionDao = new LogoQuizDAO();
        // Three other logos as distractors, picked by the DAO given the correct logo's id.
        wrongOptionsList = optionDao.getRandomThreeOptions(getApplicationContext(), correctLogo.getId());

        // The set's iteration order mixes the correct answer among the wrong ones
        mixQuizOptions.clear();
        mixQuizOptions.add(correctLogo);
        mixQuizOptions.add(wrongOptionsList.get(0));
        mixQuizOptions.add(wrongOptionsList.get(1));
        mixQuizOptions.add(wrongOptionsList.get(2));

        // The four get calls below need four distinct entries, since the set keeps only one of any
        // logos that are equal.
        quizOptionList.clear();
        for (Logo option : mixQuizOptions) {
            quizOptionList.add(option);
        }

        // Each image name is lowercased and looked up as a drawable of this package; the tag
        // carries the logo name that answerControl compares.
        optionA.setImageResource(getResources().getIdentifier(quizOptionList.get(0).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionA.setTag(quizOptionList.get(0).getName());

        optionB.setImageResource(getResources().getIdentifier(quizOptionList.get(1).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionB.setTag(quizOptionList.get(1).getName());
        optionC.setImageResource(getResources().getIdentifier(quizOptionList.get(2).getImage().toLowerCase(), "drawable", getPackageName()));

        layoutOptionC.setTag(quizOptionList.get(2).getName());
        optionD.setImageResource(getResources().getIdentifier(quizOptionList.get(3).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionD.setTag(quizOptionList.get(3).getName());

    }

    /**
     * Each heart gets its own animation instance loaded from the heart_beat resource.
     */
    public void animateLifeLines(){
        imageViewLife1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
        imageViewLife2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
        imageViewLife3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
    }

    public void setLifeLines(){
        lifeLine = 3;
        loadLifeLines(lifeLine);
    }

    /**
     * Only hides hearts, from imageViewLife1 upward, which fits a count going down; heart 3 is the
     * last to vanish, and values above 2 change nothing.
     */
    public void loadLifeLines(int lifeLine){
        switch (lifeLine) {
            case 0:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.INVISIBLE);
                imageViewLife3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imageViewLife1.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Sets every heart's visibility for the count, so it can show hearts again after a rise;
     * counts outside 0 to 3 change nothing.
     */
    public void addLifeLine(int lifeLine){
        switch (lifeLine) {
            case 0:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.INVISIBLE);
                imageViewLife3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.INVISIBLE);
                imageViewLife3.setVisibility(View.VISIBLE);
                break;
            case 2:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.VISIBLE);
                imageViewLife3.setVisibility(View.VISIBLE);
                break;
            case 3:
                imageViewLife1.setVisibility(View.VISIBLE);
                imageViewLife2.setVisibility(View.VISIBLE);
                imageViewLife3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Undoes what answerControl does to the options: re-enables taps and restores the plain
     * background on all four.
     */
    public void resetButtons(){
        layoutOptionA.setClickable (true);
        layoutOptionB .setClickable (true);
        layoutOptionC.setClickable (true);
        layoutOptionD.setClickable  (true);
        layoutOptionA.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionB.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionC.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionD.setBackgroundResource(R.drawable.drawable_image_button_background);
    }

    /**
     * Initializes Unity Ads with the game id and test flag, then loads a 320 by 50 banner into the
     * banner_ad container.
     */
    public void LoadBannerAd(){
        banner_ad = findViewById(R.id.banner_ad);
        UnityAds.initialize(this, GameID, TestMode);
        BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bottomBanner.load();
        banner_ad.addView(bottomBanner);
    }

    public void LoadInterstitialAd(){
        if (UnityAds.isInitialized()){
            UnityAds.load(InterID);
        } else{
            // Unity Ads is not ready yet, so the load is retried once after 3000 ms on a Handler
            // bound to the calling thread's looper, without checking readiness again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(InterID);
                }
            }, 3000);
        }
    }

    /**
     * Shows the interstitial only when Unity Ads is initialized, then always starts loading
     * another for later calls.
     */
    public void ShowInterstitialAd(){
        if (UnityAds.isInitialized()){
            UnityAds.show(this, InterID);
        }
        LoadInterstitialAd();
    }
}
