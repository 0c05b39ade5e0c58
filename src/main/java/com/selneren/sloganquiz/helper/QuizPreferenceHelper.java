/*
 * Stores, for each of the five quizzes, one int level in a single private SharedPreferences file.
 * Every public Load, Save and Delete method only picks its quiz's key and hands it to one of three
 * private helpers, so all five quizzes behave alike. The tests save and load through these same
 * methods to set up and check progress.
 */
package com.selneren.sloganquiz.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The highest unlocked level of each quiz. With nothing saved, or after a delete, it is 1, so the
 * first level of each quiz is open.
 */
public class QuizPreferenceHelper {
    /**
     * One file holds all five keys; the key strings equal the "setting" extras that the category
     * tests expect from the level screens.
     */
    private static final String PREFERENCES = "quiz_levels";
    private static final String FOUR_IMAGE = "fourimagequizlevel";
    private static final String SIX_IMAGE = "siximagequizlevel";
    private static final String FOUR_NAME = "fournamequizlevel";
    private static final String SIX_NAME = "sixnamequizlevel";
    private static final String WORD = "wordquizlevel";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static int load(Context context, String quiz) {
        // With no value saved, the default 1 is returned. Any int passed to save is stored as
        // given, with no range applied here.
        return preferences(context).getInt(quiz, 1);
    }

    private static void save(Context context, String quiz, int level) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // load right after a save sees the new level.
        preferences(context).edit().putInt(quiz, level).apply();
    }

    private static void delete(Context context, String quiz) {
        // Removing the key rather than storing 1 lets load fall back to its default on the next
        // read.
        preferences(context).edit().remove(quiz).apply();
    }

    /**
     * The Four and Six Image pairs, the Four and Six Name pairs and the word quiz below differ
     * only in the key they pass.
     */
    public static int LoadFourImageQuizLevel(Context context) {
        return load(context, FOUR_IMAGE);
    }

    public static void SaveFourImageQuizLevel(Context context, int level) {
        save(context, FOUR_IMAGE, level);
    }

    public static void DeleteFourImageQuizLevel(Context context) {
        delete(context, FOUR_IMAGE);
    }

    public static int LoadSixImageQuizLevel(Context context) {
        return load(context, SIX_IMAGE);
    }

    public static void SaveSixImageQuizLevel(Context context, int level) {
        save(context, SIX_IMAGE, level);
    }

    public static void DeleteSixImageQuizLevel(Context context) {
        delete(context, SIX_IMAGE);
    }

    public static int LoadFourNameQuizLevel(Context context) {
        return load(context, FOUR_NAME);
    }

    public static void SaveFourNameQuizLevel(Context context, int level) {
        save(context, FOUR_NAME, level);
    }

    public static void DeleteFourNameQuizLevel(Context context) {
        delete(context, FOUR_NAME);
    }

    public static int LoadSixNameQuizLevel(Context context) {
        return load(context, SIX_NAME);
    }

    public static void SaveSixNameQuizLevel(Context context, int level) {
        save(context, SIX_NAME, level);
    }

    public static void DeleteSixNameQuizLevel(Context context) {
        delete(context, SIX_NAME);
    }

    public static int LoadWordQuizLevel(Context context) {
        return load(context, WORD);
    }

    public static void SaveWordQuizLevel(Context context, int level) {
        save(context, WORD, level);
    }

    public static void DeleteWordQuizLevel(Context context) {
        delete(context, WORD);
    }
}
