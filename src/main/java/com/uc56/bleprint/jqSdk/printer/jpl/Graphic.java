package com.uc56.bleprint.jqSdk.printer.jpl;

import android.graphics.Color;
import android.graphics.Paint;

public class Graphic {
    private final JPL jpl;

    Graphic(JPL jpl) {
        this.jpl = jpl;
    }

    public boolean line(int x0, int y0, int x1, int y1, int width, JPL.COLOR color) {
        if (jpl.page.canvas == null) {
            return false;
        }
        Paint paint = new Paint();
        paint.setColor(color == JPL.COLOR.Black ? Color.BLACK : Color.WHITE);
        paint.setStrokeWidth(width);
        jpl.page.canvas.drawLine(x0, y0, x1, y1, paint);
        return true;
    }
}
