package com.uc56.ucexpress.speech;

/**
 * iFlytek dictation of one utterance into a field: the session of LongSpeechIflytek, which ends
 * by itself a second after the speaker stops.
 */
public class SpeechIflytek extends LongSpeechIflytek {
}
