/*
 * Contract for speech engines that dictate recognized text into an EditText.
 */
package com.uc56.ucexpress.speech;

import android.widget.EditText;

public interface ISpeech {
    void start(EditText valueEditText, ISpeechListener listenerContainer);

    void stop();

    void destory();
}
