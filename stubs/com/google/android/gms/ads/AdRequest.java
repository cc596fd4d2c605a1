/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): the AdRequest that the interstitial
 * stand-in takes, with only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
