/*
 * Robolectric tests of the category list and the five level lists. They start from the launcher,
 * tap rows as a player would, and check which screen class each sent intent names and which extras
 * it carries. Four parallel arrays are indexed by the category's row position, so their order must
 * match the list on screen. Robolectric resets preferences between tests, so a quiz with nothing
 * saved shows level 1 of 17.
 */
package com.selneren.sloganquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selneren.sloganquiz.helper.QuizPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the category screen and the level lists. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    /**
     * Row labels in on-screen order; index i here matches index i in the three arrays below.
     */
    private static final String[] CATEGORIES = {"4 - Logos", "6 - Logos", "4 - Slogans", "6 - Slogans", "Slogan(Hard)"};
    private static final Class<?>[] LEVEL_SCREENS = {FourImageQuizLevelActivity.class, SixImageQuizLevelActivity.class,
            FourNameQuizLevelActivity.class, SixNameQuizLevelActivity.class, WordQuizLevelActivity.class};
    private static final Class<?>[] QUIZ_SCREENS = {FourImageQuizActivity.class, SixImageQuizActivity.class,
            FourNameQuizActivity.class, SixNameQuizActivity.class, WordQuizActivity.class};
    /**
     * The "setting" extra that each level screen sends to Settings; the strings match
     * QuizPreferenceHelper's keys.
     */
    private static final String[] SETTING_KEYS = {"fourimagequizlevel", "siximagequizlevel", "fournamequizlevel",
            "sixnamequizlevel", "wordquizlevel"};

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheFiveCategoriesAtTheirFirstLevel() {
        Activity home = App.launch();
        assertEquals(QuizCategoryActivity.class, home.getClass());
        for (int i = 0; i < CATEGORIES.length; i++) {
            View item = App.item(home, R.id.rViewCategorySelect, i);
            assertEquals(CATEGORIES[i], text(item, R.id.textViewQuiz));
            // Nothing is saved, so the preference default of 1 shows; every quiz has 17 levels.
            assertEquals("1/17", text(item, R.id.textViewProgress));
            assertEquals(17, ((ProgressBar) item.findViewById(R.id.progressBarQuiz)).getMax());
        }
        // The banner container must hold exactly one child view.
        assertEquals(1, ((android.view.ViewGroup) home.findViewById(R.id.banner_ad)).getChildCount());

        // The menu intent is only recorded, not started, so App.sent can check its target and
        // extra without running Settings.
        App.tap(home, R.id.imageViewMenu);
        Intent settings = App.sent();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("main", settings.getStringExtra("setting"));
    }

    @Test
    public void chooseALevel() {
        for (int i = 0; i < CATEGORIES.length; i++) {
            App.tap(App.item(App.launch(), R.id.rViewCategorySelect, i));
            Activity levels = App.next();
            assertSame(LEVEL_SCREENS[i], levels.getClass());
            assertEquals(17, ((RecyclerView) levels.findViewById(R.id.rViewLevelSelect)).getAdapter().getItemCount());
            // Position 1 is level 2, which is locked while the saved level is 1, so the row must
            // not accept taps.
            assertFalse(App.item(levels, R.id.rViewLevelSelect, 1).isClickable());

            App.tap(App.item(levels, R.id.rViewLevelSelect, 0));
            Intent quiz = App.sent();
            assertEquals(QUIZ_SCREENS[i].getName(), quiz.getComponent().getClassName());
            // The fallback 0 would appear here if the level extra were missing.
            assertEquals(1, quiz.getIntExtra("level", 0));
            assertEquals(CATEGORIES[i], quiz.getStringExtra("quiz"));

            App.tap(levels, R.id.imageViewMenu);
            assertEquals(SETTING_KEYS[i], App.sent().getStringExtra("setting"));
            // Back both finishes the level list and sends an intent back to the category screen,
            // which App.next then starts.
            App.tap(levels, R.id.imageViewBack);
            assertTrue(levels.isFinishing());
            assertSame(QuizCategoryActivity.class, App.next().getClass());
        }
    }

    @Test
    public void aSavedLevelOfThreeOpensLevelsOneToThreeOnly() {
        // Saved before launch so the category list reads 3 when it binds its first row.
        QuizPreferenceHelper.SaveFourImageQuizLevel(App.context(), 3);
        Activity home = App.launch();
        View category = App.item(home, R.id.rViewCategorySelect, 0);
        assertEquals("3/17", text(category, R.id.textViewProgress));
        assertEquals(3, ((ProgressBar) category.findViewById(R.id.progressBarQuiz)).getProgress());
        // The other quizzes keep their own key, so they still show 1/17.
        assertEquals("1/17", text(App.item(home, R.id.rViewCategorySelect, 1), R.id.textViewProgress));

        App.tap(category);
        Activity levels = App.next();
        for (int level = 1; level <= 17; level++) {
            // Levels count from 1 and list positions from 0, hence level - 1.
            View row = App.item(levels, R.id.rViewLevelSelect, level - 1);
            boolean open = level <= 3;
            assertEquals("Level " + level, text(row, R.id.textViewLevel));
            assertEquals(open, row.isClickable());
            assertEquals(open ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.imageViewBadge).getVisibility());
            // getCreatedFromResId tells which drawable resource the level image was loaded from:
            // the unlock icon for levels 1 to 3, the lock icon for 4 to 17.
            assertEquals(open ? R.drawable.drawable_unlock : R.drawable.drawable_lock,
                    shadowOf(((ImageView) row.findViewById(R.id.imageViewLevel)).getDrawable()).getCreatedFromResId());
        }
    }
}
