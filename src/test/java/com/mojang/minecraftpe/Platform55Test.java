/*
 * Checks when Platform55.ShowFullAD shows an interstitial by counting log messages captured by
 * Robolectric. The video placement should start once after start-up, and not while paused, after
 * destroy or offline. Nothing should start when only rewardedVideo becomes ready.
 */
package com.mojang.minecraftpe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Platform55Test {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Idling runs callbacks posted during construction, and UnityAds.initialize reports placements
     * ready only by posting to the main looper.
     */
    private Platform55 start() {
        Platform55 platform = new Platform55(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return platform;
    }

    /**
     * Counts captured entries of any tag whose message matches exactly. Counts add up within one
     * test, so later asserts compare running totals.
     */
    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void showsVideoPlacement() {
        start().ShowFullAD();
        assertEquals(1, logged("onUnityAdsStart: video"));
        assertEquals(1, logged("onUnityAdsFinish: video - COMPLETED"));
    }

    @Test
    public void showsNothingWhilePausedDestroyedOrOffline() {
        Platform55 platform = start();
        platform.pause();
        platform.ShowFullAD();
        assertEquals(0, logged("onUnityAdsStart: video"));
        platform.resume();
        platform.ShowFullAD();
        assertEquals(1, logged("onUnityAdsStart: video"));
        platform.destroy();
        platform.ShowFullAD();
        // The total stays at 1 here and after the offline call, so neither call may start a
        // placement.
        assertEquals(1, logged("onUnityAdsStart: video"));
        platform.resume();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        platform.ShowFullAD();
        assertEquals(1, logged("onUnityAdsStart: video"));
    }

    @Test
    public void showsNothingWhenOnlyRewardedPlacementIsReady() {
        // UnityAds.initialize reads this property, so it is set before start. It is cleared in
        // finally so other tests get the default video,rewardedVideo list.
        System.setProperty("unityads.placements", "rewardedVideo");
        try {
            start().ShowFullAD();
        } finally {
            System.clearProperty("unityads.placements");
        }
        assertEquals(1, logged("onUnityAdsReady: rewardedVideo"));
        assertEquals(0, logged("onUnityAdsStart: rewardedVideo"));
    }
}
