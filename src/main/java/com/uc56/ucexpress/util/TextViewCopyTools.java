/*
 * Provides static helpers that make TextView and EditText text selectable for copying, and that
 * put a string on the system clipboard and then confirm it with a toast.
 */
package com.uc56.ucexpress.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.widgets.ClearEditText;

/**
 * TextView文字可复制工具类
 */

public final class TextViewCopyTools {
    /**
     * TextView 文字可复制
     */
    public static void copyTextView(TextView textView, Boolean param) {
        if (textView == null) {
            return;
        }
        // A null view is ignored, and param switches selection on or off.
        textView.setTextIsSelectable(param);
    }

    /**
     * EditText 文字可复制
     */
    public static void copyEditText(EditText editText, Boolean param) {
        if (editText == null) {
            return;
        }
        editText.setTextIsSelectable(param);
        // The field stays enabled so it can still be selected, while the null key listener blocks
        // typing, leaving the text selectable but read-only.
        editText.setEnabled(true);
        editText.setKeyListener(null);
        editText.setOnFocusChangeListener(null);
        // Hides the clear icon so a read-only field cannot be emptied by tapping it.
        if (editText instanceof ClearEditText) {
            ((ClearEditText) editText).setClearIconVisible(false);
        }
    }

    /**
     * 文字复制到剪切板
     */
    public static void copyClipboard(Activity activity, String text) {
        // The activity supplies the clipboard service, and the confirmation toast appears only if
        // UIUtil.showToast finds an activity on the stack.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        UIUtil.showToast("复制成功");
    }

    /**
     * 文字复制到剪切板
     */
    public static void copyClipboardWx(Activity activity, String text) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        UIUtil.showToast("复制成功,去微信发给好友");
    }
}
