/*
 * Runs one level of a six-image quiz: a slogan is shown with six logo tiles, and the player taps
 * the logo that matches it. initiate reads the level, loads the level's questions from LogoQuizDAO
 * and wires the tiles. LoadQuestion tags each tile with a logo name, and answerControl compares
 * that tag with correctLogo. A right answer locks the tiles and, after a half-second timer, moves
 * questionNo on or ends the level. A wrong answer disables that tile and costs a heart, and shared
 * state (questionNo, lifeLine, correctLogo, dialog) ties these steps to the pass, fail, extra-life
 * and completion popups. Unity Ads banner and interstitial ads are loaded at start and shown at
 * fixed points.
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

public class SixImageQuizActivity extends AppCompatActivity {
    /**
     * level comes from the launching intent and is raised by one when the level is passed;
     * lifeLine counts the remaining hearts, starts at 3 and carries over from question to question
     * within the level.
     */
    int level,lifeLine;
    String GameID, BannerID, InterID,quizSelection;
    Boolean TestMode;
    /**
     * Shared by every popup; each popup replaces it, and its button listeners dismiss whatever
     * dialog the field holds at click time.
     */
    Dialog dialog;
    LinearLayout banner_ad;
    /**
     * Zero-based index into quizQuestionList; it only advances in the right-answer timer's
     * onFinish.
     */
    int questionNo=0;
    private LinearLayout layoutOptionA,layoutOptionB,layoutOptionC,layoutOptionD,layoutOptionE,layoutOptionF, parentLayoutQuestion, parentLayoutOption;
    private ImageView optionA,optionB,optionC,optionD,optionE,optionF,imageViewLife1,imageViewLife2,imageViewLife3,imageViewBack,imageViewMenu;
    private TextView textViewQuestion,textViewQuestionCount, textViewLevel;
    private Animation nextAnim;
    private Intent levelIntent, categoryIntent;
    ArrayList<Logo> quizQuestionList = new ArrayList<>();
    private Logo correctLogo;
    private ArrayList<Logo> wrongOptionsList;
    /**
     * A HashSet makes no promise of insertion order, so which tile gets the correct logo follows
     * the set's iteration order, not the fact that it is added first.
     */
    HashSet<Logo> mixQuizOptions = new HashSet<>();
    /**
     * Copy of the set in iteration order; indexes 0 to 5 map to tiles A to F.
     */
    private ArrayList<Logo> quizOptionList = new ArrayList<>();
    /** The half-second delay after a right answer, cancelled when the screen is destroyed. */
    private CountDownTimer delay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_image_quiz);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            // For earlier API levels, use the deprecated window flags
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Must run before the ad loaders, because it reads GameID, BannerID, InterID and TestMode
        // from resources, and those loaders use them.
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



    /**
     * Reads level and quiz type from the intent, binds every view, sets three hearts, loads the
     * level's questions and shows the first one, then attaches the click handlers.
     */
    public void initiate(){

        banner_ad = findViewById(R.id.banner_ad);

        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        quizSelection = getIntent().getStringExtra("quiz");
        // A missing "level" extra falls back to level 1.
        level = getIntent().getIntExtra("level",1);
        nextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);

        textViewQuestion = findViewById(R.id.textViewQuestion);
        textViewQuestionCount = findViewById(R.id.textViewQuestionCount);
        textViewLevel = findViewById(R.id.textViewLevel);
        textViewLevel.setText("LEVEL "+level);

        optionA = findViewById(R.id.optionA);
        optionB = findViewById(R.id.optionB);
        optionC = findViewById(R.id.optionC);
        optionD = findViewById(R.id.optionD);
        optionE = findViewById(R.id.optionE);
        optionF = findViewById(R.id.optionF);

        imageViewLife1 = findViewById(R.id.imageViewLife1);
        imageViewLife2 = findViewById(R.id.imageViewLife2);
        imageViewLife3 = findViewById(R.id.imageViewLife3);

        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewMenu = findViewById(R.id.imageViewMenu);

        layoutOptionA = findViewById(R.id.layoutOptionA);
        layoutOptionB = findViewById(R.id.layoutOptionB);
        layoutOptionC = findViewById(R.id.layoutOptionC);
        layoutOptionD = findViewById(R.id.layoutOptionD);
        layoutOptionE = findViewById(R.id.layoutOptionE);
        layoutOptionF = findViewById(R.id.layoutOptionF);
        parentLayoutQuestion = findViewById(R.id.parentLayoutQuestion);
        parentLayoutOption = findViewById(R.id.parentLayoutOption);

        setLifeLines();
        animateLifeLines();

        LogoQuizDAO logoQuizDAO = new LogoQuizDAO();
        // The size of this list is both the denominator of the question counter and the count of
        // right answers needed to pass.
        quizQuestionList = logoQuizDAO.getRandomSixLogos(getApplicationContext(),level);

        // Must come after the option views are bound, since LoadQuestion writes images and tags
        // into them.
        LoadQuestion();

        // Each tile passes its own layout, so answerControl can read that tile's tag.
        layoutOptionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerControl(layoutOptionA);
            }
        });

        layoutOptionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerControl(layoutOptionB);
            }
        });

        layoutOptionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerControl(layoutOptionC);
            }
        });

        layoutOptionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerControl(layoutOptionD);
            }
        });

        layoutOptionE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerControl(layoutOptionE);
            }
        });

        layoutOptionF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerControl(layoutOptionF);
            }
        });

        // Finishing here keeps this quiz off the back stack, so the level list does not return to
        // a half-played level.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());

                Intent intent = new Intent(getApplicationContext(), SixImageQuizLevelActivity.class);
                intent.putExtra("quiz", quizSelection);
                startActivity(intent);
                finish();
            }
        });

        // Settings opens without finish, so coming back resumes this level with its question and
        // hearts intact.
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                intent.putExtra("setting","quiz");
                intent.putExtra("quiz", quizSelection);
                startActivity(intent);
            }
        });

    }


    /**
     * The match is by name string: the tile's tag, set in LoadQuestion, is compared with the
     * current correct logo's name.
     */
    public void answerControl(final LinearLayout button){

        if(button.getTag().toString().equals(correctLogo.getName())){
            CommonHelper.CorrectAnswerSound(getApplicationContext());
            // Every option stays disabled until resetButtons, so no other tap during the delay
            // starts a second timer or costs a life.
            layoutOptionA.setClickable(false);
            layoutOptionB.setClickable(false);
            layoutOptionC.setClickable(false);
            layoutOptionD.setClickable(false);
            layoutOptionE.setClickable(false);
            layoutOptionF.setClickable(false);
            // Timer of 500 ms: the right-answer background is set in onTick, and onFinish moves on
            // once the time is up.
            delay = new CountDownTimer(500,500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    button.setBackgroundResource(R.drawable.drawable_image_button_correct_answer_background);
                }

                @Override
                public void onFinish() {
                    questionNo ++;
                    // Fires once per level, after the fifth right answer.
                    if (questionNo == 5){
                        ShowInterstitialAd();
                    }
                    // Example: with 10 questions, the tenth right answer makes questionNo 10,
                    // which passes the level.
                    if(questionNo>=quizQuestionList.size()){
                        //LEVEL PASSED
                        if(level < 17){

                            level++;
                            // The saved level only ever rises, so replaying an earlier level does
                            // not lower unlocked progress.
                            if(QuizPreferenceHelper.LoadSixImageQuizLevel(getApplicationContext()) < level){
                                QuizPreferenceHelper.SaveSixImageQuizLevel(getApplicationContext(),level);
                            }
                            showLevelCompletionPopup();
                        }else {
                            showQuizCompletionPopup();
                        }

                    }else {
                        // The slide animation starts on both panels just before the new question
                        // is written into them.
                        parentLayoutOption.startAnimation(nextAnim);
                        parentLayoutQuestion.startAnimation(nextAnim);
                        LoadQuestion();
                    }
                }
            }.start();
        }else {
            CommonHelper.WrongAnswerSound(getApplicationContext());
            button.setBackgroundResource(R.drawable.drawable_image_button_wrong_answer_background);
            // Disabling the wrong tile stops the same logo from costing a second heart.
            button.setClickable(false);
            // The check comes before the decrement: hearts go 3, 2, 1, 0 on the first three wrong
            // taps, and only the fourth wrong tap in the level shows the failed popup.
            if (lifeLine <= 0){
                //LEVEL FAILED
                showLevelFailedPopup();
            }else {
                lifeLine--;
                loadLifeLines(lifeLine);
                // With one heart left, an ad is offered for another, as in the word quiz.
                if (lifeLine == 1) {
                    showPopupAdDialog();
                }
            }
        }

    }

    /**
     * Shown after level has already been raised and saved; OK returns to the level list, Cancel to
     * the category list, and both pass status "passed".
     */
    public void showLevelCompletionPopup() {
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_level_completion);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_ok = dialog.findViewById(R.id.buttonOk);
        Button btn_cancel = dialog.findViewById(R.id.buttonCancel);

        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(), SixImageQuizLevelActivity.class);
                levelIntent.putExtra("status","passed");
                levelIntent.putExtra("quiz", quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                categoryIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                categoryIntent.putExtra("status","passed");
                categoryIntent.putExtra("quiz", quizSelection);
                startActivity(categoryIntent);
                finish();
            }
        });

    }

    /**
     * Same two exits as the completion popup, but with status "failed"; nothing is saved.
     */
    public void showLevelFailedPopup(){
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_level_failed);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_ok = dialog.findViewById(R.id.buttonOk);
        Button btn_cancel = dialog.findViewById(R.id.buttonCancel);

        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(), SixImageQuizLevelActivity.class);
                levelIntent.putExtra("status","failed");
                levelIntent.putExtra("quiz", quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                categoryIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                categoryIntent.putExtra("status","failed");
                categoryIntent.putExtra("quiz", quizSelection);
                startActivity(categoryIntent);
                finish();
            }
        });
    }

    /**
     * Only one exit, back to the category list, since there is no level after the last.
     */
    private void showQuizCompletionPopup() {
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_quiz_completion);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_ok = dialog.findViewById(R.id.buttonOk);
        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                levelIntent.putExtra("status","passed");
                levelIntent.putExtra("quiz", quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });
    }


    /**
     * Offered when one heart is left; OK shows an interstitial and gives back a heart, Cancel
     * closes the dialog and leaves the hearts as they are.
     */
    public void showPopupAdDialog(){
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_dialog_show_ad);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_ok = dialog.findViewById(R.id.buttonAdOk);
        Button btn_cancel = dialog.findViewById(R.id.buttonAdCancel);

        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShowInterstitialAd();
                // From one heart this gives 2, and addLifeLine(2) shows hearts 2 and 3 again.
                lifeLine++;
                addLifeLine(lifeLine);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Builds one question from questionNo: the correct logo plus five wrong options fetched by its
     * id, mixed through the set and spread over tiles A to F.
     */
    public void LoadQuestion(){

        // Clears the previous question's green or red backgrounds and re-enables every tile,
        // including the one a right-answer tap locked.
        resetButtons();

        // One-based for display: questionNo 0 with 10 questions shows "1/10".
        textViewQuestionCount.setText(String.valueOf(questionNo+1)+"/"+String.valueOf(quizQuestionList.size()));
        correctLogo = quizQuestionList.get(questionNo);
        textViewQuestion.setText(correctLogo.getSlogan());


        LogoQuizDAO logoQuizDAO = new LogoQuizDAO();

        wrongOptionsList = logoQuizDAO.getRandomFiveOptions(getApplicationContext(),correctLogo.getId());

        // Clearing both collections stops the previous question's logos from leaking into this
        // one's six tiles.
        mixQuizOptions.clear();
        mixQuizOptions.add(correctLogo);
        mixQuizOptions.add(wrongOptionsList.get(0));
        mixQuizOptions.add(wrongOptionsList.get(1));
        mixQuizOptions.add(wrongOptionsList.get(2));
        mixQuizOptions.add(wrongOptionsList.get(3));
        mixQuizOptions.add(wrongOptionsList.get(4));

        quizOptionList.clear();

        for (Logo logo:mixQuizOptions){
            quizOptionList.add(logo);
        }

        // The drawable is looked up by the lowercased image name from the logo record, and the tag
        // holds the name that answerControl compares against.
        optionA.setImageResource(getResources().getIdentifier(quizOptionList.get(0).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionA.setTag(quizOptionList.get(0).getName());

        optionB.setImageResource(getResources().getIdentifier(quizOptionList.get(1).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionB.setTag(quizOptionList.get(1).getName());

        optionC.setImageResource(getResources().getIdentifier(quizOptionList.get(2).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionC.setTag(quizOptionList.get(2).getName());

        optionD.setImageResource(getResources().getIdentifier(quizOptionList.get(3).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionD.setTag(quizOptionList.get(3).getName());

        optionE.setImageResource(getResources().getIdentifier(quizOptionList.get(4).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionE.setTag(quizOptionList.get(4).getName());

        optionF.setImageResource(getResources().getIdentifier(quizOptionList.get(5).getImage().toLowerCase(), "drawable", getPackageName()));
        layoutOptionF.setTag(quizOptionList.get(5).getName());

    }

    /**
     * Each heart gets its own Animation instance from loadAnimation, so the three run on their
     * own.
     */
    public void animateLifeLines(){

        imageViewLife1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.heart_beat));
        imageViewLife2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.heart_beat));
        imageViewLife3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.heart_beat));
    }

    public void setLifeLines(){
        lifeLine = 3;
        loadLifeLines(lifeLine);
    }

    /**
     * Only hides hearts, never shows them, and clears from the first heart onward; case 3 changes
     * nothing, so it suits losing hearts, not gaining them.
     */
    public void loadLifeLines(int line){
        switch (line){
            case 3:
                break;

            case 2:
                imageViewLife1.setVisibility(View.INVISIBLE);
                break;

            case 1:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.INVISIBLE);
                break;

            case 0:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.INVISIBLE);
                imageViewLife3.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Sets all three hearts explicitly, so it can show again a heart that loadLifeLines hid.
     */
    public void addLifeLine(int line){
        switch (line){
            case 3:
                imageViewLife1.setVisibility(View.VISIBLE);
                imageViewLife2.setVisibility(View.VISIBLE);
                imageViewLife3.setVisibility(View.VISIBLE);
                break;

            case 2:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.VISIBLE);
                imageViewLife3.setVisibility(View.VISIBLE);
                break;

            case 1:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.INVISIBLE);
                imageViewLife3.setVisibility(View.VISIBLE);
                break;

            case 0:
                imageViewLife1.setVisibility(View.INVISIBLE);
                imageViewLife2.setVisibility(View.INVISIBLE);
                imageViewLife3.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Called at the start of every question, which undoes the lock that a right answer puts on all
     * six tiles.
     */
    public void resetButtons(){
        layoutOptionA.setClickable(true);
        layoutOptionB.setClickable(true);
        layoutOptionC.setClickable(true);
        layoutOptionD.setClickable(true);
        layoutOptionE.setClickable(true);
        layoutOptionF.setClickable(true);

        layoutOptionA.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionB.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionC.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionD.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionE.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionF.setBackgroundResource(R.drawable.drawable_image_button_background);

    }



    /**
     * Initializes Unity Ads with the game ID and test flag, then loads a 320x50 banner and adds it
     * to the banner_ad container.
     */
    public void LoadBannerAd() {
        banner_ad = findViewById(R.id.banner_ad);
        UnityAds.initialize(this, GameID, TestMode);
        BannerView bottomBanner = new BannerView(SixImageQuizActivity.this, BannerID, new UnityBannerSize(320, 50));
        bottomBanner.load();
        banner_ad.addView(bottomBanner);
    }

    /**
     * Loads at once if the SDK is ready; otherwise the load is retried once after 3000 ms, with no
     * second readiness check.
     */
    public void LoadInterstitialAd() {

        if (UnityAds.isInitialized()){
            UnityAds.load(InterID);
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(InterID);
                }
            }, 3000);
        }
    }

    /**
     * The show is skipped when the SDK is not initialized, but a new load is requested after every
     * attempt, ready for the next call from the fifth question or the extra-heart dialog.
     */
    public void ShowInterstitialAd() {
        if (UnityAds.isInitialized()){
            UnityAds.show(this, InterID);
        }
        LoadInterstitialAd();
    }
}
