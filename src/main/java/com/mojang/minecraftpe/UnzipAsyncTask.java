/*
 * Extracts a zip stream into a "gfile" folder under external storage, on a background thread. The
 * constructor resolves and creates the folder. doInBackground unpacks the stream and logs any
 * failure instead of throwing it. onPreExecute and onPostExecute notify an optional listener, so
 * setListener must be called before execute for both callbacks to fire.
 */
package com.mojang.minecraftpe;

import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class UnzipAsyncTask extends AsyncTask<Void, Void, Void> {


    private final InputStream mZipStream;
    private final String pathUnzipFolder;


    /**
     * The target folder is created on the calling thread during construction, not in the
     * background.
     */
    UnzipAsyncTask(InputStream zipStream) {
        mZipStream = zipStream;
        pathUnzipFolder = getExternalStorageFolder();
        _dirChecker();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            unzip(mZipStream, new File(pathUnzipFolder));
        }catch (Exception e) {
            // Failures are only logged, and onPostExecute still reports finished. The listener
            // cannot tell success from failure, and entries written before the error stay on disk.
            Log.e("Decompress", "unzip", e);
        }

        return null;
    }

    private UnzipListener listener;
    @Override
    protected void onPostExecute(final Void unused) {
        super.onPostExecute(unused);
        if (listener != null) {
            listener.onUnzipFinished();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onUnzipStarted();
        }

    }
    void setListener(UnzipListener listener) {
        this.listener = listener;
    }
    public interface UnzipListener {
        void onUnzipStarted();
        void onUnzipFinished();
    }

    @NonNull
    private String getExternalStorageFolder() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "gfile");
        if (!mediaStorageDir.exists()){
            // A failed mkdirs is only logged and the path is still returned; _dirChecker then
            // tries once more.
            if (!mediaStorageDir.mkdirs()){
                Log.d("App", "failed to create directory");
            }
        }
        return mediaStorageDir.getAbsolutePath();
    }
    private void _dirChecker() {
        File f = new File(pathUnzipFolder);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }

    // Extracts every entry of the archive below unzipLocation
    private void unzip(InputStream zipInputStream, File unzipLocation) throws IOException {
        // Closing the ZipInputStream also closes the stream passed to the constructor.
        try(ZipInputStream zis = new ZipInputStream(zipInputStream)) {
            byte[] buffer = new byte[8192];
            String basePath = unzipLocation.getCanonicalPath();
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(unzipLocation, ze.getName());
                String filePath = file.getCanonicalPath();
                // An entry such as "../x" resolves outside basePath and aborts the whole
                // extraction. The added separator stops a sibling folder like "gfile2" from
                // passing the prefix test.
                if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                }

                // Parent directories are created for file entries too, because an archive may list
                // files without separate directory entries.
                File dir = ze.isDirectory() ? file : file.getParentFile();

                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }

                if (ze.isDirectory()) continue;

                // Existing files are overwritten. read returns only the current entry's bytes and
                // -1 at its end, so each file gets exactly one entry's data.
                try (FileOutputStream fout = new FileOutputStream(file)) {
                    int count;
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                }
            }
        }
    }

}
