/*
 * Custom rule for whether a pull may start, consulted before any view check.
 */
package com.welravia.ipcall.widget.ptr.ptr;

public interface PtrChecker {
    boolean checkCanDoRefresh();
}
