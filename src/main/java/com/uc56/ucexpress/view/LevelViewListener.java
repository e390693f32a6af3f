/*
 * Receives the rating as text plus advice; both are null on close.
 */
package com.uc56.ucexpress.view;

public interface LevelViewListener {
    void onLevelCallBack(String level, String advice);
}
