package com.uc56.ucexpress;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/** The user's taps, one after the other (the app lets one tap settle before it takes the next). */
public final class User {
    private User() {
    }

    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
