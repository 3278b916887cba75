// Stand-in for the Chartboost ad SDK, which no registry serves: it logs what the game asks for,
// and keeps a shown interstitial on screen until back takes it off.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {

    private static final String TAG = "Chartboost";
    private static String shownLocation;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId + " " + appSignature);
    }

    public static void setLoggingLevel(CBLogging.Level level) {}
    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void cacheInterstitial(String location) { Log.i(TAG, "cacheInterstitial " + location); }
    public static void cacheMoreApps(String location) { Log.i(TAG, "cacheMoreApps " + location); }

    public static void showInterstitial(String location) {
        Log.i(TAG, "showInterstitial " + location);
        shownLocation = location;
    }

    public static boolean onBackPressed() {
        if (shownLocation == null)
            return false;
        Log.i(TAG, "closeInterstitial " + shownLocation);
        shownLocation = null;
        return true;
    }
}
