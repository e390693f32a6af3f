package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A plain (not clearable) edit field that drops emoji, for longer texts; its length can be capped
 * with setLengthFilter.
 */
public class FilterFaceEditText2 extends AppCompatEditText {

    public FilterFaceEditText2(Context context) {
        this(context, null);
    }

    public FilterFaceEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new FilterFaceEditText.EmojiFilter()});
    }

    public void setLengthFilter(int length) {
        setFilters(new InputFilter[]{new FilterFaceEditText.EmojiFilter(), new InputFilter.LengthFilter(length)});
    }
}
