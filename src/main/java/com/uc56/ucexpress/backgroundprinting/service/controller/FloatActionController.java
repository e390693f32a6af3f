/*
 * A single shared controller that starts and stops the floating print panel by handing each
 * request to FloatWindowManager; it keeps no state of its own.
 */
package com.uc56.ucexpress.backgroundprinting.service.controller;

import android.content.Context;

import com.uc56.ucexpress.backgroundprinting.service.FloatWindowManager;

/**
 * Shows and removes the floating print panel (see FloatWindowManager).
 */
public class FloatActionController {
    /**
     * Created when the class loads, so getInstance returns the same object every time without
     * locking.
     */
    private static final FloatActionController INSTANCE = new FloatActionController();

    public static FloatActionController getInstance() {
        return INSTANCE;
    }

    public void startMonkServer(Context context) {
        FloatWindowManager.createFloatWindow(context);
    }

    public void stopMonkServer(Context context) {
        FloatWindowManager.removeFloatWindowManager();
    }
}
