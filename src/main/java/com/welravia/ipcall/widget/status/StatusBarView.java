package com.welravia.ipcall.widget.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar as high as the status bar, filling its place when the window reaches under it.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
