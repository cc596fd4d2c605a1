/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): the callback that receives the
 * loaded interstitial, with only the member the app uses.
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
