/*
 * Callbacks for the permission-denied dialog's two choices.
 */
package com.welravia.ipcall.base.permission;

public interface OnPermissionDlgCancel {

    void onConfirm();

    void onCancel();

}
