/*
 * Cleans the text after every edit: non-digits are removed, the rest is cut to 11 characters, and
 * the cleaned text replaces the field with the cursor at the end.
 */
package com.uc56.ucexpress.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a phone field to digits only, at most 11 of them.
 */
public class TextWatcherPhoneListener implements TextWatcher {
    private static final int MAX_LENGTH = 11;
    private final EditText editText;

    public TextWatcherPhoneListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > MAX_LENGTH) digits = digits.substring(0, MAX_LENGTH);
        // Text is written back only when it changed, because setText fires this watcher again. The
        // second pass finds the text already clean and stops there.
        if (!digits.equals(s.toString())) {
            editText.setText(digits);
            // The cursor goes to the end even after an edit in the middle, so pasting "12 34-5"
            // leaves "12345" with the cursor after the 5.
            editText.setSelection(digits.length());
        }
    }
}
