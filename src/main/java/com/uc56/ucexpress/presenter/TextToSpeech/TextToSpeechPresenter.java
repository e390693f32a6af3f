/*
 * Front end for spoken prompts. play hands text to SpeakUtil unless speech is disabled, the text
 * is empty, or the application's media player is busy. playByQueue buffers texts and drains them
 * on a single worker thread, which sleeps one second between checks. The engine field is static,
 * so all presenters share one ITextToSpeech, and release tears down both that engine and the
 * worker. Each private playBy method accepts only its own engine type and refuses to run on the
 * main thread.
 */
package com.uc56.ucexpress.presenter.TextToSpeech;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.uc56.ucexpress.baidutts.SpeakUtil;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.base.BasePresenter;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 文字语音合成
 */

public class TextToSpeechPresenter extends BasePresenter {

    // 微信语音播放
    private static final String MOB_WX_STRING = "微信语音播放";
    // 系统语音播放
    private static final String MOB_SYSTEM_STRING = "系统语音播放";
    // 科大讯飞语音播放
    private static final String MOB_IFLYTEK_STRING = "科大讯飞语音播放";

    private Context context;

    /**
     * Each construction replaces the shared engine with a new WxTextToSpeech. If that constructor
     * throws, the previous engine, possibly null, is kept.
     */
    public TextToSpeechPresenter(Context context) {
        this.context = context;
        try {
            iTextToSpeech = new WxTextToSpeech(context);
        } catch (Exception e) {
        }
    }

    /**
     * Static, so every presenter instance sees and replaces the same engine.
     */
    private volatile static ITextToSpeech iTextToSpeech;

    private volatile Thread localThread = null;

    /**
     * 功能：播放语音，不支持队列排队
     *
     * @param playTxt
     */
    public void play(String playTxt) {
        // Text is dropped, not deferred, when speech is disabled, the text is null or empty, or
        // the media player is busy.
        if (!isEnable)
            return;
        if (TextUtils.isEmpty(playTxt))
            return;

        if (BMSApplication.mediaPlayer.isPlaying()) {
            return;
        }
        SpeakUtil.speak(playTxt);
    }

    private volatile Thread queueThread = null;

    private boolean isEnable = true;

    /**
     * Thread-safe queue shared between callers of playByQueue and the worker. It rejects null
     * elements, so passing a null text makes add throw NullPointerException.
     */
    private volatile Queue<String> playTxtQueue = new LinkedBlockingQueue<>();

    /**
     * 功能:顺序播放语音，支持队列排队
     *
     * @param playTxts
     */
    public void playByQueue(String... playTxts) {
        if (playTxts == null || playTxts.length == 0)
            return;
        for (String item : playTxts) {
            playTxtQueue.add(item);
        }
        // Only one worker runs at a time; a live worker picks up the newly added texts on a later
        // loop.
        if (queueThread != null)
            return;

        queueThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(1000);
                        // Polls the next text only when the engine is not speaking. Example: for
                        // queue ["a","b"], "a" plays after 1 s and the loop continues; a second
                        // later, if nothing is speaking, "b" plays and the now-empty queue ends
                        // the loop. Polling an empty queue returns null, which play ignores.
                        if (queueThread == null || queueThread.isInterrupted() || !isPlaying()) {
                            String text = playTxtQueue.poll();
                            play(text);
                        }
                        // release nulls and interrupts the worker, so either check ends the loop.
                        // An interrupt during sleep throws instead and lands in the catch.
                        if (queueThread == null || queueThread.isInterrupted())
                            break;
                        if (playTxtQueue.isEmpty())
                            break;
                    }
                } catch (Exception e) {

                }
                // Clearing the field lets the next playByQueue start a fresh worker.
                queueThread = null;
            }
        });
        queueThread.start();
    }

    /**
     * Returns silently on the main thread because it may sleep for 3 s. Unlike the other two
     * methods, it never creates an engine and throws when the shared one is missing or of another
     * type.
     */
    private void playByWx(String playTxt) throws Exception {
        if (isUIThread())
            return;
        if (iTextToSpeech == null) {
            throw new Exception("微信不支持");
        }
        if (!(iTextToSpeech instanceof WxTextToSpeech)) {
            throw new Exception("微信不支持");
        }

        {
            // Waits one fixed 3 s for readiness, with no retry; start itself throws if the engine
            // is still not ready.
            try {
                if (!iTextToSpeech.isReady()) {
                    Thread.sleep(3000);
                }
            } catch (Exception e) {
            }
        }

        try {
            iTextToSpeech.start(playTxt);
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(MOB_WX_STRING);
        } catch (Exception e) {
            // On failure it releases the shared engine and the worker before rethrowing, so the
            // next call starts with no engine.
            release();
            e.printStackTrace();
            throw e;
        }
    }

    private void playByIflytek(String playTxt) throws Exception {
        if (isUIThread())
            return;
        // Creates an iflytek engine only when none is held; if a different engine type is already
        // held, the method throws.
        if (iTextToSpeech == null) {
            iTextToSpeech = new IflytekTextToSpeech(context);
        }
        if (!(iTextToSpeech instanceof IflytekTextToSpeech)) {
            throw new Exception("科大讯飞不支持");
        }

        {
            try {
                if (!iTextToSpeech.isReady()) {
                    Thread.sleep(3000);
                }
            } catch (Exception e) {
            }
        }

        try {
            iTextToSpeech.start(playTxt);
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(MOB_IFLYTEK_STRING);
        } catch (Exception e) {
            // On failure it releases everything, but unlike the other two methods it does not
            // rethrow.
            release();
            e.printStackTrace();
        }
    }

    /**
     * Same flow as playByIflytek, using the system engine, except that failures are rethrown after
     * release.
     */
    private void playBySystem(String playTxt) throws Exception {
        if (isUIThread())
            return;
        if (iTextToSpeech == null) {
            iTextToSpeech = new SystemTextToSpeech(context);
        }
        if (!(iTextToSpeech instanceof SystemTextToSpeech)) {
            throw new Exception("系统不支持");
        }

        {
            try {
                if (!iTextToSpeech.isReady()) {
                    Thread.sleep(3000);
                }
            } catch (Exception e) {
            }
        }

        try {
            iTextToSpeech.start(playTxt);
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(MOB_SYSTEM_STRING);
        } catch (Exception e) {
            release();
            e.printStackTrace();
            throw e;
        }
    }

    public boolean isPlaying() {
        return iTextToSpeech != null && iTextToSpeech.isSpeaking();
    }

    /**
     * Stops only when the engine reports that it is speaking. The queue and worker keep running.
     */
    public void stop() {
        if (iTextToSpeech != null && iTextToSpeech.isSpeaking()) {
            iTextToSpeech.stop();
        }
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    private boolean isUIThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Releases the engine and nulls it for every presenter, then interrupts the worker. Texts
     * still in playTxtQueue stay there.
     */
    public void release() {
        if (iTextToSpeech != null) {
            iTextToSpeech.release();
        }
        iTextToSpeech = null;

        if (queueThread != null) {
            queueThread.interrupt();
        }
        queueThread = null;
    }
}
