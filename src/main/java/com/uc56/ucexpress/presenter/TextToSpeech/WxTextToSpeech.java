/*
 * Speaks text through the SDK's shared SpeechSynthesizer and an Mp3Player. start sends the text to
 * the synthesizer and sets isIniting. The listener then writes the returned audio bytes to a file
 * in the external audio directory, plays that file and clears isIniting. While a request is
 * pending or the player is busy, further start calls are ignored. isReady comes from the SDK's
 * init result and is cleared when a result cannot be written or played.
 */
package com.uc56.ucexpress.presenter.TextToSpeech;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerListener;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerResult;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerState;
import com.thinkcore.storage.TFilePath;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文字语音合成
 */

public class WxTextToSpeech implements ITextToSpeech {

    /**
     * Set from the SDK's init return, where 0 means ready. A null result, a failed file write or a
     * playback error clears it, and in this class only init sets it true.
     */
    protected boolean isReady = false;
    private Context context;

    public WxTextToSpeech(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // The player is created before the listener is registered, because the listener plays each
        // result through it.
        mp3Player = new Mp3Player();
        mp3Player.init(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });

        SpeechSynthesizer.shareInstance().setListener(new SpeechSynthesizerListener() {
            @Override
            public void onGetResult(SpeechSynthesizerResult result) {
                // Cleared first so that even a failed result lets the next start run.
                isIniting = false;
                if (result == null) {
                    isReady = false;
                    return;
                }
                // Example: with voiceFormat 0, the bytes are written to <audio dir>/wxText.mp3,
                // replacing the previous result.
                String filePath = writeWavFile(result.speech);
                if (filePath == null) {
                    isReady = false;
                    return;
                }

                try {
                    mp3Player.playFile(filePath);
                } catch (Exception e) {
                    isReady = false;
                }
            }

            @Override
            public void onGetError(int errorcode) {
                isIniting = false;
            }

            @Override
            public void onGetVoiceRecordState(SpeechSynthesizerState state) {

            }
        });

        SpeechSynthesizer.shareInstance().setFormat(voiceFormat);
        SpeechSynthesizer.shareInstance().setVolume((float) (1.0));
        SpeechSynthesizer.shareInstance().setOpenLogCat(true);
        isReady = (SpeechSynthesizer.shareInstance().init(context, "YOUR_WX_APP_ID") == 0);
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    /**
     * Volatile so that clears made by the listener callbacks are seen by start.
     */
    protected volatile boolean isIniting = false;
    private Mp3Player mp3Player;

    @Override
    public void start(String text) throws Exception {
        if (TextUtils.isEmpty(text))
            return;
        // While a request is pending, start returns silently, so text sent before the result
        // arrives is dropped.
        if (isIniting) {
            return;
        }
        if (!isReady) {
            throw new Exception("初始化失败！");
        }
        if (isSpeaking()) {
            return;
        }
        // Set before start() so a callback arriving on the SDK thread can clear it; cleared by the
        // listener callbacks or by stop().
        isIniting = true;
        try {
            SpeechSynthesizer.shareInstance().start(text);
        } catch (Exception e) {
            // Reset here so that a failed start does not block every later call.
            isIniting = false;
            throw e;
        }
    }

    @Override
    public void stop() {
        // Clearing isIniting lets the next start proceed even if a result for the stopped text is
        // still pending.
        isIniting = false;
        if (mp3Player != null) {
            mp3Player.stop();
        }
    }

    @Override
    public boolean isSpeaking() {
        // True only when the object is ready and has a player that is currently playing.
        return !(!isReady() || mp3Player == null || !mp3Player.isPlaying());
    }

    @Override
    public void release() {
        stop();
        // Cancels any pending request and destroys the shared SDK instance; isReady is not reset
        // here.
        SpeechSynthesizer.shareInstance().cancel();
        SpeechSynthesizer.shareInstance().destroy();
        if (mp3Player != null) {
            mp3Player.release();
        }
        mp3Player = null;

    }

    // 0: mp3, 1: wav, 2: amr
    private int voiceFormat = 0;

    /**
     * Writes the synthesized bytes to one fixed file per format, deleting any earlier file first,
     * and returns its path. Returns null for empty input or when the file cannot be opened. The
     * extension follows voiceFormat, and unknown values fall back to .mp3.
     */
    private String writeWavFile(byte[] voice) {
        if (voice == null || voice.length == 0)
            return null;
        String audioDir = new TFilePath(context).getExternalAudioDir();
        File fileAudio = new File(audioDir);
        if (!fileAudio.exists()) {
            fileAudio.mkdirs();
        }
        String name = "wxText";
        switch (voiceFormat) {
            case 1:
                name += ".wav";
                break;
            case 0:
                name += ".mp3";
                break;
            case 2:
                name += ".amr";
                break;
            default:
                name += ".mp3";
                break;
        }
        String filePath = audioDir + "/" + name;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileOutputStream == null) {
            return null;
        }

        // A write error is only logged; the stream is closed in finally and the path is still
        // returned.
        try {
            fileOutputStream.write(voice);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }

}
