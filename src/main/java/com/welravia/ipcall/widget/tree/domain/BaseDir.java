package com.welravia.ipcall.widget.tree.domain;

/**
 * What a directory node holds; it is open (children shown) or closed.
 */
public class BaseDir {
    private boolean expand;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
