package com.uc56.ucexpress.widgets;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The dialog shown during a short countdown (its content and timing are the caller's).
 */
public class CountDownDialog extends MaterialDialog {

    public CountDownDialog(Builder builder) {
        super(builder);
    }
}
