/*
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the calls that the app
 * makes. It serves no ads; it logs each call under the tag "UnityAds" so that a run shows when the
 * app asks for an interstitial.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class UnityAds {
    private static final String TAG = "UnityAds";
    private static boolean initialized;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
        Log.i(TAG, "initialize " + gameId + (testMode ? " (test mode)" : ""));
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId) {
        Log.i(TAG, "load " + placementId);
    }

    public static void show(Activity activity, String placementId) {
        Log.i(TAG, "show " + placementId);
    }
}
