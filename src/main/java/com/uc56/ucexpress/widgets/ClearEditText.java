/*
 * Keeps the right compound drawable slot in step with focus and text. The view registers itself as
 * its own focus and text listener and records focus in hasFocus. It then swaps the clear icon in
 * or out of the right slot, leaving the other three drawables as they are. A touch-up inside the
 * icon's area empties the text, which in turn fires onTextChanged and hides the icon.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ItemClickListener;

/**
 * An edit field with a clear icon at its right end: shown while the field has focus and text,
 * a tap on it empties the field and is reported to the item click listener.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;
    private boolean hasFocus;
    private ItemClickListener itemClickListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Takes an icon set on the right in layout XML, falling back to the app's clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.mipmap.clear_icon);
        }
        if (clearDrawable != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so without these the icon
            // would have zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from the icon's left edge to the inner edge of the right padding;
            // e.g. width 300, padding 10 and icon 40 give x between 250 and 290.
            int right = getWidth() - getTotalPaddingRight();
            if (event.getX() > right && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
                if (itemClickListener != null) itemClickListener.onItemClick(this, 0, null);
            }
        }
        // The event is still passed to the superclass, whether or not the icon was hit.
        return super.onTouchEvent(event);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Remembered because onTextChanged only toggles the icon while focused.
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && !TextUtils.isEmpty(getText()));
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (hasFocus) setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
