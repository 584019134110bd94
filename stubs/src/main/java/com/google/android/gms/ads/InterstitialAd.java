/*
 * Stand-in for the Google Mobile Ads interstitial: holds its listener only.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
    private AdListener adListener;

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
