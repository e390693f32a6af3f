/*
 * Queues log lines on a fixed pool of four threads so that file writes happen off the caller's
 * thread. writeLog submits a task with an empty body, so no sip lines reach disk. writePjLog
 * appends a timestamped line to a per-day pj file under the app's external cache log directory.
 */
package com.kl.voip.log;

import com.kl.voip.VoipApp;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalLog {

    private final static int POOS_SIZE = 4;

    private static SimpleDateFormat FORMATE = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat DATE_FORMATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static ExecutorService poolExecutor = Executors.newFixedThreadPool(POOS_SIZE);

    public static void writeLog(final String content) {
        poolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // writing the sip log to a local file is disabled
            }
        });
    }

    public static void writePjLog(final String content) {
        poolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken when the task runs on the pool, which can be later than
                // the call.
                writeFile(getPjLogFileName(), DATE_FORMATE.format(new Date()) + "---" + content + "\n");
            }
        });
    }

    /**
     * The FileWriter is opened in append mode for each line and closed in finally, so lines build
     * up in one file per day.
     */
    private static void writeFile(String fileName, String content) {
        String dirPath = VoipApp.getApplication().getExternalCacheDir().getAbsolutePath() + "/log/" + fileName;
        FileUtils.createFileIfNotExist(dirPath);
        FileWriter writer = null;
        try {
            writer = new FileWriter(dirPath, true);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getKlLogFileName() {
        return "sip-" + FORMATE.format(new Date()) + ".txt";
    }

    /**
     * The pattern holds only the date, so the name changes at midnight and each day gets its own
     * pj file.
     */
    private static String getPjLogFileName() {
        return "pj-" + FORMATE.format(new Date()) + ".txt";
    }
}
