package com.uc56.ucexpress.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * A TextWatcher for one view that hands the new text to textChanged after each change.
 */
public abstract class MyTextWatcher implements TextWatcher {

    protected TextView view;

    public MyTextWatcher(TextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        textChanged(s == null ? "" : s.toString());
    }

    public void textChanged(String newStr) {
    }
}
