/*
 * Keeps one shared append-mode writer to log/print.log under the app's files directory: open()
 * creates it, e() writes timestamped lines through it, and close() releases it. All three are
 * synchronized on the single instance, so lines from different threads do not interleave. Before
 * open() or after close() the writer is null and e() writes nothing.
 */
package com.uc56.ucexpress.util;

import com.uc56.ucexpress.config.BMSApplication;

import java.io.FileWriter;
import java.io.IOException;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends tagged lines to log/print.log in the app's files folder, between open() and close().
 */
public class FileLogger {
    private static final FileLogger INSTANCE = new FileLogger();
    private FileWriter writer;

    public static FileLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void open() {
        // A second open() keeps the existing writer instead of opening another on the same file.
        if (writer != null) return;
        try {
            File dir = new File(BMSApplication.sBMSApplication.getFilesDir(), "log");
            if (!dir.exists()) dir.mkdirs();
            writer = new FileWriter(new File(dir, "print.log"), true);
        } catch (IOException e) {
            // A failed open leaves the logger silent, and e() drops every line until a later
            // open() succeeds.
            writer = null;
        }
    }

    public synchronized void e(String tag, String message) {
        if (writer == null) return;
        try {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            writer.write(time + " " + tag + ": " + message + "\n");
        } catch (IOException ignored) {
        }
    }

    public synchronized void close() {
        if (writer == null) return;
        try {
            writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
    }
}
