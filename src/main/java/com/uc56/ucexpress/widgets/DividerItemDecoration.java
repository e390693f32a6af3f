package com.uc56.ucexpress.widgets;

import android.content.Context;

/**
 * The list divider of the app's lists: the platform divider between rows, for VERTICAL (1) or
 * HORIZONTAL (0) lists.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
