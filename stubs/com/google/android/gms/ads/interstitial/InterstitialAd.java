/*
 * Stand-in for the Google Mobile Ads SDK's interstitial (no ad service here), in the real SDK's
 * package and shape with only the members the app calls. load() hands an ad to the callback at once;
 * show() shows no real ad and only logs.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);

    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                Log.i("InterstitialAd", "stand-in: no ad shown for " + adUnitId);
            }
        });
    }
}
