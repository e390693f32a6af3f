/*
 * Subclass of ScanBoxView that adds no behavior. Each of its four constructors passes its
 * arguments straight to the matching superclass constructor, so it acts exactly like ScanBoxView.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.uc56.scancore.ScanBoxView;

public class ScanBoxExtend extends ScanBoxView {
    public ScanBoxExtend(Context context) {
        super(context);
    }

    public ScanBoxExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanBoxExtend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScanBoxExtend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
