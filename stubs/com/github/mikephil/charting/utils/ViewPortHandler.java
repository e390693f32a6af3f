// Stand-in for ViewPortHandler of MPAndroidChart (com.github.mikephil.charting): the chart's plot area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
