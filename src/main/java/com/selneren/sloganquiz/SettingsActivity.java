/*
 * Settings screen with buttons to close, send an email, rate the app in the store, toggle sound,
 * open the other-apps screen and reset saved quiz progress, plus a banner ad. The caller's setting
 * extra decides whether the reset row is shown and which saved levels ResetProgress deletes.
 * onCreate hides the status bar, then calls initiate to read that extra and the ad settings and to
 * wire every button, and then calls LoadBannerAd. The sound button keeps its label in step with
 * the stored sound preference. A confirmed reset restarts the app at the category screen in a
 * fresh task.
 */
package com.selneren.sloganquiz;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsActivity extends AppCompatActivity {

    private ImageView imageViewClose;
    private CircleImageView imageViewMail, imageViewRate, imageViewSound, imageViewApps, imageViewReset;
    private TextView textViewSound;

    /**
     * Shared by the other-apps click handler, which assigns a new intent on each click.
     */
    Intent intent;
    /**
     * Holds the reset popup so that its Yes and No handlers can dismiss it.
     */
    Dialog dialog;

    String GameID, BannerID, InterID;
    Boolean TestMode;
    LinearLayout banner_ad;

    private LinearLayout layoutResetProgress;

    /**
     * Tag taken from the caller's setting extra, such as main or fournamequizlevel. It is read
     * once in initiate and then drives both the reset row's visibility and ResetProgress.
     */
    private String quizSelection;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This will hide the System status bar
        setContentView(R.layout.activity_settings);
        // On API 30 and above the insets controller, when present, hides the status bar; otherwise
        // the fullscreen window flag does the same.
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

        quizSelection = getIntent().getStringExtra("setting");

        textViewSound = findViewById(R.id.textViewSound);
        imageViewClose = findViewById(R.id.imageViewClose);
        imageViewMail = findViewById(R.id.imageViewMail);
        imageViewSound = findViewById(R.id.imageViewSound);
        imageViewApps = findViewById(R.id.imageViewApps);
        imageViewReset = findViewById(R.id.imageViewReset);
        imageViewRate = findViewById(R.id.imageViewRate);

        layoutResetProgress = findViewById(R.id.layoutResetProgress);
        // Callers must supply the setting extra, because equals is called on it directly. The tag
        // quiz hides the reset row, and any other tag shows it.
        if( quizSelection.equals("quiz")) {
            layoutResetProgress.setVisibility(View.GONE);
        } else {
            layoutResetProgress.setVisibility(View.VISIBLE);
        }

        // The label shows what a tap will do: Mute while sound is on, and Unmute while it is off.
        if (CommonHelper.GetUserSoundPreference(getApplicationContext())) {
            textViewSound.setText("Mute");
            imageViewSound.setImageResource(R.drawable.mute_button);
        } else {
            textViewSound.setText("Unmute");
            imageViewSound.setImageResource(R.drawable.unmute_button);
        }

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                finish();

            }
        });

        imageViewMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                contactAction();


            }
        });

        imageViewRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                rateApp();


            }
        });

        imageViewSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                // The label on screen, not the stored preference, picks the branch. This works
                // because initiate set the label from the preference, and each branch updates the
                // image, the label and the preference together.
                if (textViewSound.getText().equals("Mute")) {

                    imageViewSound.setImageResource(R.drawable.unmute_button);
                    textViewSound.setText("Unmute");

                    CommonHelper.SetUserSoundPreference(getApplicationContext(), false);

                } else {
                    imageViewSound.setImageResource(R.drawable.mute_button);
                    textViewSound.setText("Mute");

                    CommonHelper.SetUserSoundPreference(getApplicationContext(), true);

                }


            }
        });

        imageViewApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                intent = new Intent(getApplicationContext(), AllAppsActivity.class);
                startActivity(intent);

            }
        });

        imageViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonHelper.ButtonClickSound(getApplicationContext());

                // Progress is reset only after confirming in the popup
                showResetProgressPopup();

            }
        });

    }

    /**
     * Plays the popup sound, then shows a confirmation dialog whose window background is
     * transparent. The dialog is stored in the field so the button handlers below can close it.
     */
    private void showResetProgressPopup () {

        CommonHelper.PopupWindowSound(getApplicationContext());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_dialog_reset_progress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Button buttonYes = dialog.findViewById(R.id.buttonYes);
        Button buttonNo = dialog.findViewById(R.id.buttonNo);

        dialog.show();


        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then clear progress, then open the category screen so it loads
                // the saved levels again. The task is cleared, so no screen with the old levels
                // stays behind it.
                dialog.dismiss();

                ResetProgress();

                Intent intent = new Intent(getApplicationContext(), QuizCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog and leaves all saved levels in place.
                dialog.dismiss();
            }
        });

    }

    /**
     * Deletes saved level data according to the tag. Each of the five quiz-level tags clears just
     * that quiz, and main clears all five. Any other value, such as quiz, matches no case and
     * deletes nothing.
     */
    public void ResetProgress() {
        switch (quizSelection) {

            case "fourimagequizlevel":
                QuizPreferenceHelper.DeleteFourImageQuizLevel(getApplicationContext());
                break;
            case "siximagequizlevel":
                QuizPreferenceHelper.DeleteSixImageQuizLevel(getApplicationContext());
                break;
            case "fournamequizlevel":
                QuizPreferenceHelper.DeleteFourNameQuizLevel(getApplicationContext());
                break;
            case "sixnamequizlevel":
                QuizPreferenceHelper.DeleteSixNameQuizLevel(getApplicationContext());
                break;
            case "wordquizlevel":
                QuizPreferenceHelper.DeleteWordQuizLevel(getApplicationContext());
                break;
            case "main":
                QuizPreferenceHelper.DeleteFourImageQuizLevel(getApplicationContext());
                QuizPreferenceHelper.DeleteSixImageQuizLevel(getApplicationContext());
                QuizPreferenceHelper.DeleteFourNameQuizLevel(getApplicationContext());
                QuizPreferenceHelper.DeleteSixNameQuizLevel(getApplicationContext());
                QuizPreferenceHelper.DeleteWordQuizLevel(getApplicationContext());
                break;
        }
    }

    /**
     * Sends the share subject and body from string resources as plain text through a chooser, so
     * the user picks the target app.
     */
    public void shareAction(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        String shareBody = getString(R.string.share_link_body);
        String shareSubject = getString(R.string.share_link_subject);

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with_friends)));
    }

    /**
     * Tries the store app's market scheme first. If no activity can handle it, the
     * ActivityNotFoundException leads to the same request sent as a web address for the store's
     * site.
     */
    public void rateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    private Intent rateIntentForUrl(String url) {
        // The link is the given base followed by ?id= and this app's package name, so both the
        // market and web forms point at the same listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url,
                getPackageName())));
        // NO_HISTORY drops the store screen from history once the user leaves it. MULTIPLE_TASK is
        // combined with NEW_DOCUMENT on API 21 and above, or with the deprecated
        // CLEAR_WHEN_TASK_RESET below that, to open the store apart from this app's task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    public void contactAction()
    {
        // Opens an email client chooser with a fixed mailto recipient and a prefilled subject
        // prefix.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","contact@quizmaker.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject: ");
        startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        // Settings finishes as soon as the chooser starts, so returning from the mail app lands on
        // the screen below settings.
        finish();
    }

    public  void LoadBannerAd()
    {
        banner_ad = findViewById(R.id.banner_ad);
        // Needs GameID, BannerID and TestMode from initiate, so initiate must run first. Unity Ads
        // is initialized before the 320 by 50 banner is created, loaded and added to the
        // container.
        UnityAds.initialize(this, GameID, TestMode);

        BannerView bannerView;
        // Create an Ad View
        bannerView = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
        bannerView.load();
        banner_ad.addView(bannerView);


    }
}
