package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * A clearable edit field that drops emoji ("faces") from what is typed or pasted; its length can
 * be capped with setLengthFilter.
 */
public class FilterFaceEditText extends ClearEditText {

    public FilterFaceEditText(Context context) {
        super(context);
        init();
    }

    public FilterFaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterFaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new EmojiFilter()});
    }

    /** Keeps the emoji filter and caps the text at length characters. */
    public void setLengthFilter(int length) {
        setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(length)});
    }

    /** Drops emoji and other symbols outside the Basic Multilingual Plane, and variation selectors. */
    static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean face = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0xFE00 && c <= 0xFE0F) || c == 0x200D;
                if (face && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!face && kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }
    }
}
