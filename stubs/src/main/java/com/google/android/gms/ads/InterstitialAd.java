/*
 * Stand-in for the Google Mobile Ads interstitial: it loads nothing, so the listener is never called.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
    public void setAdListener(AdListener listener) {
    }
}
