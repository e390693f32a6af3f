package com.uc56.ucexpress.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is empty, a lone ".", or a number from min to max.
 */
public class InputFilterMinMax implements InputFilter {
    private final float min;
    private final float max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        if (result.isEmpty() || ".".equals(result)) return null;
        try {
            float value = Float.parseFloat(result);
            if (value >= min && value <= max) return null;
        } catch (NumberFormatException ignored) {
        }
        return dest.subSequence(dstart, dend);
    }
}
