/*
 * Calls that end a refresh, plus registration of the listener a pull calls.
 */
package com.welravia.ipcall.widget.ptr.ptr;

interface PtrInterface {

    void refreshSuccess();

    void refreshFailure();

    void refreshFailure(boolean showEmpty);

    void registListener(RefreshListener listener);
}
