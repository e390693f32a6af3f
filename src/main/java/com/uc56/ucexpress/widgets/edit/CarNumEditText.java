/*
 * Edit text whose clear icon follows its content. A text watcher runs after every change, and the
 * overridden setClearIconVisible ignores its argument, showing the icon only while the field has
 * text.
 */
package com.uc56.ucexpress.widgets.edit;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class CarNumEditText extends FilterFaceEditText {

    public CarNumEditText(Context context) {
        super(context);
        initView();
    }

    public CarNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setClearIconVisible(boolean visible) {
        // Visibility is decided by content for any caller, so setClearIconVisible(false) still
        // shows the icon when text is present.
        super.setClearIconVisible(!TextUtils.isEmpty(getText().toString()));
    }

    private void initView() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearIconVisible(true);
            }
        });
    }
}
