/*
 * Plays audio files one at a time. Each playFile releases the previous MediaPlayer and prepares a
 * new one synchronously, and the listener given to init is attached to each new player.
 */
package com.uc56.ucexpress.presenter.TextToSpeech;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio file at a time with a MediaPlayer; a new file replaces the one playing.
 */
public class Mp3Player {
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;

    /**
     * Call before playFile; a later call only affects players created after it.
     */
    public void init(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void playFile(String filePath) throws IOException {
        // Releasing first cuts off a file still playing, and that file's completion listener never
        // runs.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setDataSource(filePath);
        // Blocks the calling thread until the file is ready, and errors surface as IOException or
        // IllegalStateException.
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
