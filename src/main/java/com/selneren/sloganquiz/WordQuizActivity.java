/*
 * Runs one level of a slogan quiz: it shows a slogan and lets the player spell the matching name
 * from a shuffled grid of letter tiles into an answer grid. onCreate calls initiate, which binds
 * the views, reads the quiz and level extras, fetches the level's words and calls LoadQuestion.
 * Ads are set up only after that. LoadQuestion rebuilds the answer characters, the shared
 * CommonHelper.user_submit_answer array and the tile list, then hands them to new adapters that
 * also receive this activity. showHint spends a life to place one letter and rechecks the answer.
 * On a match it waits 500 ms, then loads the next word or shows a level-end popup.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selneren.sloganquiz.adapter.SloganAnswerAdapter;
import com.selneren.sloganquiz.adapter.SloganSuggestionAdapter;
import com.selneren.sloganquiz.db.WordQuizDAO;
import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;
import com.selneren.sloganquiz.model.Word;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Most fields are public, and the activity passes itself to both adapters along with the arrays
 * and lists they show.
 */
public class WordQuizActivity extends AppCompatActivity {

    WordQuizActivity wordQuizActivity;
    public TextView textViewQuestion, textViewQuestionCount, textViewLevel;
    public GridView gridViewAnswer, gridViewSuggestion;
    /**
     * Tile letters for the current word. showHint replaces a used tile with the four-letter string
     * "null", which keeps the tile's slot so positions stay stable.
     */
    public List<String> suggestSource = new ArrayList<>();
    public SloganAnswerAdapter sloganAnswerAdapter;
    public SloganSuggestionAdapter sloganSuggestionAdapter;
    /**
     * Zero-based index into quizQuestionList. It is raised only in the hint timer's onFinish, and
     * the counter text shows it plus one.
     */
    public int questionNo = 0;
    /**
     * Lowercased name for the current word, real spaces included. showHint compares it with a
     * string built from the submitted cells.
     */
    public String correct_answer;
    private Intent categoryIntent, levelIntent;
    public ImageView imageViewBack, imageViewMenu, imageViewLife1, imageViewLife2, imageViewLife3, imageViewHint;
    public Animation nextAnim;
    public LinearLayout linearLayOutQuestion, layoutHint;
    Dialog dialog;
    public String quizSelection;
    public int level;
    /**
     * Remaining hints. setLifeLines sets it to 3, each hint costs one, and taking the ad offer
     * adds one back.
     */
    public int lifeLine;
    private Word correctWord;
    public ArrayList<Word> quizQuestionList;
    /**
     * Set by LoadQuestion; spaces are kept, which is why setupNullList can mark them.
     */
    public char[] answer; // characters of the correct answer

    LinearLayout banner_ad;
    String GameID,BannerID,InterID;
    /**
     * Passed to UnityAds.initialize together with GameID.
     */
    Boolean TestMode;
    /** The half-second delay after a full right name, cancelled when the screen is destroyed. */
    public CountDownTimer delay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initiate, because every findViewById there looks up views
        // in it.
        setContentView(R.layout.activity_word_quiz);

        //Full Screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (R) and later hide the status bar through the insets controller; earlier
            // versions use the fullscreen window flag instead.
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null)
                controller.hide(WindowInsets.Type.statusBars());
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Must run before the ad loaders, since it reads GameID, BannerID, InterID and TestMode
        // from resources.
        initiate();
        //Unity banner ad
        LoadBannerAd();

        //Unity interstitial ad (fullscreen ad)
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
        //Ad Setup
        banner_ad = findViewById(R.id.banner_ad);
        // Ad identifiers and test mode come from app resources, so they can change without
        // touching this code.
        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        // A single slide-in animation instance is shared by every view that slides in on this
        // screen.
        nextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        layoutHint = findViewById(R.id.layoutHint);
        linearLayOutQuestion = findViewById(R.id.linearLayOutQuestion);
        gridViewAnswer = findViewById(R.id.gridViewAnswer);
        gridViewSuggestion = findViewById(R.id.gridViewSuggestion);
        textViewQuestion = findViewById(R.id.textViewQuestion);
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewMenu = findViewById(R.id.imageViewMenu);
        imageViewLife1 = findViewById(R.id.imageViewLife1);
        imageViewLife2 = findViewById(R.id.imageViewLife2);
        imageViewLife3 = findViewById(R.id.imageViewLife3);
        imageViewHint = findViewById(R.id.imageViewHint);
        textViewQuestionCount = findViewById(R.id.textViewQuestionCount);
        textViewLevel = findViewById(R.id.textViewLevel);
        // Every navigation intent passes this back, so the next screen knows which quiz is active;
        // getStringExtra gives null when the extra is missing.
        quizSelection = getIntent().getStringExtra("quiz");
        // Defaults to level 1 when the caller gave none.
        level = getIntent().getIntExtra("level", 1);
        textViewLevel.setText("LEVEL " + level);
        linearLayOutQuestion.startAnimation(nextAnim);
        layoutHint.startAnimation(nextAnim);
        setLifeLines();
        animateLifeLines();
        // LoadQuestion reads index questionNo straight away, so this list must hold at least one
        // word.
        quizQuestionList = new WordQuizDAO().getRandomWords(getApplicationContext(), level);
        LoadQuestion();

        imageViewHint.setOnClickListener(v -> showHint());

        // Returns to the level list and finishes, so this level does not stay on the back stack.
        imageViewBack.setOnClickListener(v -> {
            CommonHelper.ButtonClickSound(getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), WordQuizLevelActivity.class);
            intent.putExtra("quiz", quizSelection);
            startActivity(intent);
            finish();
        });

        // Opens settings without finishing, so coming back resumes the same word and lives.
        imageViewMenu.setOnClickListener(v -> {
            CommonHelper.ButtonClickSound(getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            intent.putExtra("setting", "quiz");
            intent.putExtra("quiz", quizSelection);
            startActivity(intent);
        });
    }

    // Hint logic
    public void showHint() {
        // With no lives left, nothing is placed and only the no-hint popup appears.
        if (lifeLine > 0) {
            // Set once a letter has been placed; it stops the outer scan after the first hint, so
            // each tap gives at most one letter.
            boolean flag = false;
            int suggest_pos = 0;
            for (int i = 0; i < suggestSource.size(); i++) {
                // A suggestion qualifies only if it is not a used tile ("null"), its letter occurs
                // in the answer and does not yet appear anywhere in the submitted answer. Once one
                // copy of a letter is placed, no further copies of that letter are offered as hints.
                if (!suggestSource.get(i).equals("null") && String.valueOf(answer).contains(String.valueOf(suggestSource.get(i).charAt(0)))
                        && !String.valueOf(CommonHelper.user_submit_answer).contains(String.valueOf(suggestSource.get(i).charAt(0)))) {
                    // Example: answer "nike", submitted ['n', '\0', '\0', '\0'], tile "i"
                    // qualifies, and the inner loop puts 'i' at index 1.
                    char hint = suggestSource.get(i).charAt(0);
                    // Puts the letter at the first index where the answer holds it, overwriting
                    // whatever the player placed there. The outer condition already proved the
                    // letter occurs, so a position is always found.
                    for (int j = 0; j < answer.length; j++) {
                        if (hint == answer[j]) {
                            CommonHelper.user_submit_answer[j] = hint;
                            flag = true;
                            suggest_pos = i;
                            break;
                        }
                    }

                    // update adapters
                    sloganAnswerAdapter = new SloganAnswerAdapter(getApplicationContext(), CommonHelper.user_submit_answer, this);
                    gridViewAnswer.setAdapter(sloganAnswerAdapter);
                    sloganAnswerAdapter.notifyDataSetChanged();

                    // Marks the used tile so it cannot qualify again on the next hint.
                    suggestSource.set(suggest_pos, "null");
                    sloganSuggestionAdapter = new SloganSuggestionAdapter(suggestSource, getApplicationContext(), this);
                    gridViewSuggestion.setAdapter(sloganSuggestionAdapter);
                    sloganSuggestionAdapter.notifyDataSetChanged();

                    // verify answer
                    String check_string = "";
                    for (int j = 0; j < CommonHelper.user_submit_answer.length; j++) {
                        if (CommonHelper.user_submit_answer[j] != '\0') {
                            check_string += String.valueOf(CommonHelper.user_submit_answer[j]);
                        } else {
                            check_string += " ";
                        }
                    }

                    // On a full match the next step is delayed 500 ms; the timer is kept in delay
                    // so onDestroy can cancel it.
                    if (check_string.equals(correct_answer)) {
                        CommonHelper.CorrectAnswerSound(getApplicationContext());
                        delay = new CountDownTimer(500, 500) {
                            public void onTick(long millisUntilFinished) {}

                            public void onFinish() {
                                questionNo++;
                                // The interstitial shows once per level, right after the fifth
                                // word is solved.
                                if (questionNo == 5) {
                                    ShowInterstitialAd();
                                }
                                // Past the last word, the level is over. Levels below 17 advance,
                                // and finishing level 17 ends the whole quiz.
                                if (questionNo >= quizQuestionList.size()) {
                                    if (level < 17) {
                                        level++;
                                        // Saves only when higher than the stored level, so
                                        // replaying an earlier level never lowers progress.
                                        if (QuizPreferenceHelper.LoadWordQuizLevel(getApplicationContext()) < level) {
                                            QuizPreferenceHelper.SaveWordQuizLevel(getApplicationContext(), level);
                                        }
                                        showLevelCompletionPopup();
                                    } else {
                                        showQuizCompletionPopup();
                                    }
                                } else {
                                    // LoadQuestion, called below, rebuilds this array and both
                                    // adapters for the new word.
                                    CommonHelper.user_submit_answer = new char[correct_answer.length()];
                                    SloganAnswerAdapter answerAdapter = new SloganAnswerAdapter(getApplicationContext(), setupNullList(), wordQuizActivity);
                                    gridViewAnswer.setAdapter(answerAdapter);
                                    answerAdapter.notifyDataSetChanged();

                                    sloganSuggestionAdapter = new SloganSuggestionAdapter(suggestSource, getApplicationContext(), wordQuizActivity);
                                    gridViewSuggestion.setAdapter(sloganSuggestionAdapter);
                                    sloganSuggestionAdapter.notifyDataSetChanged();

                                    // The question views slide in before LoadQuestion swaps their
                                    // content.
                                    textViewQuestion.startAnimation(nextAnim);
                                    gridViewAnswer.startAnimation(nextAnim);
                                    gridViewSuggestion.startAnimation(nextAnim);
                                    layoutHint.startAnimation(nextAnim);
                                    LoadQuestion();
                                }
                            }
                        }.start();
                    }

                    // The life is spent even when this hint completes the word; dropping to
                    // exactly one life offers the ad popup.
                    if (lifeLine > 0) {
                        lifeLine--;
                        loadLifeLines(lifeLine);
                        if (lifeLine == 1) {
                            showAdPopup();
                        }
                    }
                }
                if (flag) {
                    break;
                }
            }
            // No qualifying tile was found, so the popup shows and no life is spent.
            if (!flag) {
                showNoHintPopup();
            }
        } else {
            showNoHintPopup();
        }
    }

    // ----------------- Popups -----------------
    public void showLevelCompletionPopup() {
        // OK returns to the level list and Cancel goes to the category screen. Both pass status
        // "passed" and finish this activity.
        CommonHelper.PopupWindowSound(getApplicationContext());
        // Stored in the shared dialog field, which the button listeners then dismiss.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_level_completion);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button buttonOk = dialog.findViewById(R.id.buttonOk);
        final Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        dialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(), WordQuizLevelActivity.class);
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
     * Same routing as the completion popup, but both buttons pass status "failed".
     */
    public void showLevelFailedPopup() {
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_level_failed);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button buttonOk = dialog.findViewById(R.id.buttonOk);
        final Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        dialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(), WordQuizLevelActivity.class);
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
     * Only one button here; it goes to the category screen with status "passed".
     */
    public void showQuizCompletionPopup() {
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_quiz_completion);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button buttonOk = dialog.findViewById(R.id.buttonOk);
        dialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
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
     * Only closes itself and changes no state.
     */
    private void showNoHintPopup() {
        CommonHelper.PopupWindowSound(getApplicationContext());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_nohint_message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button buttonOk = dialog.findViewById(R.id.buttonHelpOk);
        dialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                dialog.dismiss();
            }
        });
    }

    /**
     * OK shows an interstitial and grants a life; Cancel only closes the popup.
     */
    public void showAdPopup() {
        CommonHelper.PopupWindowSound(getApplicationContext());
        // A dialog of its own: the level end's popup, shown 500 ms after a hint that fills the
        // name, takes the field, and these buttons must still close this one.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_dialog_show_ad);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button buttonOk = dialog.findViewById(R.id.buttonAdOk);
        final Button buttonCancel = dialog.findViewById(R.id.buttonAdCancel);
        dialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                dialog.dismiss();
                ShowInterstitialAd();
                // The life is granted even when no ad showed, since ShowInterstitialAd shows only
                // if UnityAds is initialized. Raising lifeLine first lets addLifeLine draw the new
                // count, for example 2 showing hearts two and three.
                lifeLine++;
                addLifeLine(lifeLine);
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.ButtonClickSound(getApplicationContext());
                dialog.dismiss();
            }
        });
    }

    public void LoadQuestion() {
        // Example: questionNo 0 in a ten-word list shows "1/10".
        textViewQuestionCount.setText(String.valueOf(questionNo + 1) + "/" + String.valueOf(quizQuestionList.size()));
        correctWord = quizQuestionList.get(questionNo);
        textViewQuestion.setText(correctWord.getSlogan());

        // Lowercased so it matches the lowercase tile letters.
        correct_answer = correctWord.getName().toLowerCase();
        answer = correct_answer.toCharArray();
        // A new zeroed array, where '\0' marks a cell not yet filled.
        CommonHelper.user_submit_answer = new char[answer.length];

        suggestSource.clear();
        for (char item : answer) {
            suggestSource.add(String.valueOf(Character.toLowerCase(item)));
        }
        // Spaces (and any null) are removed, so the player never gets a space tile.
        suggestSource.removeAll(Arrays.asList(null, " "));

        Random random = new Random();
        // Longer names get five extra slots and shorter ones get double. Example: "nike" (4) gives
        // count 8, and a 16-character name gives 21. answer.length counts spaces, but the tiles
        // above do not.
        int count = answer.length >= 10 ? answer.length + 5 : answer.length * 2;
        // This draws count minus length random letters and adds only those not already present, so
        // the list can fall short of count.
        for (int i = answer.length; i < count; i++) {
            String a = CommonHelper.alphabet_character[random.nextInt(CommonHelper.alphabet_character.length)];
            if (!suggestSource.contains(a)) {
                suggestSource.add(a);
            }
        }
        // Pads with random letters, repeats allowed, until the list holds exactly count. Example:
        // "nike" holds 4 tiles, 3 new draws bring it to 7, and 1 pad brings it to 8.
        if (suggestSource.size() < count) {
            for (int i = suggestSource.size(); i < count; i++) {
                suggestSource.add(CommonHelper.alphabet_character[random.nextInt(CommonHelper.alphabet_character.length)]);
            }
        }
        // Shuffled so the answer letters do not appear in order.
        Collections.shuffle(suggestSource);

        // The answer grid starts from setupNullList's template, not from user_submit_answer.
        sloganAnswerAdapter = new SloganAnswerAdapter(this, setupNullList(), this);
        sloganSuggestionAdapter = new SloganSuggestionAdapter(suggestSource, this, this);
        sloganAnswerAdapter.notifyDataSetChanged();
        sloganSuggestionAdapter.notifyDataSetChanged();
        gridViewAnswer.setAdapter(sloganAnswerAdapter);
        gridViewSuggestion.setAdapter(sloganSuggestionAdapter);
    }

    private void animateLifeLines() {
        // Each heart gets its own animation instance.
        imageViewLife1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
        imageViewLife2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
        imageViewLife3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heart_beat));
    }

    /**
     * Called once from initiate, after the heart views are bound.
     */
    public void setLifeLines() {
        lifeLine = 3;
        loadLifeLines(lifeLine);
    }

    /**
     * This only hides hearts, always the first heart first. It has no case for 3, so 3 or any
     * other value leaves visibility unchanged; addLifeLine is the one that shows hearts again.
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
     * Sets all three hearts explicitly for 0 to 3, so it can restore hearts hidden earlier.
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
     * A name's spaces become '_' and its letter cells ' '. Example: "air max" gives [' ', ' ', '
     * ', '_', ' ', ' ', ' ']. It reads answer, so LoadQuestion must already have set it.
     */
    public char[] setupNullList() {
        char[] answer_char = new char[answer.length];
        for (int i = 0; i < answer.length; i++) {
            if (answer[i] == ' ') {
                answer_char[i] = '_';
            } else {
                answer_char[i] = ' ';
            }
        }
        return answer_char;
    }

    public void LoadBannerAd(){
        banner_ad=findViewById(R.id.banner_ad);
        // Initialization starts here, and the banner below is created and loaded right after this
        // call.
        UnityAds.initialize(this, GameID, TestMode);

        BannerView bottomBanner;
        // A 320 by 50 banner is added to the banner_ad container.
        bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bottomBanner.load();
        banner_ad.addView(bottomBanner);
    }
    /**
     * If UnityAds is not ready yet, it tries the load once more after three seconds on a Handler;
     * there is no further retry.
     */
    public void LoadInterstitialAd(){
        if (UnityAds.isInitialized()){
            UnityAds.load(InterID);
        } else {
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(InterID);
                }
            },3000);//wait for 3 sec

        }

    }
    /**
     * Shows only when initialized, then always queues another load so a later call has an ad
     * ready.
     */
    public void ShowInterstitialAd(){
        if (UnityAds.isInitialized()){
            UnityAds.show(this,InterID);
        }
        LoadInterstitialAd();
    }
}
