/*
 * Common contract for the text-to-speech engines, which callers drive through start, stop and
 * release.
 */
package com.uc56.ucexpress.presenter.TextToSpeech;

/**
 * 文字语音合成
 */
public interface ITextToSpeech {

    void start(String text) throws Exception;

    void stop();

    boolean isReady();

    boolean isSpeaking();

    void release();
}
