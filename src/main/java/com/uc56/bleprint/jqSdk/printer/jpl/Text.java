package com.uc56.bleprint.jqSdk.printer.jpl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Text {

    public enum TEXT_ENLARGE {
        x1, x2, x3, x4;

        int factor() {
            return ordinal() + 1;
        }
    }

    private final JPL jpl;

    Text(JPL jpl) {
        this.jpl = jpl;
    }

    /**
     * Text whose top left is (x, y), height dots high before enlarging; reverse prints it white on
     * black.
     */
    public boolean drawOut(int x, int y, String text, int height, boolean bold, boolean reverse, boolean underline,
                           boolean deleteLine, TEXT_ENLARGE enlargeX, TEXT_ENLARGE enlargeY, JPL.ROTATE rotate) {
        Canvas canvas = jpl.page.canvas;
        if (canvas == null || text == null) {
            return false;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * enlargeY.factor());
        paint.setTextScaleX(enlargeX.factor() / (float) enlargeY.factor());
        paint.setFakeBoldText(bold);
        paint.setUnderlineText(underline);
        paint.setStrikeThruText(deleteLine);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.save();
        canvas.rotate(rotate.degrees, x, y);
        if (reverse) {
            Paint back = new Paint();
            back.setColor(Color.BLACK);
            canvas.drawRect(x, y, x + paint.measureText(text), y + fm.descent - fm.ascent, back);
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(Color.BLACK);
        }
        canvas.drawText(text, x, y - fm.ascent, paint);
        canvas.restore();
        return true;
    }

    /**
     * The text in gray, repeated over the width x height box at (x, y), size x 8 dots high, rows
     * rowGap dots apart.
     */
    public boolean drawWatermarkText(String text, int x, int y, int width, int height, int size, int rowGap) {
        Canvas canvas = jpl.page.canvas;
        if (canvas == null || text == null || text.isEmpty()) {
            return false;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextSize(Math.max(1, size) * 8);
        float step = paint.measureText(text) + paint.getTextSize();
        float rowHeight = paint.getTextSize() + Math.max(0, rowGap);
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
        for (float top = y + paint.getTextSize(); top < y + height + paint.getTextSize(); top += rowHeight) {
            for (float left = x; left < x + width; left += step) {
                canvas.drawText(text, left, top, paint);
            }
        }
        canvas.restore();
        return true;
    }
}
