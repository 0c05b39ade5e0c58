/*
 * Reads the word quiz's JSON asset through LogoQuizDAO's asset reader, keeps only the entries of
 * one level and returns them as Word objects in random order.
 */
package com.selneren.sloganquiz.db;

import android.content.Context;

import com.selneren.sloganquiz.model.Word;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordQuizDAO {
    /**
     * The level's words from wordquiz.json, shuffled; null when the file cannot be parsed.
     */
    public ArrayList<Word> getRandomWords(Context context, int level) {
        ArrayList<Word> words = new ArrayList<>();
        try {
            // The whole asset is read and parsed again on every call; nothing is cached between
            // levels.
            JSONObject jsonObject = new JSONObject(new LogoQuizDAO().getJsonFromAssets(context, "wordquiz.json"));
            JSONArray jsonArray = jsonObject.getJSONArray("word");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Entries of other levels are skipped, so a level with no entries gives an empty
                // list, not null.
                if (object.getInt("level") == level) {
                    words.add(new Word(object.getString("name"), object.getString("slogan")));
                }
            }
            Collections.shuffle(words);
            return words;
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key or malformed entry anywhere in the file aborts the whole read, so
            // callers get null and never a partial list.
            return null;
        }
    }
}
