package com.uc56.ucexpress.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a number field to at most the given count of decimal places; with 0 no decimal point is
 * accepted. An edit that would break this is dropped.
 */
public class NumRangeInputFilter implements InputFilter {
    private final int decimals;

    public NumRangeInputFilter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        int dot = result.indexOf('.');
        if (dot < 0) return null;
        if (decimals == 0 || result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > decimals) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
