package com.welravia.ipcall.base;

/**
 * A fragment shown inside another one; switching the main tabs leaves it as it is.
 */
public abstract class BaseChildFragment extends CustomerFragment {
}
