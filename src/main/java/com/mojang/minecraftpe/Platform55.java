/*
 * Shows a Unity Ads interstitial on request. Construction starts the Unity Ads SDK and registers
 * an inner listener. That listener stores the id of the last non-rewarded zone reported ready,
 * writing it on the UI thread. ShowFullAD shows that placement only when the object is not paused,
 * the device has a network, and the SDK reports the placement ready. pause, resume and destroy
 * only change the shared isPaused flag that gates display.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.google.android.gms.ads.InterstitialAd;
import com.mojang.minecraftpe.input.JellyBeanDeviceMapper;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.misc.Utilities;

class Platform55
{
    static  private InterstitialAd interstitial;
    private Activity _activity;
    private String placementId;

    private boolean isPaused = false;

    /**
     * Initialization runs here, so the SDK begins preparing ads as soon as the object exists;
     * display can succeed only after onUnityAdsReady has stored a placement id.
     */
    Platform55(Activity activity)
    {
        // keep activity reference
        _activity = activity;

        new JellyBeanDeviceMapper();
        new Handler();

        initUnityInterstitial();
    }

    void ShowFullAD()
    {
        displayUnityInterstitial();
    }


    private void initUnityInterstitial(){

        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.setListener(unityAdsListener);

        String unityGameID = "xxxxxxx";
        UnityAds.initialize(_activity, unityGameID, unityAdsListener, false);
    }

    private void showNativeUnityInterstitial() {
        UnityAds.show(_activity, placementId);
    }
    private void setUnityInterstitialInvoke() {
    }

    private void displayUnityInterstitial() {
        // Requests made while paused (including after destroy) or offline are dropped silently,
        // not queued for later.
        if (isPaused || !isOnline()) { return;}

        setUnityInterstitialInvoke();

        // Before any interstitial zone has reported ready, placementId is still null.
        if (UnityAds.isReady(placementId)) {
            showNativeUnityInterstitial();
        } else {
            setUnityInterstitialInvoke();
        }
    }



    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so a show attempt can happen before
        // the connection completes.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }


    void destroy()
    {
        if (interstitial != null)
            interstitial.setAdListener(null);
        // Setting the flag here makes later ShowFullAD calls do nothing until resume is called.
        isPaused=true;
    }

    void pause()
    {
        isPaused = true;
    }

    void resume()
    {
        isPaused = false;
    }
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String zoneId) {
            DeviceLog.debug("onUnityAdsReady: " + zoneId);
            // The placement id is written on the UI thread, the same thread expected to call
            // ShowFullAD.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // only interstitial zones are remembered for display
                    switch (zoneId) {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                            placementId = zoneId;
                            break;
                        // Rewarded zone ids are matched but ignored, so they never replace the
                        // stored interstitial placement; any unlisted id also leaves it unchanged.
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            DeviceLog.debug("onUnityAdsStart: " + zoneId);
            setUnityInterstitialInvoke();

        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);

            setUnityInterstitialInvoke();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
        }
    }
}
