/*
 * Robolectric tests for the settings screen, opened from the category screen, from a level list
 * and from a quiz, and for the other-apps screen it leads to. A @Before hook swaps in a media-info
 * provider that counts every media source the player prepares, so the sound test can tell whether
 * a sound played. The helpers read a category row's progress text, save one level for all five
 * quizzes, measure view edges in window coordinates and register a viewer activity for a URI, so
 * that a view intent resolves while activity checks are on. Each test taps through the screens and
 * checks text, saved preferences, dialogs or the intent sent.
 */
package com.selneren.sloganquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 10 to 15: the settings screen and the other-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Raised once per media source played; tests compare it before and after a step, so sounds
     * from the launch itself do not count.
     */
    private int soundsPlayed;

    @Before
    public void countSounds() {
        // The shadow player asks this provider whenever a data source is set; a 500 ms duration
        // with no preparation delay lets playback go on at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            soundsPlayed++;
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    private static Activity settingsFromHome() {
        App.tap(App.launch(), R.id.imageViewMenu);
        return App.next();
    }

    /**
     * Returns the progress text of the category row at that index, such as "5/17"; index 0 is the
     * quiz the level list opens and index 4 the word quiz.
     */
    private static String progress(Activity home, int category) {
        return ((TextView) App.item(home, R.id.rViewCategorySelect, category).findViewById(R.id.textViewProgress))
                .getText().toString();
    }

    /**
     * Gives all five quizzes the same saved level, so a reset shows which of them it cleared.
     */
    private static void saveAllLevels(int level) {
        QuizPreferenceHelper.SaveFourImageQuizLevel(App.context(), level);
        QuizPreferenceHelper.SaveSixImageQuizLevel(App.context(), level);
        QuizPreferenceHelper.SaveFourNameQuizLevel(App.context(), level);
        QuizPreferenceHelper.SaveSixNameQuizLevel(App.context(), level);
        QuizPreferenceHelper.SaveWordQuizLevel(App.context(), level);
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Index 1 of the location array is the y coordinate; index 0 is x.
        return location[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    /** Installs an app that views the address. */
    private static void install(String uri) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.View";
        // Only an ACTION_VIEW intent with exactly this URI resolves to the viewer; with
        // checkActivities(true), starting an intent that nothing resolves fails.
        shadowOf(App.context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), viewer);
    }

    @Test
    public void soundOnOrOff() {
        Activity settings = settingsFromHome();
        TextView label = settings.findViewById(R.id.textViewSound);
        // "Mute" is the label shown while sound is on, so it names the action a tap will take.
        assertEquals("Mute", label.getText().toString());
        int before = soundsPlayed;
        App.tap(settings, R.id.imageViewSound);
        // The tap that mutes still plays exactly one sound.
        assertEquals(before + 1, soundsPlayed);
        assertEquals("Unmute", label.getText().toString());
        assertFalse(CommonHelper.GetUserSoundPreference(App.context()));

        // A freshly opened settings screen reads the saved preference, so it must still show
        // "Unmute".
        Activity restarted = settingsFromHome();
        assertEquals("Unmute", ((TextView) restarted.findViewById(R.id.textViewSound)).getText().toString());
        CommonHelper.PopupWindowSound(restarted);
        CommonHelper.CorrectAnswerSound(restarted);
        CommonHelper.WrongAnswerSound(restarted);
        // While muted, none of the three sound helpers adds to the count.
        assertEquals(before + 1, soundsPlayed);

        App.tap(restarted, R.id.imageViewSound);
        assertEquals("Mute", ((TextView) restarted.findViewById(R.id.textViewSound)).getText().toString());
        assertTrue(CommonHelper.GetUserSoundPreference(App.context()));
        CommonHelper.WrongAnswerSound(restarted);
        // The unmute tap and the wrong-answer sound together add exactly one more play.
        assertEquals(before + 2, soundsPlayed);
    }

    @Test
    public void resetProgressFromALevelListClearsThatQuizOnly() {
        saveAllLevels(5);
        App.tap(App.item(App.launch(), R.id.rViewCategorySelect, 0));
        App.tap(App.next(), R.id.imageViewMenu);
        Activity settings = App.next();
        // Settings reached from a level list show the reset row.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layoutResetProgress).getVisibility());

        App.tap(settings, R.id.imageViewReset);
        // "No" closes the dialog and leaves the saved level at 5.
        App.tap(App.dialog(), R.id.buttonNo);
        assertFalse(App.dialog().isShowing());
        assertEquals(5, QuizPreferenceHelper.LoadFourImageQuizLevel(App.context()));

        App.tap(settings, R.id.imageViewReset);
        App.tap(App.dialog(), R.id.buttonYes);
        Activity home = App.next();
        assertSame(QuizCategoryActivity.class, home.getClass());
        // Only the quiz whose level list opened settings drops back to 1; the other four keep
        // 5/17.
        assertEquals("1/17", progress(home, 0));
        for (int category = 1; category < 5; category++) {
            assertEquals("5/17", progress(home, category));
        }
    }

    @Test
    public void resetFromTheCategoryScreenClearsAllFive() {
        saveAllLevels(9);
        Activity settings = settingsFromHome();
        // Compares window coordinates: the button's bottom edge must not pass the banner's top
        // edge.
        assertTrue("the reset button lies wholly above the banner", bottom(settings.findViewById(R.id.imageViewReset))
                <= top(settings.findViewById(R.id.banner_ad)));
        App.tap(settings, R.id.imageViewReset);
        App.tap(App.dialog(), R.id.buttonYes);
        Activity home = App.next();
        for (int category = 0; category < 5; category++) {
            // Reset from the category screen sets all five rows, indexes 0 to 4, back to 1/17.
            assertEquals("1/17", progress(home, category));
        }
    }

    @Test
    public void settingsOpenedFromAQuizHideTheResetRow() {
        // Category 4 and level 0 open a word quiz; its menu reaches settings without the reset
        // row.
        App.tap(App.item(App.launch(), R.id.rViewCategorySelect, 4));
        App.tap(App.item(App.next(), R.id.rViewLevelSelect, 0));
        App.tap(App.next(), R.id.imageViewMenu);
        assertEquals(View.GONE, App.next().findViewById(R.id.layoutResetProgress).getVisibility());
    }

    @Test
    public void contact() {
        Activity settings = settingsFromHome();
        App.tap(settings, R.id.imageViewMail);
        Intent chooser = App.sent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.hasExtra(Intent.EXTRA_SUBJECT));
        // The settings screen finishes after it hands off the mail intent.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With only a web viewer registered, rating sends the web store address.
        install("https://play.google.com/store/apps/details?id=com.selneren.sloganquiz");
        Activity settings = settingsFromHome();
        App.tap(settings, R.id.imageViewRate);
        assertEquals("https://play.google.com/store/apps/details?id=com.selneren.sloganquiz", App.sent().getDataString());

        // Once a market: viewer also resolves, the same tap sends the market: URI instead, so that
        // URI is tried first and the web address is the fallback.
        install("market://details?id=com.selneren.sloganquiz");
        App.tap(settings, R.id.imageViewRate);
        assertEquals("market://details?id=com.selneren.sloganquiz", App.sent().getDataString());
    }

    @Test
    public void otherApps() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.tap(settingsFromHome(), R.id.imageViewApps);
        Activity apps = App.next();
        assertSame(AllAppsActivity.class, apps.getClass());
        // The app list holds 13 entries; index 12 is the last.
        assertEquals(13, ((RecyclerView) apps.findViewById(R.id.rViewAllApps)).getAdapter().getItemCount());
        View nfl = App.item(apps, R.id.rViewAllApps, 12);
        assertEquals("NFL Quiz", ((TextView) nfl.findViewById(R.id.textViewAppName)).getText().toString());

        // Tapping an app follows the same market-first, web-fallback order as the rate button.
        install("https://play.google.com/store/apps/details?id=com.selneren.nflquiz");
        App.tap(nfl);
        assertEquals("https://play.google.com/store/apps/details?id=com.selneren.nflquiz", App.sent().getDataString());
        install("market://details?id=com.selneren.nflquiz");
        App.tap(nfl);
        assertEquals("market://details?id=com.selneren.nflquiz", App.sent().getDataString());

        App.tap(apps, R.id.imageViewClose);
        // Close finishes the other-apps screen.
        assertTrue(apps.isFinishing());
    }

    @Test
    public void share() {
        SettingsActivity settings = (SettingsActivity) settingsFromHome();
        // Calls the share method directly rather than through a view.
        settings.shareAction();
        Intent chooser = App.sent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(settings.getString(R.string.share_with_friends), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(settings.getString(R.string.share_link_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(settings.getString(R.string.share_link_body), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
