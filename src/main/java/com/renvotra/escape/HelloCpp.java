/*
 * Hosts a native game library, loaded when the class initializes, and gives it static entry points
 * for banner and interstitial ads, Chartboost promotions, rating prompts and Google Play Games
 * leaderboards. The static methods reach the running activity through the static context field, so
 * they rely on onCreate having run first. The Chartboost interstitial in loadCB and the AdMob
 * interstitial share lastAdRunTime, so at most one of them runs per three-minute window. The
 * canLoadInterAd flag keeps onResume from requesting another interstitial right after onCreate or
 * after an ad has been shown.
 */
package com.renvotra.escape;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.codechimp.apprater.AppRater;

public class HelloCpp extends BaseGameActivity {

    static {
        System.loadLibrary("hellocpp");
    }

    static Context context;
    /**
     * Starts at 0, so the first throttle check always passes because the current time in
     * milliseconds is far above 180000.
     */
    private static long lastAdRunTime = 0;
    private RelativeLayout mLayout;
    private AdView adView;
    /**
     * Starts false, so the onResume that follows onCreate skips loading, since onCreate has
     * already requested an interstitial.
     */
    boolean canLoadInterAd;

    private static InterstitialAd interstitial;

    @Override
    protected void onResume() {
        super.onResume();
        // Example: onCreate loads an ad, and the first onResume skips and sets the flag true. A
        // later resume loads again unless an ad callback has cleared the flag.
        if(canLoadInterAd)
            loadInterAd();

        canLoadInterAd=true;
        // adView is created in onCreate through loadBannerAd, which runs before any resume.
        this.adView.resume();

        Chartboost.onResume(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
        // Prefetching these locations lets the later show calls display without waiting for a
        // download.
        Chartboost.cacheInterstitial    ("Default");
        Chartboost.cacheMoreApps("Default");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onPause() {
        this.adView.pause();
        super.onPause();
        Chartboost.onPause(this);
    }

    public AdView getAd(){
        return adView;
    }

    /**
     * View changes must happen on the UI thread, so the work is posted there because native
     * callers may be on another thread.
     */
    public static void hideAd() {
        ((HelloCpp) HelloCpp.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((HelloCpp) HelloCpp.context).getAd().setVisibility(View.INVISIBLE);
                Log.v("admob", "invisible");
            }
        });
    }

    //Called by c++ code
    public static void showAd() {
        ((HelloCpp) HelloCpp.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((HelloCpp) HelloCpp.context).getAd().setVisibility(View.VISIBLE);
                Log.v("admob", "visible");
            }
        });
    }
    private Chartboost cb;

    public Chartboost getCb() {
        return cb;
    }

    // Called by c++ code
    public static void loadCB() {
        long currTime = System.currentTimeMillis();
        // 3 * 60000 is 180000 ms. Example: with the last ad at t, a call at t+120000 does nothing,
        // while a call at t+200000 shows the ad and resets the clock.
        if ((currTime - lastAdRunTime) > (3 * 60000L)) {

            Chartboost.showInterstitial("Default");
            // Caching again right after showing keeps an ad ready for the next call.
            Chartboost.cacheInterstitial    ("Default");
            lastAdRunTime = currTime;
        }

    }

    /**
     * Not throttled, and it leaves lastAdRunTime unchanged.
     */
    public static void showCrossPromotion(){
        Chartboost.showInterstitial("Startup");
        Chartboost.cacheInterstitial    ("Startup");
    }
    public static void loadMoreApps(){
        Chartboost.cacheMoreApps("Default");
    }

    public static void rate(){
        ((HelloCpp) HelloCpp.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppRater.showRateDialog(HelloCpp.context);
            }
        });
    }

    public void loadBannerAd(){

        this.adView = new AdView(this);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.adView.setAdSize(AdSize.SMART_BANNER);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLayout.addView(this.adView, params);

        AdRequest adRequest = new AdRequest.Builder()
                        .build();

        this.adView.loadAd(adRequest);
        // The banner loads hidden, and only showAd makes it appear.
        this.adView.setVisibility(View.INVISIBLE);
    }

    public void loadInterAd(){
        long currTime = System.currentTimeMillis();
        // Uses the same window as loadCB, so a recent Chartboost ad also blocks this request.
        if ((currTime - lastAdRunTime) > (3 * 60000L)) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);

            // The listener compares against this captured instance because the static field can be
            // replaced by a later call.
            final long finalCurrTime = currTime;
            final InterstitialAd finalInterstitial = interstitial;
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // A newer request replaced this ad.
                    if (finalInterstitial != interstitial)
                        return;
                    interstitial.show();
                    // The clock advances only once an ad actually loads, so calls made before then
                    // can start newer requests. The identity check above drops the older ones.
                    lastAdRunTime = finalCurrTime;
                }
                @Override
                public void onAdFailedToLoad(int errorcode){canLoadInterAd=false;}
                @Override
                public void onAdLeftApplication() {
                    canLoadInterAd=false;
                }
                @Override
                public void onAdOpened () {
                    canLoadInterAd=false;
                }
                @Override
                public void onAdClosed() {
                    canLoadInterAd=false;
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be set before native code calls any static entry point, because each of them
        // casts this field.
        HelloCpp.context = this;

        this.mLayout = new RelativeLayout(this);

        String appId = getResources().getString(R.string.appId);
        String appSignature = getResources().getString(R.string.appSignature);

        Chartboost.startWithAppId(this, appId, appSignature);

        Chartboost.setLoggingLevel(CBLogging.Level.ALL);

        Chartboost.onCreate(this);

        // Lays a full-screen RelativeLayout over the existing content so the banner can sit at the
        // bottom centre.
        addContentView(this.mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        loadInterAd();

        // Creates adView, which onResume, onPause and onDestroy later use without a null check.
        loadBannerAd();

        AppRater.app_launched(this);

    }

    public void onDestroy() {
        this.adView.destroy();

        super.onDestroy();
        Chartboost.onStop(this);
    }


    @Override
    public void onBackPressed() {
        // Chartboost returns true when it handles the press itself, such as closing a visible ad.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }

    public static void gameServicesSignIn() {
        ((HelloCpp) HelloCpp.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((HelloCpp) HelloCpp.context).beginUserInitiatedSignIn();
                Log.v("panda", "login in ");

            }
        });
    }

    /**
     * Runs on the caller's thread with no hop to the UI thread, and sends nothing when the user is
     * signed out.
     */
    public static void updateTopScoreLeaderboard(int score) {
        System.out.println("test.test:" + score);
        // If user is logged into google play services
        if (((HelloCpp) HelloCpp.context).isSignedIn()) {
            // submit to leaderboard
            Games.Leaderboards.submitScore(((HelloCpp) HelloCpp.context).getApiClient(), "LEADERBOARD_ID", score);
            Log.v("panda", "submit score ");
        }
    }

    public static void showLeaderboards() {
        ((HelloCpp) HelloCpp.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If user is logged into google play services
                if (((HelloCpp) HelloCpp.context).isSignedIn() == true) {
                    Log.v("panda", "showLeaderboards");
                    ((HelloCpp) HelloCpp.context).startActivityForResult(Games.Leaderboards.getLeaderboardIntent(((HelloCpp) HelloCpp.context).getApiClient(), "LEADERBOARD_ID"), 1);
                } else {
                    Log.v("panda", "no connected");
                }

            }
        });


    }

    /**
     * Both sign-in callbacks are empty, so a sign-in result changes no state here.
     */
    public void onSignInFailed() {
    }

    public void onSignInSucceeded() {
    }

}
