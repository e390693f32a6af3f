/*
 * Pairs one of two soft-input callbacks with a root view height that starts at 0; each constructor
 * sets only its own callback and leaves the other null.
 */
package com.uc56.ucexpress.util;

public class SoftInputRecord {
    public int rootViewVisibleHeight = 0;
    public EditViewUtils.ISoftInput iSoftInput;
    public EditViewUtils.ISoftInput2 iSoftInput2;

    public SoftInputRecord(EditViewUtils.ISoftInput2 iSoftInput2) {
        this.iSoftInput2 = iSoftInput2;
    }

    public SoftInputRecord(EditViewUtils.ISoftInput iSoftInput) {
        this.iSoftInput = iSoftInput;
    }


}
