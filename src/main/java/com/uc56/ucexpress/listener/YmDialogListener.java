package com.uc56.ucexpress.listener;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Called back with the dialog whose confirm button was pressed.
 */
public interface YmDialogListener {
    void onValue(MaterialDialog dialog);
}
