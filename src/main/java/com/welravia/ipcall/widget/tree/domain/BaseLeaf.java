package com.welravia.ipcall.widget.tree.domain;

/**
 * What a leaf node holds.
 */
public class BaseLeaf {
}
