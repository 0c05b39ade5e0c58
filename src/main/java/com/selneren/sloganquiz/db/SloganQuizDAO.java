/*
 * Reads the packaged sloganquiz.json asset and maps each object in its "slogan" array to a Slogan,
 * built from the same eight fields each time. The level methods pick the entries enabled for the
 * four- or six-choice slogan mode at a given level and shuffle them. The option methods shuffle
 * the full list and take a few entries whose id differs from the current question. There is no
 * cached state: each query reparses the file, so results from separate calls are independent
 * random draws.
 */
package com.selneren.sloganquiz.db;

import android.content.Context;

import com.selneren.sloganquiz.model.Slogan;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SloganQuizDAO {
    /**
     * Decodes the full asset as UTF-8 into one string. It prints the exception and returns null
     * when the asset can't be opened or read. That null reaches new JSONObject unchanged in every
     * caller.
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
     * Keeps slogans where foursloganlevel equals level and foursloganquiz is exactly "yes", then
     * shuffles them. No match gives an empty list. A JSONException from any entry, such as a
     * missing "image" key, discards all progress and returns null.
     */
    public ArrayList<Slogan> getRandomFourSlogans(Context context, int level) {
        ArrayList<Slogan> slogans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(context, "sloganquiz.json"));
            JSONArray jsonArray = jsonObject.getJSONArray("slogan");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.getInt("foursloganlevel") == level && object.getString("foursloganquiz").equals("yes")) {
                    Slogan slogan = new Slogan(object.getInt("id"),
                            object.getString("name"),
                            object.getString("image"),
                            object.getString("slogan"),
                            object.getString("foursloganquiz"),
                            object.getString("sixsloganquiz"),
                            object.getInt("foursloganlevel"),
                            object.getInt("sixsloganlevel"));
                    slogans.add(slogan);
                }
            }
            // Randomises question order per call; file order would otherwise be the play order.
            Collections.shuffle(slogans);
            return slogans;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mirrors getRandomFourSlogans, filtering on sixsloganlevel and sixsloganquiz instead.
     */
    public ArrayList<Slogan> getRandomSixSlogans(Context context, int level) {
        ArrayList<Slogan> slogans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(context, "sloganquiz.json"));
            JSONArray jsonArray = jsonObject.getJSONArray("slogan");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.getInt("sixsloganlevel") == level && object.getString("sixsloganquiz").equals("yes")) {
                    Slogan slogan = new Slogan(object.getInt("id"),
                            object.getString("name"),
                            object.getString("image"),
                            object.getString("slogan"),
                            object.getString("foursloganquiz"),
                            object.getString("sixsloganquiz"),
                            object.getInt("foursloganlevel"),
                            object.getInt("sixsloganlevel"));
                    slogans.add(slogan);
                }
            }
            Collections.shuffle(slogans);
            return slogans;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Worked case: slogans with ids 10, 11, 12, 13 and id 11, shuffled to 13, 11, 10, 12. The loop
     * skips 11 and collects 13, 10 and 12. A file holding only the question itself plus one other
     * yields a single option.
     */
    public ArrayList<Slogan> getRandomThreeOptions(Context context, int id) {
        ArrayList<Slogan> slogans = new ArrayList<>();

        ArrayList<Slogan> sources = getAllSlogans(context);
        Collections.shuffle(sources);
        int number = 0;
        for (int i = 0; i < sources.size(); i++) {
            // The guard passes for number 0, 1 and 2, so at most three options come back, all
            // with ids other than the given one. There are fewer if the file has fewer other
            // entries.
            if(sources.get(i).getId() != id && number < 3) {
                slogans.add(sources.get(i));
                number++;
            }
        }
        return slogans;
    }

    /**
     * Same selection as getRandomThreeOptions but capped at five. The loop always runs over the
     * whole list even after the cap is reached.
     */
    public ArrayList<Slogan> getRandomFiveOptions(Context context, int id) {
        ArrayList<Slogan> slogans = new ArrayList<>();

        ArrayList<Slogan> sources = getAllSlogans(context);
        Collections.shuffle(sources);
        int number = 0;
        for (int i = 0; i < sources.size(); i++) {
            // The guard passes for number 0 through 4, so at most five options are returned.
            if(sources.get(i).getId() != id && number < 5) {
                slogans.add(sources.get(i));
                number++;
            }
        }
        return slogans;
    }

    /**
     * Builds the full list in file order with no filtering or shuffling. Any malformed entry makes
     * the method return null.
     */
    public ArrayList<Slogan> getAllSlogans(Context context) {
        ArrayList<Slogan> slogans = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(getJsonFromAssets(context, "sloganquiz.json"));
            JSONArray jsonArray = jsonObject.getJSONArray("slogan");
            for(int i =0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Slogan slogan = new Slogan(object.getInt("id"),
                        object.getString("name"),
                        object.getString("image"),
                        object.getString("slogan"),
                        object.getString("foursloganquiz"),
                        object.getString("sixsloganquiz"),
                        object.getInt("foursloganlevel"),
                        object.getInt("sixsloganlevel"));
                slogans.add(slogan);
            }
            return slogans;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
