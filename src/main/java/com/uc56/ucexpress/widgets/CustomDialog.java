/*
 * Each show() also sets the positive, negative and neutral button text size to 16. The resize is
 * applied after the base MaterialDialog.show() has run.
 */
package com.uc56.ucexpress.widgets;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class CustomDialog extends MaterialDialog {
    public CustomDialog(Builder builder) {
        super(builder);
    }

    public void show(){
        super.show();
        this.getActionButton(DialogAction.POSITIVE).setTextSize(16);
        this.getActionButton(DialogAction.NEGATIVE).setTextSize(16);
        this.getActionButton(DialogAction.NEUTRAL).setTextSize(16);
    }
}
