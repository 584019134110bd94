/*
 * Checks that showBannerTopCenter adds an AdView window that wraps its content, sits at top centre
 * and does not take focus.
 */
package com.mojang.minecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TayangFlatTest {
    @Test
    public void addsBannerAtTopCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TayangFlat.showBannerTopCenter(activity);

        // No looper idle comes first, so the AdView must be in the window list as soon as the call
        // returns. get throws if none was added.
        View banner = WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(view -> view instanceof AdView).findFirst().get();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, params.type);
        // Only the FLAG_NOT_FOCUSABLE bit is required, which leaves key input with the activity
        // window. Other flags may also be set.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    }
}
