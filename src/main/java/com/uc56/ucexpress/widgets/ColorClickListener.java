package com.uc56.ucexpress.widgets;

import android.view.View;

/**
 * Told which highlighted key word of a text was tapped (see SpannableHelp).
 */
public interface ColorClickListener {
    void onColorClick(View widget, String text);
}
