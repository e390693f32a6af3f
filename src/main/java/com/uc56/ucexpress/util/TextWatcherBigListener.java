/*
 * Checks an EditText as the user types so that its content must begin with "33", and puts back the
 * last accepted text when it does not. mOldText holds the last accepted value, and the watcher
 * writes it back into the field after every change it does not return early from.
 */
package com.uc56.ucexpress.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.uc56.ucexpress.R;

public class TextWatcherBigListener implements TextWatcher {

    /**
     * Holds the last accepted text, which is reset to empty when the field is cleared.
     */
    private String mOldText = "";
    private EditText mEditText;


    public TextWatcherBigListener(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputText = s.toString();
        //内容清空时重置
        if (TextUtils.isEmpty(inputText)) {
            mOldText = "";
            return;
        }
        //内容不变返回
        if (inputText.equals(mOldText)) {
            // Needed because the setText call below triggers afterTextChanged again, and this
            // return ends that second pass.
            return;
        }
/**
 * 目标：输入33准确前缀 ； 直接前缀纠正
 * length>1 : 强制 33 开头 ；
 * length==1：允许连续输入33
 * length==0：删除完
 */
        if (inputText.length() > 1) {
            // For example, "334" is accepted, while "31" shows the toast and reverts to the
            // previous "3".
            if (inputText.startsWith("33")) {
                mOldText = inputText;
            } else {
                UIUtil.showToast(R.string.pl_input_bg_33);
            }
        } else { //length==1
            // A single "3" is kept so that the user can go on to type the second "3", and any
            // other single character shows the toast and is replaced by the previous text.
            if (inputText.startsWith("3")) {
                mOldText = inputText;
            } else if (inputText.length() == 1) {
                UIUtil.showToast(R.string.pl_input_bg_33);
            }
        }
        // The field is always rewritten with mOldText and the cursor is moved to the end, which
        // undoes a rejected edit.
        mEditText.setText(mOldText);
        mEditText.setSelection(mOldText.length());
    }

}
