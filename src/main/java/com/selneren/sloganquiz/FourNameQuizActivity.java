/*
 * Runs one level of a slogan quiz: each question shows an image looked up by the slogan's image
 * name, and the player picks the matching slogan text from four rows. initiate reads the quiz and
 * level from the intent, fetches the level's questions through SloganQuizDAO and loads the first;
 * every tap goes to answerControl, which either starts a short timer that advances or ends the
 * level, or marks the row wrong and spends a heart. The question index, heart count, current
 * correct slogan and popup are fields shared by these methods. Unity banner and interstitial ads
 * are loaded at creation, and interstitials are shown after the fifth right answer and when the
 * player accepts the extra-heart offer.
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

import com.selneren.sloganquiz.db.SloganQuizDAO;
import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;
import com.selneren.sloganquiz.model.Slogan;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.HashSet;

public class FourNameQuizActivity extends AppCompatActivity {

    /**
     * The four tappable option rows; LoadQuestion stores on each, as its tag, the name of the
     * slogan it shows, and answerControl compares that tag with correctSlogan's name.
     */
    private LinearLayout layoutOptionA;
    private LinearLayout layoutOptionB;
    private LinearLayout layoutOptionC;
    private LinearLayout layoutOptionD;

    private TextView textViewQuestionCount;
    private ImageView imageViewQuestion;
    private TextView textViewLevel;
    private TextView optionA, optionB, optionC, optionD;
    private ImageView imageViewLife1, imageViewLife2, imageViewLife3;
    private ImageView imageViewBack;
    private ImageView imageViewMenu;

    private LinearLayout parentLayoutQuestion;
    private LinearLayout parentLayoutOption;

    /**
     * One slide animation shared by the question and option containers when moving to the next
     * question.
     */
    private Animation nextAnim;
    /**
     * The most recently created popup; every popup's button listeners dismiss through this field.
     */
    Dialog dialog;

    private Intent levelIntent;
    private Intent categoryIntent;

    private ArrayList<Slogan> wrongOptionsList;

    /**
     * Passed on in every intent this screen starts, so the next screen keeps the same quiz
     * selection.
     */
    String quizSelection;

    /**
     * questionNo is a zero-based index into quizQuestionList; lifeLine counts the hearts left and
     * starts at 3; level comes from the intent and is raised when the level is completed.
     */
    int questionNo = 0, lifeLine, level;
    private Slogan correctSlogan;

    ArrayList<Slogan> quizQuestionList = new ArrayList<>();
    /**
     * Mixes the options: iteration order of a HashSet follows the elements' hash codes, so the
     * correct slogan does not always land in the same row.
     */
    HashSet<Slogan> mixQuizOptions = new HashSet<>();
    /**
     * The set's contents copied into a list so the options can be indexed 0 to 3 for rows A to D.
     */
    private ArrayList<Slogan> quizOptionList = new ArrayList<>();

    LinearLayout banner_ad;
    /**
     * Unity Ads identifiers and test-mode flag, read from resources in initiate.
     */
    String GameID, BannerID, InterID;
    Boolean TestMode;
    /** The half-second delay after a right answer, cancelled when the screen is destroyed. */
    private CountDownTimer delay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_name_quiz);

        // From API 30 the insets controller hides the status bar; older versions get the same
        // effect through the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Must run before the ad calls, because it reads GameID, BannerID, InterID and TestMode
        // that they use.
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
     * Binds views, reads the intent extras and ad settings, sets up the hearts, loads the first
     * question and then wires the click handlers.
     */
    public void initiate() {

        banner_ad = findViewById(R.id.banner_ad);
        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        // May be null if the extra is absent; it is only passed forward to other screens.
        quizSelection = getIntent().getStringExtra("quiz");

        level = getIntent().getIntExtra("level", 1);

        nextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);

        imageViewQuestion = findViewById(R.id.imageViewQuestion);
        textViewQuestionCount = findViewById(R.id.textViewQuestionCount);
        textViewLevel = findViewById(R.id.textViewLevel);
        textViewLevel.setText("LEVEL " + level);
        optionA = findViewById(R.id.optionA);
        optionB = findViewById(R.id.optionB);
        optionC = findViewById(R.id.optionC);
        optionD = findViewById(R.id.optionD);

        imageViewLife1 = findViewById(R.id.imageViewLife1);
        imageViewLife2 = findViewById(R.id.imageViewLife2);
        imageViewLife3 = findViewById(R.id.imageViewLife3);
        imageViewBack = findViewById(R.id.imageViewBack);

        imageViewMenu = findViewById(R.id.imageViewMenu);

        layoutOptionA = findViewById(R.id.layoutOptionA);
        layoutOptionB = findViewById(R.id.layoutOptionB);
        layoutOptionC = findViewById(R.id.layoutOptionC);
        layoutOptionD = findViewById(R.id.layoutOptionD);

        parentLayoutQuestion = findViewById(R.id.parentLayoutQuestion);
        parentLayoutOption = findViewById(R.id.parentLayoutOption);

        setLifeLines();
        animateLifeLines();

        // LoadQuestion immediately reads index 0, so this list must hold at least one slogan.
        quizQuestionList = new SloganQuizDAO().getRandomFourSlogans(getApplicationContext(), level);
        LoadQuestion();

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

        // Returns to the level list for the same quiz and finishes this screen, so progress within
        // the level is dropped.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                Intent intent = new Intent(getApplicationContext(), FourNameQuizLevelActivity.class);
                intent.putExtra("quiz", quizSelection);

                startActivity(intent);
                finish();

            }
        });

        // Settings opens without finish, so this screen stays on the back stack and keeps its
        // question, hearts and timer state.
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                intent.putExtra("setting", "quiz");
                intent.putExtra("quiz", quizSelection);

                startActivity(intent);

            }
        });
    }

    public void answerControl(LinearLayout button) {

        // The tag holds the slogan name set by LoadQuestion, so a match means the row shows the
        // current question's slogan.
        if (button.getTag().toString().equals(correctSlogan.getName())) {

            CommonHelper.CorrectAnswerSound(getApplicationContext());
            // Every option stays disabled until resetButtons, so no other tap during the delay
            // starts a second timer or costs a life.
            layoutOptionA.setClickable(false);
            layoutOptionB.setClickable(false);
            layoutOptionC.setClickable(false);
            layoutOptionD.setClickable(false);

            // With both arguments at 500 the timer ticks once at its start, painting the row
            // green, and onFinish runs after the half second.
            delay = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long l) {

                    button.setBackgroundResource(R.drawable.drawable_image_button_correct_answer_background);

                }

                @Override
                public void onFinish() {

                    questionNo++;

                    // questionNo becomes 5 only on the fifth right answer, so this interstitial
                    // shows at most once per level.
                    if (questionNo == 5) {
                        ShowInterstitialAd();
                    }

                    // After the last question the level ends; for a list of 10, the tenth right
                    // answer sets questionNo to 10 and lands here.
                    if (questionNo >= quizQuestionList.size()) {

                        // Level 17 is the last: completing levels 1 to 16 unlocks the next,
                        // completing 17 ends the whole quiz.
                        if (level < 17) {
                            level++;
                            // Only raises the saved unlock level: finishing level 3 when 10 is
                            // saved leaves 10 stored.
                            if (QuizPreferenceHelper.LoadFourNameQuizLevel(getApplicationContext()) < level)
                                QuizPreferenceHelper.SaveFourNameQuizLevel(getApplicationContext(), level);
                            showLevelCompletionPopup();

                        } else {
                            showQuizCompletionPopup();
                        }

                    } else {

                        // Both containers slide while LoadQuestion swaps in the next question and
                        // re-enables the rows.
                        parentLayoutOption.startAnimation(nextAnim);
                        parentLayoutQuestion.startAnimation(nextAnim);
                        LoadQuestion();
                    }
                }
            }.start();


        } else {

            CommonHelper.WrongAnswerSound(getApplicationContext());

            // The wrong row turns red and is disabled so it cannot cost another heart; the other
            // rows stay active.
            button.setBackgroundResource(R.drawable.drawable_image_button_wrong_answer_background);
            button.setClickable(false);

            // Starting from 3 hearts, wrong taps drop the count to 2, 1 and 0, and only a fourth
            // wrong tap, with no heart won back, fails the level.
            if (lifeLine <= 0) {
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
     * Both buttons leave the screen with status "passed": OK goes to the level list, Cancel to the
     * category screen.
     */
    public void showLevelCompletionPopup() {

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(FourNameQuizActivity.this);
        dialog.setContentView(R.layout.popup_level_completion);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonFinish = dialog.findViewById(R.id.buttonOk);
        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);

        dialog.show();

        buttonFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                levelIntent = new Intent(getApplicationContext(), FourNameQuizLevelActivity.class);
                levelIntent.putExtra("status", "passed");
                levelIntent.putExtra("quiz", quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                categoryIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                categoryIntent.putExtra("status", "passed");
                categoryIntent.putExtra("quiz", quizSelection);
                startActivity(categoryIntent);
                finish();
            }
        });

    }

    /**
     * Same layout of choices as the completion popup, but both destinations get status "failed".
     */
    public void showLevelFailedPopup() {

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(FourNameQuizActivity.this);
        dialog.setContentView(R.layout.popup_level_failed);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonFinish = dialog.findViewById(R.id.buttonOk);
        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);

        dialog.show();

        buttonFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                levelIntent = new Intent(getApplicationContext(), FourNameQuizLevelActivity.class);
                levelIntent.putExtra("status", "failed");
                levelIntent.putExtra("quiz", quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                categoryIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                categoryIntent.putExtra("status", "failed");
                categoryIntent.putExtra("quiz", quizSelection);
                startActivity(categoryIntent);
                finish();
            }
        });

    }

    /**
     * Single-button popup for finishing the last level; it returns to the category screen with
     * status "passed".
     */
    private void showQuizCompletionPopup() {

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(FourNameQuizActivity.this);
        dialog.setContentView(R.layout.popup_quiz_completion);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonFinish = dialog.findViewById(R.id.buttonOk);

        dialog.show();

        buttonFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                levelIntent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                levelIntent.putExtra("status", "passed");
                levelIntent.putExtra("quiz", quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });
    }

    /**
     * Offered when the hearts drop to one; accepting shows an interstitial and grants a heart,
     * declining just closes the popup.
     */
    public void showPopupAdDialog() {

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(FourNameQuizActivity.this);
        dialog.setContentView(R.layout.popup_dialog_show_ad);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonOk = dialog.findViewById(R.id.buttonAdOk);
        Button buttonCancel = dialog.findViewById(R.id.buttonAdCancel);

        dialog.show();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ShowInterstitialAd();
                // The heart is added right after the show call, without waiting for the ad;
                // lifeLine goes from 1 to 2 and addLifeLine redraws all three hearts, since
                // loadLifeLines can only hide them.
                lifeLine++;
                addLifeLine(lifeLine);

            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows the question at questionNo with its correct slogan and three wrong ones spread over
     * the four rows.
     */
    public void LoadQuestion() {

        // Clears the previous question's red and green backgrounds and disabled rows before the
        // new options are set.
        resetButtons();

        // Shown one-based: questionNo 0 of a 10-question list reads "1/10".
        textViewQuestionCount.setText(String.valueOf(questionNo + 1) + "/" + String.valueOf(quizQuestionList.size()));

        correctSlogan = quizQuestionList.get(questionNo);
        // The image name is lowercased and looked up as a drawable resource in this app's package.
        imageViewQuestion.setImageResource(getResources().getIdentifier(correctSlogan.getImage().toLowerCase(), "drawable", this.getPackageName()));

        // The DAO receives the correct slogan's id and returns the wrong options; three entries
        // are read from the result.
        wrongOptionsList = new SloganQuizDAO().getRandomThreeOptions(getApplicationContext(), correctSlogan.getId());

        // The set and list are reused across questions, so both are emptied before refilling.
        mixQuizOptions.clear();
        mixQuizOptions.add(correctSlogan);
        mixQuizOptions.add(wrongOptionsList.get(0));
        mixQuizOptions.add(wrongOptionsList.get(1));
        mixQuizOptions.add(wrongOptionsList.get(2));

        quizOptionList.clear();
        for (Slogan s : mixQuizOptions)
            quizOptionList.add(s);

        // Each row displays the slogan text but is tagged with the slogan's name, which is what
        // answerControl compares.
        optionA.setText(quizOptionList.get(0).getSlogan());
        layoutOptionA.setTag(quizOptionList.get(0).getName());

        optionB.setText(quizOptionList.get(1).getSlogan());
        layoutOptionB.setTag(quizOptionList.get(1).getName());

        optionC.setText(quizOptionList.get(2).getSlogan());
        layoutOptionC.setTag(quizOptionList.get(2).getName());

        optionD.setText(quizOptionList.get(3).getSlogan());
        layoutOptionD.setTag(quizOptionList.get(3).getName());

    }

    public void animateLifeLines() {
        // Each heart gets its own loaded animation instance, so the three run independently.
        imageViewLife1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
        imageViewLife2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
        imageViewLife3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
    }

    public void setLifeLines() {

        lifeLine = 3;
        loadLifeLines(lifeLine);

    }

    /**
     * Only hides hearts, from the first one onward: 2 hides heart 1, 1 hides hearts 1 and 2, and 3
     * changes nothing.
     */
    public void loadLifeLines(int life) {
        switch (life) {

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
     * Sets every heart's visibility explicitly, so it can also make hearts reappear after they
     * were hidden.
     */
    public void addLifeLine(int life) {
        switch (life) {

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
     * Makes all four rows tappable again with the neutral background, undoing both answer branches
     * of answerControl.
     */
    public void resetButtons() {

        layoutOptionA.setClickable(true);
        layoutOptionB.setClickable(true);
        layoutOptionC.setClickable(true);
        layoutOptionD.setClickable(true);

        layoutOptionA.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionB.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionC.setBackgroundResource(R.drawable.drawable_image_button_background);
        layoutOptionD.setBackgroundResource(R.drawable.drawable_image_button_background);

    }

    /**
     * Initializes Unity Ads with the game id and test flag, then loads a 320 by 50 banner and
     * places it in the banner container.
     */
    public void LoadBannerAd() {
        banner_ad = findViewById(R.id.banner_ad);
        UnityAds.initialize(this, GameID, TestMode);
        BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bottomBanner.load();
        banner_ad.addView(bottomBanner);
    }

    /**
     * If the SDK is not initialized yet, the load is retried once after three seconds on this
     * thread's looper, with no further retries.
     */
    public void LoadInterstitialAd() {
        if (UnityAds.isInitialized()) {
            UnityAds.load(InterID);
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(InterID);
                }
            }, 3000);
        }
    }

    /**
     * Shows an interstitial only when the SDK is initialized, then always requests a new one so a
     * later call has an ad loaded.
     */
    public void ShowInterstitialAd() {
        if (UnityAds.isInitialized()) {
            UnityAds.show(this, InterID);
        }
        LoadInterstitialAd();
    }

}
