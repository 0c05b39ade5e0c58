/*
 * Loads the bundled logoquiz.json asset, turns each element of its "logo" array into a Logo, and
 * hands back filtered, shuffled lists for the quiz screens. The level queries keep entries for one
 * level of the four- or six-logo mode. The option queries draw random distractors from the whole
 * file, leaving out one id. The class holds no fields, so every public query opens, reads and
 * parses the asset again, and calls may come in any order.
 */
package com.selneren.sloganquiz.db;

import android.content.Context;

import com.selneren.sloganquiz.model.Logo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogoQuizDAO {
    /**
     * Reads the whole named asset into a byte array and decodes it as UTF-8. Any IOException from
     * opening or reading is printed and turns into a null return, which the query methods below
     * pass straight to the JSONObject constructor.
     */
    public String getJsonFromAssets(Context context, String filename) {
        String json;
        try {
            InputStream inStream = context.getAssets().open(filename);
            int sizeOfFile = inStream.available();
            byte[] buffer = new byte[sizeOfFile];
            //read bytes in the file
            inStream.read(buffer);
            inStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns the entries whose fourlogolevel equals level and whose fourlogoquiz flag is "yes",
     * in random order. The list is empty when nothing matches. A missing or mistyped key in any
     * single entry throws JSONException from getInt or getString, and that makes the whole result
     * null rather than skipping the entry.
     */
    public ArrayList<Logo> getRandomFourLogos(Context context, int level) {
        ArrayList<Logo> logos = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(context, "logoquiz.json"));
            JSONArray jsonArray = jsonObject.getJSONArray("logo");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Both tests must pass, and equals("yes") is case-sensitive, so "Yes" does not
                // qualify.
                if (object.getInt("fourlogolevel") == level && object.getString("fourlogoquiz").equals("yes")) {
                    Logo logo = new Logo(object.getInt("id"),
                                        object.getString("name"),
                                        object.getString("image"),
                                        object.getString("slogan"),
                                        object.getString("fourlogoquiz"),
                                        object.getString("sixlogoquiz"),
                                        object.getInt("fourlogolevel"),
                                        object.getInt("sixlogolevel"));
                    logos.add(logo);
                }
            }
            // The shuffle gives each call its own question order; without it, questions would
            // follow file order.
            Collections.shuffle(logos);
            return logos;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like getRandomFourLogos, but filters on sixlogolevel and the sixlogoquiz flag.
     */
    public ArrayList<Logo> getRandomSixLogos(Context context, int level) {
        ArrayList<Logo> logos = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(context, "logoquiz.json"));
            JSONArray jsonArray = jsonObject.getJSONArray("logo");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.getInt("sixlogolevel") == level && object.getString("sixlogoquiz").equals("yes")) {
                    Logo logo = new Logo(object.getInt("id"),
                            object.getString("name"),
                            object.getString("image"),
                            object.getString("slogan"),
                            object.getString("fourlogoquiz"),
                            object.getString("sixlogoquiz"),
                            object.getInt("fourlogolevel"),
                            object.getInt("sixlogolevel"));
                    logos.add(logo);
                }
            }
            Collections.shuffle(logos);
            return logos;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For example, with ids 1 to 5, id 3, and a shuffled order of 4, 3, 1, 5, 2, the loop skips 3
     * and keeps 4, 1 and 5. It still visits 2, but the count stops it from being added.
     */
    public ArrayList<Logo> getRandomThreeOptions(Context context, int id) {
        ArrayList<Logo> logos = new ArrayList<>();

        ArrayList<Logo> sources = getAllLogos(context);
        Collections.shuffle(sources);
        int number = 0;
        for (int i = 0; i < sources.size(); i++) {
            // The check admits number 0, 1 and 2, so up to three options are returned, none with
            // the given id. There are fewer if the file holds fewer other entries.
            if(sources.get(i).getId() != id && number < 3) {
                logos.add(sources.get(i));
                number++;
            }
        }
        return logos;
    }

    /**
     * Same scheme as getRandomThreeOptions with a limit of five. The returned distractors keep
     * their shuffled order.
     */
    public ArrayList<Logo> getRandomFiveOptions(Context context, int id) {
        ArrayList<Logo> logos = new ArrayList<>();

        ArrayList<Logo> sources = getAllLogos(context);
        Collections.shuffle(sources);
        int number = 0;
        for (int i = 0; i < sources.size(); i++) {
            // This admits number 0 through 4, so up to five options are returned.
            if(sources.get(i).getId() != id && number < 5) {
                logos.add(sources.get(i));
                number++;
            }
        }
        return logos;
    }

    /**
     * Returns every entry in file order, unfiltered and unshuffled. Any JSONException yields null
     * instead of a partial list.
     */
    public ArrayList<Logo> getAllLogos(Context context) {
        ArrayList<Logo> logos = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(context, "logoquiz.json"));
            JSONArray jsonArray = jsonObject.getJSONArray("logo");
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Logo logo = new Logo(object.getInt("id"),
                        object.getString("name"),
                        object.getString("image"),
                        object.getString("slogan"),
                        object.getString("fourlogoquiz"),
                        object.getString("sixlogoquiz"),
                        object.getInt("fourlogolevel"),
                        object.getInt("sixlogolevel"));
                logos.add(logo);
            }
            return logos;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
