/*
 * Builds small zip archives in memory, runs UnzipAsyncTask on them and checks which files land
 * under gfile in external storage and which listener callbacks fire. It covers a nested entry with
 * no folder entry and an entry whose path climbs out of gfile.
 */
package com.mojang.minecraftpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UnzipAsyncTaskTest {
    /**
     * Holds callback names in the order heard. JUnit makes a new instance per test, so the list
     * starts empty each time.
     */
    private final List<String> heard = new ArrayList<>();

    private void unzip(String... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : entries) {
                zip.putNextEntry(new ZipEntry(name));
                // Each entry holds UTF-8 text: "data/level.dat" gives "bytes of data/level.dat",
                // 23 bytes.
                zip.write(("bytes of " + name).getBytes("UTF-8"));
            }
        }
        // The archive bytes are complete only once the try block has closed the ZipOutputStream,
        // which writes its central directory.
        UnzipAsyncTask task = new UnzipAsyncTask(new ByteArrayInputStream(bytes.toByteArray()));
        task.setListener(new UnzipAsyncTask.UnzipListener() {
            @Override
            public void onUnzipStarted() {
                heard.add("started");
            }

            @Override
            public void onUnzipFinished() {
                heard.add("finished");
            }
        });
        task.execute();
        task.get();
        // Idling runs whatever the task posted to the main thread, so both callbacks are in heard
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void extractsFileInSubfolderWithoutFolderEntry() throws Exception {
        unzip("data/level.dat");
        File file = new File(Environment.getExternalStorageDirectory(), "gfile/data/level.dat");
        assertArrayEquals("bytes of data/level.dat".getBytes("UTF-8"), Files.readAllBytes(file.toPath()));
        assertEquals(Arrays.asList("started", "finished"), heard);
    }

    @Test
    public void entryOutsideFolderAbortsButKeepsEarlierEntries() throws Exception {
        // "../x" resolves outside gfile. The test expects extraction to stop there, keeping
        // first.txt, never writing last.txt and still reporting finished.
        unzip("first.txt", "../x", "last.txt");
        File gfile = new File(Environment.getExternalStorageDirectory(), "gfile");
        assertTrue(new File(gfile, "first.txt").isFile());
        assertFalse(new File(gfile, "../x").exists());
        assertFalse(new File(gfile, "last.txt").exists());
        assertEquals(Arrays.asList("started", "finished"), heard);
    }
}
