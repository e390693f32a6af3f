package com.welravia.ipcall.widget.ptr.ptr;

/**
 * Called when a pull starts. End the pull with refreshSuccess or refreshFailure.
 */
public interface RefreshListener {
    void refresh();
}
