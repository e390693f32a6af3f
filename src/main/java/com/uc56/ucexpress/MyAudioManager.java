package com.uc56.ucexpress;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records voice notes into a folder: prepareAudio starts a new recording (an AMR file named by
 * its start time), release ends it; getmCurrentFilePath tells the file of the last recording.
 */
public class MyAudioManager {
    private static MyAudioManager mInstance;
    private final String mDir;
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;

    private MyAudioManager(String dir) {
        this.mDir = dir;
    }

    /** The one recorder, for the folder given the first time. */
    public static synchronized MyAudioManager getmInstance(String dir) {
        if (mInstance == null) mInstance = new MyAudioManager(dir);
        return mInstance;
    }

    public void prepareAudio() throws IOException {
        release();
        File dir = new File(mDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".amr");
        mCurrentFilePath = file.getAbsolutePath();
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(mCurrentFilePath);
        recorder.prepare();
        recorder.start();
        mMediaRecorder = recorder;
    }

    /** Ends the recording, if any. */
    public void release() {
        if (mMediaRecorder == null) return;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException ignored) {
            // stopped right after starting: nothing was recorded
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    public String getmCurrentFilePath() {
        return mCurrentFilePath;
    }
}
