/*
 * Adds nothing to the support library's BottomSheetDialog; the context goes straight through.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * The app's bottom sheet dialog.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context) {
        super(context);
    }
}
