/*
 * Parameterized Robolectric tests run once for each of the four choice quizzes. Each parameter row
 * gives the category's row position, the quiz and level screen classes, the option count, and that
 * quiz's load and save methods. Tests reach a quiz as a player does, through the launcher, the
 * category and the level list. They then read the screen's private quizQuestionList and questionNo
 * by reflection to know which option is right. App.idle advances the main looper, so the screens'
 * delayed steps, such as the 500 ms move to the next question, run on demand. Interstitial ads are
 * counted from UnityAds log lines.
 */
package com.selneren.sloganquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.selneren.sloganquiz.helper.QuizPreferenceHelper;
import com.selneren.sloganquiz.model.Logo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** Jobs 3 to 6 and 9: the four screens where the player picks one of four or six options. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChoiceQuizTest {
    /**
     * Option ids A to F; a four-option screen has only the first four, so loops stop at options.
     */
    private static final int[] OPTIONS = {R.id.layoutOptionA, R.id.layoutOptionB, R.id.layoutOptionC,
            R.id.layoutOptionD, R.id.layoutOptionE, R.id.layoutOptionF};
    private static final int[] HEARTS = {R.id.imageViewLife1, R.id.imageViewLife2, R.id.imageViewLife3};

    /**
     * The name pattern {1} labels each run with its quiz screen class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {0, FourImageQuizActivity.class, FourImageQuizLevelActivity.class, 4,
                        (Function<Context, Integer>) QuizPreferenceHelper::LoadFourImageQuizLevel,
                        (BiConsumer<Context, Integer>) QuizPreferenceHelper::SaveFourImageQuizLevel},
                {1, SixImageQuizActivity.class, SixImageQuizLevelActivity.class, 6,
                        (Function<Context, Integer>) QuizPreferenceHelper::LoadSixImageQuizLevel,
                        (BiConsumer<Context, Integer>) QuizPreferenceHelper::SaveSixImageQuizLevel},
                {2, FourNameQuizActivity.class, FourNameQuizLevelActivity.class, 4,
                        (Function<Context, Integer>) QuizPreferenceHelper::LoadFourNameQuizLevel,
                        (BiConsumer<Context, Integer>) QuizPreferenceHelper::SaveFourNameQuizLevel},
                {3, SixNameQuizActivity.class, SixNameQuizLevelActivity.class, 6,
                        (Function<Context, Integer>) QuizPreferenceHelper::LoadSixNameQuizLevel,
                        (BiConsumer<Context, Integer>) QuizPreferenceHelper::SaveSixNameQuizLevel},
        });
    }

    private final int category;
    private final Class<?> quizScreen;
    private final Class<?> levelScreen;
    private final int options;
    private final Function<Context, Integer> savedLevel;
    private final BiConsumer<Context, Integer> saveLevel;

    public ChoiceQuizTest(int category, Class<?> quizScreen, Class<?> levelScreen, int options,
                          Function<Context, Integer> savedLevel, BiConsumer<Context, Integer> saveLevel) {
        this.category = category;
        this.quizScreen = quizScreen;
        this.levelScreen = levelScreen;
        this.options = options;
        this.savedLevel = savedLevel;
        this.saveLevel = saveLevel;
    }

    /** Launcher, then this quiz's category, then the level's row. */
    private Activity openLevel(int level) {
        // category is the row position in the launcher list, and level - 1 is the row in the level
        // list.
        App.tap(App.item(App.launch(), R.id.rViewCategorySelect, category));
        Activity levels = App.next();
        App.tap(App.item(levels, R.id.rViewLevelSelect, level - 1));
        Activity quiz = App.next();
        assertSame(quizScreen, quiz.getClass());
        return quiz;
    }

    private static String rightName(Activity quiz) {
        // The right answer is the Logo at index questionNo of the question list; the cast also
        // holds on slogan screens because Slogan extends Logo.
        return ((Logo) ((List<?>) App.field(quiz, "quizQuestionList")).get((int) App.field(quiz, "questionNo"))).getName();
    }

    /** A clickable option that is the right one, or a wrong one. */
    private View option(Activity quiz, boolean right) {
        for (int i = 0; i < options; i++) {
            View option = quiz.findViewById(OPTIONS[i]);
            // Each option's tag is compared with the right brand name. A wrong option already
            // picked is no longer clickable, so it is passed over to find a fresh one.
            if (option.getTag().equals(rightName(quiz)) == right && option.isClickable()) {
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    private void answerRight(Activity quiz) {
        App.tap(option(quiz, true));
        // 500 ms covers the pause before the next question appears, as playALevel checks.
        App.idle(500);
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN then UP at the view's centre with one shared timestamp, so the view reads them
            // as a short tap rather than a long press.
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            // Obtained events come from a shared pool and are handed back with recycle.
            event.recycle();
        }
        App.idle(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int heartsShown(Activity quiz) {
        int shown = 0;
        for (int heart : HEARTS) {
            shown += quiz.findViewById(heart).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** The screen as it is drawn for the user. */
    private static Bitmap drawn(Activity quiz) {
        // The decor view spans the whole window, so the bitmap holds every view as it is drawn at
        // this moment.
        View screen = quiz.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        return drawn;
    }

    private static int centre(Bitmap drawn, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Window coordinates match the bitmap's pixels because the bitmap was drawn from the decor
        // view at its origin.
        return drawn.getPixel(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static long interstitials() {
        // Each UnityAds log line starting with "show" counts as one interstitial shown.
        return ShadowLog.getLogsForTag("UnityAds").stream().filter(log -> log.msg.startsWith("show")).count();
    }

    private void finishLevel(Activity quiz) {
        // One right answer per question in the list clears the level.
        for (int i = questions(quiz); i > 0; i--) {
            answerRight(quiz);
        }
    }

    private int questions(Activity quiz) {
        return ((List<?>) App.field(quiz, "quizQuestionList")).size();
    }

    @Test
    public void playALevel() {
        Activity quiz = openLevel(1);
        int total = questions(quiz);
        assertEquals("LEVEL 1", text(quiz, R.id.textViewLevel));
        assertEquals("1/" + total, text(quiz, R.id.textViewQuestionCount));
        // Options beyond this quiz's count are absent from its layout.
        for (int i = options; i < OPTIONS.length; i++) {
            assertNull(quiz.findViewById(OPTIONS[i]));
        }

        View wrong = option(quiz, false);
        App.tap(wrong);
        // A wrong pick marks the option with the wrong-answer background, locks it and takes one
        // of the three hearts.
        assertEquals(R.drawable.drawable_image_button_wrong_answer_background, background(wrong));
        assertFalse(wrong.isClickable());
        assertEquals(2, heartsShown(quiz));

        View right = option(quiz, true);
        App.tap(right);
        assertEquals(R.drawable.drawable_image_button_correct_answer_background, background(right));
        // The counter moves only after the 500 ms delay, not on the tap itself.
        assertEquals("1/" + total, text(quiz, R.id.textViewQuestionCount));
        App.idle(500);
        assertEquals("2/" + total, text(quiz, R.id.textViewQuestionCount));
        // The next question makes every option clickable again, including the one picked wrongly
        // before.
        assertTrue(wrong.isClickable());

        for (int i = 2; i <= total; i++) {
            // The count is checked before question i is answered. No interstitial has shown
            // through question 5, and exactly one from question 6 on. With 8 questions, the checks
            // for i = 2 to 5 expect 0, and those for i = 6 to 8 expect 1.
            assertEquals(i > 5 ? 1 : 0, interstitials());
            answerRight(quiz);
        }
        assertEquals(1, interstitials());
        // Finishing level 1 raises the saved level from 1 to 2.
        assertEquals(2, (int) savedLevel.apply(quiz));
        App.tap(App.dialog(), R.id.buttonOk);
        assertTrue(quiz.isFinishing());
        assertSame(levelScreen, App.next().getClass());
    }

    @Test
    public void aLevelEndRaisesTheSavedLevelOnlyAndTheLastShowsQuizComplete() {
        // With 5 saved, finishing level 2 must leave 5, because only a level at the saved one
        // raises it.
        saveLevel.accept(App.context(), 5);
        Activity quiz = openLevel(2);
        finishLevel(quiz);
        assertEquals(5, (int) savedLevel.apply(quiz));
        Dialog complete = App.dialog();
        // An ordinary level-end dialog has a Cancel button, and it leads to the category screen.
        assertNotNull(complete.findViewById(R.id.buttonCancel));
        App.tap(complete, R.id.buttonCancel);
        assertSame(QuizCategoryActivity.class, App.next().getClass());

        // Level 17 is the last, so finishing it keeps 17 and shows a dialog without Cancel.
        saveLevel.accept(App.context(), 17);
        quiz = openLevel(17);
        finishLevel(quiz);
        assertEquals(17, (int) savedLevel.apply(quiz));
        Dialog quizComplete = App.dialog();
        assertNull(quizComplete.findViewById(R.id.buttonCancel));
        App.tap(quizComplete, R.id.buttonOk);
        assertSame(QuizCategoryActivity.class, App.next().getClass());
    }

    @Test
    public void tapsDuringTheDelayAfterARightPickChangeNothing() {
        Activity quiz = openLevel(1);
        int total = questions(quiz);
        View right = option(quiz, true);
        View wrong = option(quiz, false);
        // The second tap on the right option and the tap on a wrong one land inside the delay.
        // Neither may advance again or cost a heart, which the checks after idling confirm.
        touch(right);
        touch(right);
        touch(wrong);
        App.idle(500);
        assertEquals("2/" + total, text(quiz, R.id.textViewQuestionCount));
        assertEquals(3, heartsShown(quiz));

        for (int i = 2; i < total; i++) {
            answerRight(quiz);
        }
        // On the last question a double tap must end the level once: the saved level must read 2,
        // not 3.
        right = option(quiz, true);
        touch(right);
        touch(right);
        App.idle(500);
        assertEquals(2, (int) savedLevel.apply(quiz));
    }

    @Test
    public void wrongPicksCostHeartsAndOneWithNoHeartLeftFailsTheLevel() {
        Activity quiz = openLevel(1);
        // Two wrong picks leave one heart and open the extra-life dialog; cancelling closes it
        // without restoring a heart.
        App.tap(option(quiz, false));
        App.tap(option(quiz, false));
        assertEquals(1, heartsShown(quiz));
        Dialog extraLife = App.dialog();
        assertTrue(extraLife.isShowing());
        App.tap(extraLife, R.id.buttonAdCancel);
        assertFalse(extraLife.isShowing());
        assertEquals(1, heartsShown(quiz));

        // A third wrong pick takes the last heart. The latest dialog is still the same object, so
        // no new one was opened.
        App.tap(option(quiz, false));
        assertEquals(0, heartsShown(quiz));
        assertSame(extraLife, App.dialog());
        // With no heart left, a right answer is still accepted, but the next wrong pick fails the
        // level and keeps the saved level at 1.
        answerRight(quiz);
        App.tap(option(quiz, false));
        Dialog failed = App.dialog();
        assertTrue(failed.isShowing());
        App.tap(failed, R.id.buttonOk);
        assertSame(levelScreen, App.next().getClass());
        assertEquals(1, (int) savedLevel.apply(quiz));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLostHeartIsNoLongerDrawnOnceThePulseEnds() {
        Activity quiz = openLevel(1);
        App.tap(option(quiz, false));
        // Idles for the full length of the heart_beat animation, so the lost heart's pulse has
        // ended before the screen is drawn.
        App.idle(AnimationUtils.loadAnimation(quiz, R.anim.heart_beat).computeDurationHint());
        // The heart colour is taken from the drawable's fill. The first heart, which was lost,
        // must not show it at its centre, and the third must.
        int heart = ((GradientDrawable) quiz.getDrawable(R.drawable.heart)).getColor().getDefaultColor();
        Bitmap drawn = drawn(quiz);
        assertNotEquals(heart, centre(drawn, quiz.findViewById(R.id.imageViewLife1)));
        assertEquals(heart, centre(drawn, quiz.findViewById(R.id.imageViewLife3)));
    }

    @Test
    public void tradeAnAdForALife() {
        Activity quiz = openLevel(1);
        App.tap(option(quiz, false));
        App.tap(option(quiz, false));
        // Accepting the ad restores one heart, so two show, and one interstitial is logged.
        App.tap(App.dialog(), R.id.buttonAdOk);
        assertEquals(2, heartsShown(quiz));
        assertEquals(1, interstitials());
    }

    @Test
    public void backOpensTheLevelListAndMenuTheSettingsWithoutReset() {
        Activity quiz = openLevel(1);
        App.tap(quiz, R.id.imageViewMenu);
        Intent settings = App.sent();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The quiz screen sends "quiz" as its setting extra, unlike the category screen's "main".
        assertEquals("quiz", settings.getStringExtra("setting"));
        App.tap(quiz, R.id.imageViewBack);
        assertSame(levelScreen, App.next().getClass());
        assertTrue(quiz.isFinishing());
    }
}
