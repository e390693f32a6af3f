package com.uc56.ucexpress.presenter;

import android.content.Context;

import com.uc56.ucexpress.config.BMSApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * The crash report files: one text file per crash in the app's "crash" folder (external files
 * when present, else internal files).
 */
public class CrashFilePresenter {
    private static final long KEEP_MILLIS = 5L * 24 * 60 * 60 * 1000;

    private final Context context;

    public CrashFilePresenter() {
        this(BMSApplication.sBMSApplication);
    }

    public CrashFilePresenter(Context context) {
        this.context = context;
    }

    public File getCrashDir() {
        File dir = context.getExternalFilesDir("crash");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "crash");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes one report to a new file named after the time it happened.
     */
    public File saveCrash(String report) throws IOException {
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".txt";
        File file = new File(getCrashDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(report.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * The crash files, newest first; an empty array when there are none.
     */
    public File[] findCrashBySort() {
        File[] files = getCrashDir().listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    /**
     * Deletes the crash files older than five days.
     */
    public void deleteFileByBefore5Day() {
        long limit = System.currentTimeMillis() - KEEP_MILLIS;
        for (File file : findCrashBySort()) {
            if (file.lastModified() < limit) {
                file.delete();
            }
        }
    }
}
