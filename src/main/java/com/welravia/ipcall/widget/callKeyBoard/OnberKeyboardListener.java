/*
 * Callbacks raised by CallPhoneKeyboardView for key input, delete, call and keyboard buttons.
 */
package com.welravia.ipcall.widget.callKeyBoard;

public interface OnberKeyboardListener {


    public void onInsertText(String str);

    public void onClickDelete();

    public void onClickCall();

    public void onLongClickDelete();

    public void onClickKeyboard();
}
