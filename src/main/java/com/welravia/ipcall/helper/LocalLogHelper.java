/*
 * Appends timestamped text lines to a per-day file in the log folder of the app's external cache
 * directory. writeLog puts the current date and time before the message, and getKlLogFileName
 * picks the file from today's date. writeFile then opens that file in append mode, writes and
 * closes it. Write and close errors are printed and swallowed, so callers never see an exception.
 */
package com.welravia.ipcall.helper;

import com.kl.voip.VoipApp;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//@class LocalLogHelper
// sd卡写log，为后续的调试增加log信息
public class LocalLogHelper {
    private static SimpleDateFormat FORMATE = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat DATE_FORMATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final int POOS_SIZE = 4;
    private static ExecutorService poolExecutor = Executors.newFixedThreadPool(POOS_SIZE);

    public static void writeLog(final String msg){
            String date = DATE_FORMATE.format(new Date());
            // Every call on the same day lands in one file named crush- followed by that day's
            // yyyy-MM-dd and .txt.
            writeFile(getKlLogFileName(),date+"---"+msg+"\n");
    }

    private static void writeFile(final String filename,final String msg){
            String file = VoipApp.getApplication().getExternalCacheDir().getAbsolutePath() +"/log/"+ filename;
            // The file is created first if it is absent, and FileWriter with append set to true
            // then adds to its end instead of truncating it.
            FileUtils.createFileIfNotExist(file);
            FileWriter fw = null;
            try {
                fw = new FileWriter(file,true);
                fw.write(msg);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    private static String getKlLogFileName(){
        return "crush-"+FORMATE.format(new Date())+".txt";
    }
}
