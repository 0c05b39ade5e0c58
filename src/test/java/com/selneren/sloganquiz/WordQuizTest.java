/*
 * Robolectric tests of level 1 of the word quiz, reached through category 4 and level 0. They read
 * the activity's answer, suggestion letters, lives and question number, plus the slot array shared
 * through CommonHelper.user_submit_answer, where an empty slot holds '\0'. Tiles are built
 * straight from the suggestion adapter and tapped. The helpers spell an answer, find a tile whose
 * letter is not in it and count the hearts shown. The tests check how taps fill slots, what lives
 * and hints cost, the extra-life, failed and level-complete dialogs, the saved level and the
 * "show" lines logged under the tag "UnityAds".
 */
package com.selneren.sloganquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.selneren.sloganquiz.helper.CommonHelper;
import com.selneren.sloganquiz.helper.QuizPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 7, 8 and 9 in the word quiz, Slogan(Hard). */
@RunWith(RobolectricTestRunner.class)
public class WordQuizTest {

    private static WordQuizActivity openLevelOne() {
        App.tap(App.item(App.launch(), R.id.rViewCategorySelect, 4));
        App.tap(App.item(App.next(), R.id.rViewLevelSelect, 0));
        return (WordQuizActivity) App.next();
    }

    /** The tile of the letter as the suggestion grid shows it. */
    private static View tile(WordQuizActivity quiz, int position) {
        // A null convertView makes the adapter build a new tile each call, so it reflects every
        // tap so far.
        return quiz.sloganSuggestionAdapter.getView(position, null, quiz.gridViewSuggestion);
    }

    /** Taps a shown tile of the letter; fails when there is none. */
    private static void tap(WordQuizActivity quiz, char letter) {
        // Finds the first suggestion entry equal to the letter, as a one-character string.
        int position = quiz.suggestSource.indexOf(String.valueOf(letter));
        assertTrue("no tile " + letter, position >= 0);
        App.tap(tile(quiz, position));
    }

    private static int wrongTile(WordQuizActivity quiz) {
        for (int i = 0; i < quiz.suggestSource.size(); i++) {
            // A tile is wrong when its letter is not in the answer; entries equal to the string
            // "null" are skipped.
            if (!quiz.correct_answer.contains(quiz.suggestSource.get(i)) && !quiz.suggestSource.get(i).equals("null")) {
                return i;
            }
        }
        throw new AssertionError("no wrong tile");
    }

    private static int heartsShown(WordQuizActivity quiz) {
        // Counts the visible heart images, from 0 to 3.
        return (quiz.imageViewLife1.getVisibility() == View.VISIBLE ? 1 : 0)
                + (quiz.imageViewLife2.getVisibility() == View.VISIBLE ? 1 : 0)
                + (quiz.imageViewLife3.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /** Spells the name tile by tile: each letter fills the first free slot that holds it, and only that. */
    private static void spell(WordQuizActivity quiz) {
        String name = quiz.correct_answer;
        for (int i = 0; i < name.length(); i++) {
            // A space has no tile, so its slot stays '\0'.
            if (name.charAt(i) == ' ') {
                continue;
            }
            int position = quiz.suggestSource.indexOf(String.valueOf(name.charAt(i)));
            // The slot array is shared and changed in place, so a copy is needed to compare
            // against.
            char[] before = CommonHelper.user_submit_answer.clone();
            tap(quiz, name.charAt(i));
            // The expected array after the tap: only slot i takes the letter.
            before[i] = name.charAt(i);
            // Turns '\0' into a space so gaps match the name. For "AB C", after tapping C at i = 3
            // the slots "AB\0C" read "AB C", which equals substring(0, 4).
            assertEquals(name.substring(0, i + 1), new String(CommonHelper.user_submit_answer).substring(0, i + 1).replace('\0', ' '));
            assertEquals(new String(before), new String(CommonHelper.user_submit_answer));
            // The used tile is hidden but keeps its place in the grid (INVISIBLE, not GONE).
            assertEquals(View.INVISIBLE, tile(quiz, position).getVisibility());
        }
    }

    private static String slots(WordQuizActivity quiz) {
        return new String(CommonHelper.user_submit_answer);
    }

    @Test
    public void playSloganHard() {
        WordQuizActivity quiz = openLevelOne();
        int total = quiz.quizQuestionList.size();
        assertEquals("LEVEL 1", quiz.textViewLevel.getText().toString());
        assertEquals("1/" + total, quiz.textViewQuestionCount.getText().toString());
        assertEquals(quiz.quizQuestionList.get(0).getSlogan(), quiz.textViewQuestion.getText().toString());
        for (char letter : quiz.correct_answer.replace(" ", "").toCharArray()) {
            assertTrue(quiz.suggestSource.contains(String.valueOf(letter)));
        }
        // There are more tiles than letters, so extra letters are always on offer.
        assertTrue(quiz.suggestSource.size() > quiz.correct_answer.replace(" ", "").length());

        boolean sawAGap = false;
        for (int question = 1; question <= total; question++) {
            assertEquals(question + "/" + total, quiz.textViewQuestionCount.getText().toString());
            int gap = quiz.correct_answer.indexOf(' ');
            spell(quiz);
            if (gap >= 0) {
                sawAGap = true;
                assertEquals('\0', CommonHelper.user_submit_answer[gap]);
                assertEquals(View.INVISIBLE, quiz.sloganAnswerAdapter.getView(gap, null, quiz.gridViewAnswer).getVisibility());
            }
            assertEquals(3, quiz.lifeLine);
            // Lets 500 ms pass so the delayed move to the next question or the level-complete
            // dialog can happen.
            App.idle(500);
            // The count is cumulative, so one "show" is logged from question 5 on and none before
            // it or after it within the level.
            assertEquals(question >= 5 ? 1 : 0,
                    ShadowLog.getLogsForTag("UnityAds").stream().filter(log -> log.msg.startsWith("show")).count());
        }
        assertTrue("level 1 has Burger King", sawAGap);
        // Finishing level 1 saves level 2 as reached.
        assertEquals(2, QuizPreferenceHelper.LoadWordQuizLevel(quiz));
        App.tap(App.dialog(), R.id.buttonOk);
        assertSame(WordQuizLevelActivity.class, App.next().getClass());
    }

    @Test
    public void lettersNotInTheNameCostHeartsAndBelowZeroFailTheLevel() {
        WordQuizActivity quiz = openLevelOne();
        int wrong = wrongTile(quiz);
        App.tap(tile(quiz, wrong));
        assertEquals(2, heartsShown(quiz));
        // A wrong letter fills no slot; spaces are mapped to '\0' so the whole row compares as
        // empty.
        assertEquals("\0".repeat(quiz.correct_answer.length()), slots(quiz).replace(' ', '\0'));
        App.tap(tile(quiz, wrong));
        assertEquals(1, heartsShown(quiz));
        // The extra-life offer appears when one heart is left.
        Dialog extraLife = App.dialog();
        assertTrue(extraLife.isShowing());
        App.tap(extraLife, R.id.buttonAdOk);
        // Accepting the offer logs one "show" and restores one heart, from 1 to 2.
        assertEquals(2, heartsShown(quiz));
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").stream().filter(log -> log.msg.startsWith("show")).count());

        App.tap(tile(quiz, wrong));
        // Cancel declines the offer and keeps 1 heart, so the next wrong tap takes the count to 0.
        App.tap(App.dialog(), R.id.buttonAdCancel);
        App.tap(tile(quiz, wrong));
        assertEquals(0, heartsShown(quiz));
        App.tap(tile(quiz, wrong));
        // A wrong tap at 0 hearts fails the level; its cancel button leads back to the category
        // screen, and the saved level stays 1.
        Dialog failed = App.dialog();
        assertNotNull(failed.findViewById(R.id.buttonCancel));
        App.tap(failed, R.id.buttonCancel);
        assertSame(QuizCategoryActivity.class, App.next().getClass());
        assertEquals(1, QuizPreferenceHelper.LoadWordQuizLevel(quiz));
    }

    @Test
    public void aRightLetterPlaysNoWrongSound() {
        // Builds the same kind of DataSource the player receives for the wrong-answer raw
        // resource, so the provider can count only that sound.
        DataSource wrongSound = DataSource.toDataSource("android.resource://" + App.context().getPackageName() + "/" + R.raw.wrong_answer);
        int[] wrongSounds = {0};
        // Set before the quiz opens, so that any sound it plays is counted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            wrongSounds[0] += source.equals(wrongSound) ? 1 : 0;
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        WordQuizActivity quiz = openLevelOne();
        tap(quiz, quiz.correct_answer.charAt(0));
        assertEquals(0, wrongSounds[0]);
        App.tap(tile(quiz, wrongTile(quiz)));
        assertEquals(1, wrongSounds[0]);
    }

    @Test
    public void aRecycledTileShowsTheLetterOfItsNewPosition() {
        WordQuizActivity quiz = openLevelOne();
        int other = 1;
        // Looks for a later position whose letter differs from position 0.
        while (quiz.suggestSource.get(other).equals(quiz.suggestSource.get(0))) {
            other++;
        }
        // Reuses tile 0 as the convertView; the adapter must set the new letter rather than keep
        // the old one.
        Button recycled = (Button) quiz.sloganSuggestionAdapter.getView(other, tile(quiz, 0), quiz.gridViewSuggestion);
        assertEquals(quiz.suggestSource.get(other), recycled.getText().toString());
    }

    @Test
    public void theExtraLifePopupStillClosesWhenAHintEndsTheLevelBehindIt() {
        WordQuizActivity quiz = openLevelOne();
        // Spells every question but the last.
        for (int i = quiz.quizQuestionList.size(); i > 1; i--) {
            spell(quiz);
            App.idle(500);
        }
        String name = quiz.correct_answer;
        // Picks a letter that occurs only once in the last name, so leaving it out leaves exactly
        // one slot for the hint.
        char once = (char) name.chars().filter(c -> c != ' ' && name.indexOf(c) == name.lastIndexOf(c)).findFirst().getAsInt();
        for (char letter : name.toCharArray()) {
            if (letter != ' ' && letter != once) {
                tap(quiz, letter);
            }
        }
        // The wrong tap takes hearts from 3 to 2, and the hint then costs one more and opens the
        // extra-life offer.
        App.tap(tile(quiz, wrongTile(quiz)));
        App.tap(quiz.imageViewHint);
        Dialog extraLife = App.dialog();
        App.idle(500);
        // After the delay the level-complete dialog opens as a separate dialog on top of the
        // offer.
        Dialog levelComplete = App.dialog();
        assertNotSame(extraLife, levelComplete);
        App.tap(extraLife, R.id.buttonAdOk);
        assertFalse(extraLife.isShowing());
        assertTrue(levelComplete.isShowing());
        // Accepting the offer closes only that dialog and puts hearts back to 2.
        assertEquals(2, heartsShown(quiz));
    }

    @Test
    public void useAHint() {
        WordQuizActivity quiz = openLevelOne();
        String name = quiz.correct_answer;
        // True when the last letter also occurs earlier; such a question is spelled and the next
        // one used.
        if (name.indexOf(name.charAt(name.length() - 1)) < name.length() - 1) {
            spell(quiz);
            App.idle(500);
            name = quiz.correct_answer;
        }
        for (int i = 0; i < name.length() - 1; i++) {
            if (name.charAt(i) != ' ') {
                tap(quiz, name.charAt(i));
            }
        }
        int question = quiz.questionNo;
        // With every letter but the last placed, the hint fills the last slot, costs one life (3
        // to 2) and completes the question.
        App.tap(quiz.imageViewHint);
        assertEquals(name, slots(quiz).replace('\0', ' '));
        assertEquals(2, quiz.lifeLine);
        App.idle(500);
        assertEquals(question + 1, quiz.questionNo);

        App.tap(quiz.imageViewHint);
        String hint = slots(quiz).replace("\0", "");
        assertEquals(1, hint.length());
        // On a fresh question the hint places one letter at the first index where the answer has
        // it; lives drop to 1 and the extra-life offer opens.
        assertEquals(quiz.correct_answer.indexOf(hint), slots(quiz).indexOf(hint));
        assertEquals(1, quiz.lifeLine);
        App.tap(App.dialog(), R.id.buttonAdCancel);

        App.tap(tile(quiz, wrongTile(quiz)));
        assertEquals(0, quiz.lifeLine);
        // At 0 lives the hint places nothing and shows a dialog with buttonHelpOk.
        App.tap(quiz.imageViewHint);
        assertEquals(hint, slots(quiz).replace("\0", ""));
        assertNotNull(App.dialog().findViewById(R.id.buttonHelpOk));
    }

    @Test
    public void noHintWhenEveryLetterOfTheNameIsPlaced() {
        WordQuizActivity quiz = openLevelOne();
        // Moves on until the answer has a repeated letter.
        while (quiz.correct_answer.replace(" ", "").chars().distinct().count() == quiz.correct_answer.replace(" ", "").length()) {
            spell(quiz);
            App.idle(500);
        }
        String name = quiz.correct_answer;
        for (int i = 0; i < name.length(); i++) {
            // Taps only the first occurrence of each letter. For "ABBA" that fills "AB\0\0".
            if (name.charAt(i) != ' ' && name.indexOf(name.charAt(i)) == i) {
                tap(quiz, name.charAt(i));
            }
        }
        String placed = slots(quiz);
        App.tap(quiz.imageViewHint);
        // With every distinct letter already placed, the hint changes no slot, costs no life and
        // only shows a dialog.
        assertEquals(placed, slots(quiz));
        assertEquals(3, quiz.lifeLine);
        Dialog noHint = App.dialog();
        assertTrue(noHint.isShowing());
        App.tap(noHint, R.id.buttonHelpOk);
        assertFalse(noHint.isShowing());
    }
}
