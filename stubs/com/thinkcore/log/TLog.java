// Stand-in for the com.thinkcore log library, which no registry serves: logcat output that can
// also be appended to a file in the app's own external files directory.
package com.thinkcore.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TLog {
    private static File logFile;

    /** When enabled, every later log line is also appended to log/log.txt under the app's files. */
    public static synchronized void enablePrintToFileLogger(Context context, boolean enable) {
        if (!enable) {
            logFile = null;
            return;
        }
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        dir.mkdirs();
        logFile = new File(dir, "log.txt");
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        toFile("E", tag, msg);
    }

    private static synchronized void toFile(String level, String tag, String msg) {
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("TLog", "log file not written", e);
        }
    }
}
