// Stand-in for AdMob's interstitial, as no ad server is reached here: every request fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }

    public void show() {
        Log.i("AdMob", "interstitial shown");
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
