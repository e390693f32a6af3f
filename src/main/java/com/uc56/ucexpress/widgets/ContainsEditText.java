/*
 * Both setters store their value and rebuild the whole filter array, which replaces any filter set
 * earlier, including one from layout XML. The character filter runs first, so the length cap
 * counts only accepted characters.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * An edit field that accepts only the characters contained in a given set (setDigis),
 * with an optional length cap (setLengthFilter).
 */
public class ContainsEditText extends AppCompatEditText {
    private String digits;
    /**
     * -1 means no length cap.
     */
    private int maxLength = -1;

    public ContainsEditText(Context context) {
        super(context);
    }

    public ContainsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDigis(String digits) {
        this.digits = digits;
        applyFilters();
    }

    public void setLengthFilter(int length) {
        this.maxLength = length;
        applyFilters();
    }

    private void applyFilters() {
        InputFilter contains = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // With no set given, returning null accepts the input unchanged.
                if (digits == null) return null;
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (digits.indexOf(source.charAt(i)) >= 0) kept.append(source.charAt(i));
                }
                // Returns null when every character passed, else only the kept ones; e.g. set
                // "0123456789" and a pasted "12a3" gives "123".
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(maxLength >= 0 ? new InputFilter[]{contains, new InputFilter.LengthFilter(maxLength)} : new InputFilter[]{contains});
    }
}
