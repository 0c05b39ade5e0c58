/*
 * Runs one level of a slogan quiz in which the player matches a pictured brand to one of six
 * slogans. onCreate hides the status bar. initiate then binds the views, reads the quiz and level
 * extras, fills quizQuestionList from SloganQuizDAO and loads the first question, after which
 * Unity banner and interstitial ads are set up. Each question pairs the correct slogan with five
 * wrong ones from the DAO, spread over six tappable layouts whose tags hold slogan names.
 * answerControl compares the tapped tag with correctSlogan and either advances questionNo after a
 * short timer or spends a heart. Reaching the end of the list, or running out of hearts, opens a
 * popup that starts another screen and finishes this one.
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

public class SixNameQuizActivity extends AppCompatActivity {

    /**
     * The three heart images show lifeLine; only their visibility changes, through loadLifeLines
     * and addLifeLine.
     */
    private ImageView imageViewQuestion,imageViewLife1,imageViewLife2,imageViewLife3,imageViewBack,imageViewMenu;
    private TextView textViewQuestionCount,textViewLevel,optionA,optionB,optionC,optionD,optionE,optionF;
    /**
     * The six option layouts are the tap targets, and their tags, set in LoadQuestion, hold the
     * names answerControl compares. The two parent layouts slide with nextAnim between questions.
     */
    private LinearLayout layoutOptionA,layoutOptionB,layoutOptionC,layoutOptionD,layoutOptionE,layoutOptionF,parentLayoutQuestion,parentLayoutOption;

    /**
     * The slogan for the current question, taken from quizQuestionList at index questionNo; its
     * name is the answer key.
     */
    private Slogan correctSlogan;
    private ArrayList<Slogan> wrongOptionsList;

    /**
     * questionNo is the zero-based index into quizQuestionList and counts right answers in this
     * level. level comes from the intent, defaults to 1 and rises by one on a passed level.
     * lifeLine is the number of hearts left and starts at 3.
     */
    int questionNo=0,level,lifeLine;
    /**
     * Read once from the intent and passed on in every intent this screen starts, so the next
     * screen knows which quiz to return to; it is null when the extra is absent.
     */
    String quizSelection;

    /**
     * Replaced in initiate by the DAO result; its size is both the question total shown and the
     * end condition in answerControl.
     */
    ArrayList<Slogan> quizQuestionList=new ArrayList<>();

    /**
     * The set drops any repeated slogan as judged by Slogan's equals, and its iteration order, not
     * insertion order, decides which slot each option lands in. quizOptionList copies it so slots
     * can be read by index.
     */
    HashSet<Slogan> mixQuizOptions = new HashSet<>();
    private ArrayList<Slogan> quizOptionList=new ArrayList<>();

    /**
     * One animation instance is started on both parent layouts, so the question and the options
     * slide together.
     */
    private Animation nextAnim;

    /**
     * Holds whichever popup was created last; each popup method overwrites it.
     */
    Dialog dialog;
    private Intent levelIntent,categoryIntent;

    /**
     * Read from resources in initiate, which must run before the ad methods use them.
     */
    String GameID,BannerID,InterID;
    Boolean TestMode;

    LinearLayout banner_ad;
    /** The half-second delay after a right answer, cancelled when the screen is destroyed. */
    private CountDownTimer delay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_name_quiz);

        // On API 30 and above the status bar is hidden through the insets controller; older
        // versions use the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // initiate sets GameID and the other ad ids, so it runs first. LoadBannerAd calls
        // UnityAds.initialize, which LoadInterstitialAd then checks, so the banner call comes
        // before the interstitial one.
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

    public void initiate(){

        banner_ad = findViewById(R.id.banner_ad);

        GameID = getResources().getString(R.string.game_id);
        BannerID = getResources().getString(R.string.bannar_ad_id);
        InterID = getResources().getString(R.string.interstitial_ad_id);
        TestMode = getResources().getBoolean(R.bool.test_mode);

        quizSelection = getIntent().getStringExtra("quiz");

        level = getIntent().getIntExtra("level",1);

        nextAnim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_left);

        imageViewQuestion = findViewById(R.id.imageViewQuestion);

        textViewQuestionCount = findViewById(R.id.textViewQuestionCount);
        textViewLevel = findViewById(R.id.textViewLevel);
        textViewLevel.setText("LEVEL "+level);

        optionA = findViewById(R.id.optionA);
        optionB = findViewById(R.id.optionB);
        optionC = findViewById(R.id.optionC);
        optionD = findViewById(R.id.optionD);
        optionE = findViewById(R.id.optionE);
        optionF = findViewById(R.id.optionF);

        imageViewLife1=findViewById(R.id.imageViewLife1);
        imageViewLife2=findViewById(R.id.imageViewLife2);
        imageViewLife3=findViewById(R.id.imageViewLife3);
        imageViewBack=findViewById(R.id.imageViewBack);
        imageViewMenu=findViewById(R.id.imageViewMenu);

        layoutOptionA=findViewById(R.id.layoutOptionA);
        layoutOptionB=findViewById(R.id.layoutOptionB);
        layoutOptionC=findViewById(R.id.layoutOptionC);
        layoutOptionD=findViewById(R.id.layoutOptionD);
        layoutOptionE=findViewById(R.id.layoutOptionE);
        layoutOptionF=findViewById(R.id.layoutOptionF);

        parentLayoutQuestion=findViewById(R.id.parentLayoutQuestion);
        parentLayoutOption=findViewById(R.id.parentLayoutOption);

        setLifeLines();
        animateLifeLines();

        //SloganQuizDATABASE
        quizQuestionList = new SloganQuizDAO().getRandomSixSlogans(getApplicationContext(),level);

        // LoadQuestion reads index questionNo, still 0, of the list just fetched, so the fetch
        // must come first; an empty list would make get(0) throw.
        LoadQuestion();

        // Each of the six listeners passes its own layout, so answerControl can read that layout's
        // tag and repaint it.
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

        // Back returns to the level list for the same quiz and finishes this screen, dropping
        // progress made in the current level.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                Intent intent = new Intent(getApplicationContext(), SixNameQuizLevelActivity.class);
                intent.putExtra("quiz",quizSelection);
                startActivity(intent);
                finish();
            }
        });

        // Settings opens on top without finish, so this level carries on when the player comes
        // back.
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                intent.putExtra("setting","quiz");
                intent.putExtra("quiz",quizSelection);
                startActivity(intent);
            }
        });

    }

    /**
     * Judges a tap by comparing the layout's tag with correctSlogan's name, so any option carrying
     * the same name counts as right. A right answer locks all six options and runs a 500 ms
     * CountDownTimer before moving on. A wrong answer repaints and disables only the tapped option
     * and spends a heart.
     */
    public void answerControl(LinearLayout thisButton){

        int COUNTDOWN_IN_MILLIS = 500;
        // Every tag is set in LoadQuestion, which runs before any listener can fire.
        if(thisButton.getTag().toString().equals(correctSlogan.getName())) {

            CommonHelper.CorrectAnswerSound(getApplicationContext());
            // Every option stays disabled until resetButtons, so no other tap during the delay
            // starts a second timer or costs a life.
            layoutOptionA.setClickable(false);
            layoutOptionB.setClickable(false);
            layoutOptionC.setClickable(false);
            layoutOptionD.setClickable(false);
            layoutOptionE.setClickable(false);
            layoutOptionF.setClickable(false);

            // Length and interval are both 500 ms; onTick paints the tapped option as correct, and
            // onFinish does all the advancing once the delay ends.
            delay = new CountDownTimer(COUNTDOWN_IN_MILLIS, 500) {
                @Override public void onTick(long millisUntilFinished){

                    thisButton.setBackgroundResource(R.drawable.drawable_image_button_correct_answer_background);
                }

                @Override
                public void onFinish() {

                    // questionNo is raised only here, so it counts right answers in this level.
                    questionNo++;
                    // The fifth right answer shows an interstitial, and the level then carries on;
                    // ShowInterstitialAd also loads the next ad.
                    if(questionNo==5)
                        ShowInterstitialAd();
                    // Example: with six questions, the sixth right answer raises questionNo to 6,
                    // which is not less than the size, so the level ends instead of calling
                    // LoadQuestion.
                    if(questionNo>=quizQuestionList.size()) {
                        // Levels run up to 17. Finishing level 16 raises level to 17, stores it if
                        // the saved value is lower and shows the level popup. Finishing level 17
                        // shows the quiz completion popup and stores nothing.
                        if(level<17) {
                            level++;
                            // Only a higher level is written, so replaying an earlier level never
                            // lowers the saved progress.
                            if (QuizPreferenceHelper.LoadSixNameQuizLevel(getApplicationContext()) < level)
                                QuizPreferenceHelper.SaveSixNameQuizLevel(getApplicationContext(), level);
                            showLevelCompletionPopup();
                        }else{
                            showQuizCompletionPopup();
                        }
                    }else {
                        // Both halves slide in while LoadQuestion, through resetButtons,
                        // re-enables and repaints the options.
                        parentLayoutOption.startAnimation(nextAnim);
                        parentLayoutQuestion.startAnimation(nextAnim);
                        LoadQuestion();
                    }
                }
            }.start();

        }else{

            CommonHelper.WrongAnswerSound(getApplicationContext());

            thisButton.setBackgroundResource(R.drawable.drawable_image_button_wrong_answer_background);
            // The tapped wrong option stays disabled until the next question, so it can't cost a
            // second heart; the other options stay open.
            thisButton.setClickable(false);

            // Trace from three hearts: wrong taps take lifeLine to 2, then 1, then 0. Only a tap
            // made with 0 left opens the failed popup, so the level ends on the fourth wrong tap
            // unless the ad adds a heart.
            if(lifeLine<=0){
                showLevelFailedPopup();
            }else{
                lifeLine--;
                // loadLifeLines hides hearts from the left to match the new count.
                loadLifeLines(lifeLine);
                // With one heart left, an ad is offered for another, as in the word quiz.
                if (lifeLine == 1) {
                    showPopupAdDialog();
                }
            }
        }
    }

    /**
     * Shown after a passed level. OK goes to the level list and Cancel to the quiz categories;
     * both pass status passed and the quiz extra, and both finish this screen.
     */
    public void showLevelCompletionPopup(){

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_level_completion);

        // The transparent window background lets the layout's own shape form the popup outline.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonOk= dialog.findViewById(R.id.buttonOk),buttonCancel=dialog.findViewById(R.id.buttonCancel);
        dialog.show();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(),SixNameQuizLevelActivity.class);
                levelIntent.putExtra("status","passed");
                levelIntent.putExtra("quiz",quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                categoryIntent = new Intent(getApplicationContext(),QuizCategoryActivity.class);
                categoryIntent.putExtra("status","passed");
                categoryIntent.putExtra("quiz",quizSelection);
                startActivity(categoryIntent);
                finish();
            }
        });
    }

    /**
     * Same pattern with status failed, reached only from answerControl when a wrong tap finds no
     * hearts left.
     */
    public void showLevelFailedPopup(){

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_level_failed);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonOk= dialog.findViewById(R.id.buttonOk),buttonCancel=dialog.findViewById(R.id.buttonCancel);
        dialog.show();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                levelIntent = new Intent(getApplicationContext(),SixNameQuizLevelActivity.class);
                levelIntent.putExtra("status","failed");
                levelIntent.putExtra("quiz",quizSelection);
                startActivity(levelIntent);
                finish();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                categoryIntent = new Intent(getApplicationContext(),QuizCategoryActivity.class);
                categoryIntent.putExtra("status","failed");
                categoryIntent.putExtra("quiz",quizSelection);
                startActivity(categoryIntent);
                finish();
            }
        });
    }

    /**
     * Shown after the last level; its single button goes to the categories with status passed.
     */
    private void showQuizCompletionPopup() {

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_quiz_completion);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonOk = dialog.findViewById(R.id.buttonOk);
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
     * Offered when lifeLine drops to 1. OK shows an interstitial and raises lifeLine by one, and
     * Cancel only closes the popup.
     */
    public void showPopupAdDialog(){

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_dialog_show_ad);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonOk= dialog.findViewById(R.id.buttonAdOk),buttonCancel=dialog.findViewById(R.id.buttonAdCancel);
        dialog.show();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ShowInterstitialAd();

                lifeLine++;
                // addLifeLine is used here rather than loadLifeLines because loadLifeLines only
                // hides hearts and cannot show one again.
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
     * Fills the screen for the question at index questionNo; questionNo must be within the list,
     * which onFinish checks before calling.
     */
    public void LoadQuestion(){

        resetButtons();
        // Shown one-based: index 0 of a six-item list reads 1/6.
        textViewQuestionCount.setText(String.valueOf(questionNo+1)+"/"+String.valueOf(quizQuestionList.size()));
        correctSlogan = quizQuestionList.get(questionNo);
        // The drawable is looked up by the lowercased image name at run time; getIdentifier
        // returns 0 when no drawable has that name.
        imageViewQuestion.setImageResource(getResources().getIdentifier(correctSlogan.getImage().toLowerCase(),"drawable",getPackageName()));

        // SloganQuizDatabase
        wrongOptionsList = new SloganQuizDAO().getRandomFiveOptions(getApplicationContext(),correctSlogan.getId());
        // Cleared per question so options from the previous question don't carry over.
        mixQuizOptions.clear();
        mixQuizOptions.add(correctSlogan);
        // The five wrong options come from the DAO for the current slogan's id; these indexed
        // reads need its list to hold at least five.
        mixQuizOptions.add(wrongOptionsList.get(0));
        mixQuizOptions.add(wrongOptionsList.get(1));
        mixQuizOptions.add(wrongOptionsList.get(2));
        mixQuizOptions.add(wrongOptionsList.get(3));
        mixQuizOptions.add(wrongOptionsList.get(4));

        quizOptionList.clear();
        for(Slogan slogan:mixQuizOptions)
            quizOptionList.add(slogan);

        // Slots A to F take the list in order, and each slot shows the slogan text while its tag
        // stores the name. The six reads need six distinct slogans in the set; with fewer, get(5)
        // throws IndexOutOfBoundsException.
        optionA.setText(quizOptionList.get(0).getSlogan());
        layoutOptionA.setTag(quizOptionList.get(0).getName());

        optionB.setText(quizOptionList.get(1).getSlogan());
        layoutOptionB.setTag(quizOptionList.get(1).getName());

        optionC.setText(quizOptionList.get(2).getSlogan());
        layoutOptionC.setTag(quizOptionList.get(2).getName());

        optionD.setText(quizOptionList.get(3).getSlogan());
        layoutOptionD.setTag(quizOptionList.get(3).getName());

        optionE.setText(quizOptionList.get(4).getSlogan());
        layoutOptionE.setTag(quizOptionList.get(4).getName());

        optionF.setText(quizOptionList.get(5).getSlogan());
        layoutOptionF.setTag(quizOptionList.get(5).getName());
    }
    /**
     * Each heart gets its own loaded animation instance.
     */
    public void animateLifeLines(){
        imageViewLife1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.heart_beat));
        imageViewLife2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.heart_beat));
        imageViewLife3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.heart_beat));
    }
    /**
     * Resets to three hearts. loadLifeLines(3) matches no case, so the hearts keep whatever
     * visibility they already have.
     */
    public void setLifeLines(){

        lifeLine = 3;
        loadLifeLines(lifeLine);
    }
    /**
     * Hides hearts from the left for counts 0 to 2 and never makes one visible, so it only fits a
     * count that has just gone down. The parameter shadows the field.
     */
    public void loadLifeLines(int lifeLine){

        switch (lifeLine)
        {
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
     * Sets all three hearts explicitly for counts 0 to 3, so it can show a hidden heart again; any
     * other count leaves them unchanged.
     */
    public void addLifeLine(int lifeLine){

        switch (lifeLine)
        {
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
     * Called at the start of each LoadQuestion to undo the locks and colours left by
     * answerControl.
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
     * UnityAds.initialize is called here, so this must run before the isInitialized check in
     * LoadInterstitialAd. The 320 by 50 banner is added to banner_ad right after its load is
     * requested.
     */
    public void LoadBannerAd(){

        banner_ad = findViewById(R.id.banner_ad);

        UnityAds.initialize(this, GameID,TestMode);

        final BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));

        bottomBanner.load();
        banner_ad.addView(bottomBanner);

    }


    /**
     * If the SDK isn't ready yet, a single load is retried after three seconds on a Handler of the
     * calling thread, without checking again.
     */
    public void LoadInterstitialAd(){

        if(UnityAds.isInitialized()){
            UnityAds.load(InterID);
        }else{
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
     * The ad is shown only when the SDK is initialized, and a new one is requested either way so
     * the next call has one loaded.
     */
    public void ShowInterstitialAd(){

        if(UnityAds.isInitialized()){
            UnityAds.show(this, InterID);
        }
        LoadInterstitialAd();
    }
}
