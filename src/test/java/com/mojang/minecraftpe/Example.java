/*
 * Runs the three jobs one after another as a printed walk-through rather than a checked test. It
 * drives a Platform55 interstitial through pause, resume and destroy, then adds the top-centre
 * banner and prints its window size and gravity. When the zip property is given, it extracts that
 * file and lists what ended up under gfile in external storage. Each stage is announced by step,
 * and idle is called wherever work posted to the main looper must run before the next stage.
 */
package com.mojang.minecraftpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/** Does the host game's part for all three jobs: mvn test -Dtest=Example -Dzip=path/to/file.zip */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The "== " prefix sets these lines apart from the Robolectric log lines, which share
     * System.out from the start of run.
     */
    private static void step(String text) {
        System.out.println("== " + text);
    }

    /**
     * Work posted to the main thread runs only when the looper is idled here, so posted callbacks
     * show their effect after this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        step("Interstitial ad: new Platform55, ShowFullAD");
        Platform55 platform = new Platform55(activity);
        idle();
        platform.ShowFullAD();
        step("pause, ShowFullAD (nothing is shown)");
        platform.pause();
        platform.ShowFullAD();
        step("resume, ShowFullAD");
        platform.resume();
        platform.ShowFullAD();
        step("destroy, ShowFullAD (nothing is shown)");
        platform.destroy();
        platform.ShowFullAD();

        step("Banner ad: TayangFlat.showBannerTopCenter");
        TayangFlat.showBannerTopCenter(activity);
        idle();
        // The view added last is taken as the banner, since showBannerTopCenter has just added a
        // window.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        View banner = views.get(views.size() - 1);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        // For an AdView loaded with AdSize.BANNER, loadAd sets 320x50 dp times the density,
        // rounded, so density 2 gives 640x100 px.
        step("added view " + banner.getClass().getName() + ", " + banner.getWidth() + "x" + banner.getHeight()
                + " px, gravity " + Gravity.toString(params.gravity));

        String zip = System.getProperty("zip");
        if (zip == null) {
            step("Unzip: needs a zip file, run with -Dzip=path/to/file.zip");
            return;
        }
        step("Unzip: " + zip);
        try (InputStream in = new FileInputStream(zip)) {
            UnzipAsyncTask task = new UnzipAsyncTask(in);
            task.setListener(new UnzipAsyncTask.UnzipListener() {
                @Override
                public void onUnzipStarted() {
                    step("unzip started");
                }

                @Override
                public void onUnzipFinished() {
                    step("unzip finished");
                }
            });
            task.execute();
            // get blocks until the background extraction ends, and idle then runs what was posted
            // back to the main thread, so both listener lines print before the listing.
            task.get();
            idle();
        }
        // Files.walk throws NoSuchFileException if extraction never created gfile.
        Path gfile = new File(Environment.getExternalStorageDirectory(), "gfile").toPath();
        try (Stream<Path> files = Files.walk(gfile)) {
            files.filter(Files::isRegularFile).forEach(file -> step(gfile.relativize(file) + " " + file.toFile().length() + " bytes"));
        }
    }
}
