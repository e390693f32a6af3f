// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves:
// one wheel of a picker (the platform NumberPicker), reporting the index the user turns it to.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * Extends the platform NumberPicker, whereas the library's WheelView is a plain View that draws
 * its own items.
 */
public class WheelView extends NumberPicker {
    private OnItemSelectedListener onItemSelectedListener;
    private OnValueChangeListener onValueChangeListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(picker, oldVal, newVal);
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newVal - getMinValue());
                }
            }
        });
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
