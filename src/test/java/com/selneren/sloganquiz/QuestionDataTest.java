/*
 * Checks the three question DAOs against the JSON assets they read. Each test parses the asset
 * again itself to build the expected set, then compares it with what a DAO returns. Logos and
 * slogans are matched by id and filtered by a per-quiz level key and a yes/no flag key. Words have
 * only a level and are matched by name. Every level from 1 to 17 of every quiz is covered.
 */
package com.selneren.sloganquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selneren.sloganquiz.db.LogoQuizDAO;
import com.selneren.sloganquiz.db.SloganQuizDAO;
import com.selneren.sloganquiz.db.WordQuizDAO;
import com.selneren.sloganquiz.model.Logo;
import com.selneren.sloganquiz.model.Slogan;
import com.selneren.sloganquiz.model.Word;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Job 16: the questions of each level of each quiz, from the JSON assets. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDataTest {
    /**
     * The Robolectric application, so the app's real assets are read.
     */
    private final Context context = App.context();

    /** What the asset holds for the level: the ids (or, for words, the names) with that level and flag. */
    private Set<Object> inAsset(String file, String key, String levelKey, String flagKey, int level) throws JSONException {
        // Reuses the DAO's own asset reader, so this test checks the filtering and not the file
        // reading.
        JSONArray rows = new JSONObject(new LogoQuizDAO().getJsonFromAssets(context, file)).getJSONArray(key);
        Set<Object> expected = new HashSet<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // A null flagKey stands for the word file, which has no quiz flag. For the other files
            // a row counts only when its flag is exactly "yes".
            if (row.getInt(levelKey) == level && (flagKey == null || row.getString(flagKey).equals("yes"))) {
                // Words are keyed by name because Word keeps no id.
                expected.add(flagKey == null ? row.getString("name") : row.get("id"));
            }
        }
        return expected;
    }

    private static <T> void assertLevel(Set<Object> expected, List<T> questions, Function<T, Object> key) {
        // Each level must offer at least six questions.
        assertTrue("at least six questions", questions.size() >= 6);
        // Set equality alone would hide a repeated question, so the size check follows. Expected
        // {3, 7, 9} with questions [3, 7, 7, 9] passes the set check but fails on size, 3 against
        // 4.
        assertEquals(expected, questions.stream().map(key).collect(Collectors.toSet()));
        assertEquals(expected.size(), questions.size());
    }

    @Test
    public void everyLevelOfEveryQuizGetsItsOwnQuestions() throws JSONException {
        LogoQuizDAO logos = new LogoQuizDAO();
        SloganQuizDAO slogans = new SloganQuizDAO();
        for (int level = 1; level <= 17; level++) {
            assertLevel(inAsset("logoquiz.json", "logo", "fourlogolevel", "fourlogoquiz", level),
                    logos.getRandomFourLogos(context, level), Logo::getId);
            assertLevel(inAsset("logoquiz.json", "logo", "sixlogolevel", "sixlogoquiz", level),
                    logos.getRandomSixLogos(context, level), Logo::getId);
            assertLevel(inAsset("sloganquiz.json", "slogan", "foursloganlevel", "foursloganquiz", level),
                    slogans.getRandomFourSlogans(context, level), Slogan::getId);
            assertLevel(inAsset("sloganquiz.json", "slogan", "sixsloganlevel", "sixsloganquiz", level),
                    slogans.getRandomSixSlogans(context, level), Slogan::getId);
            assertLevel(inAsset("wordquiz.json", "word", "level", null, level),
                    new WordQuizDAO().getRandomWords(context, level), Word::getName);
        }
    }

    @Test
    public void aLevelComesShuffled() {
        Set<List<Integer>> orders = new HashSet<>();
        Set<List<String>> wordOrders = new HashSet<>();
        // Ten reads of level 1 must give at least two distinct orders. Ten identical shuffles of
        // six or more items are possible but very unlikely.
        for (int i = 0; i < 10; i++) {
            orders.add(new LogoQuizDAO().getRandomFourLogos(context, 1).stream().map(Logo::getId).collect(Collectors.toList()));
            wordOrders.add(new WordQuizDAO().getRandomWords(context, 1).stream().map(Word::getName).collect(Collectors.toList()));
        }
        assertTrue(orders.size() > 1);
        assertTrue(wordOrders.size() > 1);
    }

    @Test
    public void wrongOptionsNeverHoldTheAskedOneAndFillSixOptions() {
        LogoQuizDAO logos = new LogoQuizDAO();
        SloganQuizDAO slogans = new SloganQuizDAO();
        Set<String> names = new HashSet<>();
        for (Logo logo : logos.getAllLogos(context)) {
            // Logo names must be unique, since the choice screens tell options apart by name.
            assertTrue("names are unique", names.add(logo.getName()));
            List<Integer> wrong = new ArrayList<>();
            logos.getRandomFiveOptions(context, logo.getId()).forEach(option -> wrong.add(option.getId()));
            // At least five wrong options, none of them the asked logo and none repeated, which is
            // enough for a six-option screen.
            assertTrue(wrong.size() >= 5);
            assertFalse(wrong.contains(logo.getId()));
            assertEquals(wrong.size(), new HashSet<>(wrong).size());
            assertFalse(logos.getRandomThreeOptions(context, logo.getId()).stream().anyMatch(o -> o.getId() == logo.getId()));
            // getIdentifier returns 0 when no drawable has that name, so every image must exist as
            // a resource.
            assertTrue(context.getResources().getIdentifier(logo.getImage(), "drawable", context.getPackageName()) != 0);
        }
        for (Slogan slogan : slogans.getAllSlogans(context)) {
            List<Slogan> wrong = slogans.getRandomFiveOptions(context, slogan.getId());
            assertTrue(wrong.size() >= 5);
            // A slogan's wrong options may not share the asked entry's name either, so one brand
            // never appears as both the right and a wrong option.
            assertFalse(wrong.stream().anyMatch(o -> o.getId() == slogan.getId() || o.getName().equals(slogan.getName())));
            assertTrue(slogans.getRandomThreeOptions(context, slogan.getId()).size() >= 3);
        }
    }

    @Test
    public void aMissingAssetReadsAsNull() {
        // A missing file gives null rather than an exception.
        assertNull(new LogoQuizDAO().getJsonFromAssets(context, "missing.json"));
    }
}
