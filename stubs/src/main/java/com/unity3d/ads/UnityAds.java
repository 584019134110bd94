/*
 * Stand-in for the Unity Ads SDK; no ads service is reached. initialize reports each placement id
 * in the system property "unityads.placements" (default "video,rewardedVideo") ready on the main
 * thread; show of a ready placement finishes it at once as COMPLETED, of any other as an error.
 */
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.ads.misc.Utilities;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void setListener(IUnityAdsListener l) {
        listener = l;
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener l, boolean testMode) {
        for (String entry : System.getProperty("unityads.placements", "video,rewardedVideo").split(",")) {
            final String id = entry.trim();
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ready.add(id);
                    l.onUnityAdsReady(id);
                }
            });
        }
    }

    public static boolean isReady(String placementId) {
        return placementId != null && ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
