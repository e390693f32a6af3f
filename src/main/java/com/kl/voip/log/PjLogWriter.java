/*
 * Receives pjsua2 log entries and forwards each one to logcat as thread name and message, only
 * while VoipApp.isOpenSipLog() returns true.
 */
package com.kl.voip.log;

import android.util.Log;

import com.kl.voip.VoipApp;

import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;

public class PjLogWriter extends LogWriter {

    private final String TAG = PjLogWriter.class.getSimpleName() + "---";

    @Override
    public void write(LogEntry entry) {
        if (VoipApp.isOpenSipLog())
            Log.d(TAG, entry.getThreadName() + ":" + entry.getMsg());
    }

}
