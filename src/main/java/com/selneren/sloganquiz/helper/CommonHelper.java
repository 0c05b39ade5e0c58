package com.selneren.sloganquiz.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.selneren.sloganquiz.R;

/**
 * Sounds, the sound preference and the word quiz's shared letter state.
 */
public class CommonHelper {
    private static final String PREFERENCES = "settings";
    private static final String SOUND = "sound";

    /** The word quiz's filled answer slots, '\0' where a slot is still empty. */
    public static char[] user_submit_answer;

    /** The letters that the word quiz adds as extra tiles; answers are lower-cased to match. */
    public static String[] alphabet_character = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    public static void ButtonClickSound(Context context) {
        playSound(context, R.raw.button_click);
    }

    public static void PopupWindowSound(Context context) {
        playSound(context, R.raw.popup_window);
    }

    public static void CorrectAnswerSound(Context context) {
        playSound(context, R.raw.correct_answer);
    }

    public static void WrongAnswerSound(Context context) {
        playSound(context, R.raw.wrong_answer);
    }

    // Plays only while the player has not muted; the player is released when the sound ends.
    private static void playSound(Context context, int sound) {
        if (!GetUserSoundPreference(context)) {
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(context, sound);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    /** True until the player mutes in Settings. */
    public static boolean GetUserSoundPreference(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(SOUND, true);
    }

    public static void SetUserSoundPreference(Context context, boolean sound) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(SOUND, sound).apply();
    }
}
