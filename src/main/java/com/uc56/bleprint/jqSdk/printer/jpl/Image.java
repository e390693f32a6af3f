package com.uc56.bleprint.jqSdk.printer.jpl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Pictures on the page, as rows of bits (1 prints), the first pixel in the high bit.
 */
public class Image {

    public enum IMAGE_ROTATE {
        x0(0), x90(90), x180(180), x270(270);

        final int degrees;

        IMAGE_ROTATE(int degrees) {
            this.degrees = degrees;
        }
    }

    private final JPL jpl;

    Image(JPL jpl) {
        this.jpl = jpl;
    }

    /**
     * The bitmap as rows of bits: 1 where its gray is below threshold (0-255).
     */
    public byte[] CovertImageHorizontal(Bitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                if (Color.alpha(pixel) >= 128 && gray < threshold) {
                    data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    /**
     * Draws width x height bits at (x, y); reverse prints the 0 bits instead. Each bit becomes a
     * zoomX x zoomY dot block (0 counts as 1).
     */
    public boolean drawOut(int x, int y, int width, int height, byte[] data, boolean reverse, IMAGE_ROTATE rotate,
                           int zoomX, int zoomY) {
        Canvas canvas = jpl.page.canvas;
        if (canvas == null || data == null) {
            return false;
        }
        int zx = Math.max(1, zoomX);
        int zy = Math.max(1, zoomY);
        int rowBytes = (width + 7) / 8;
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.save();
        canvas.rotate(rotate.degrees, x, y);
        for (int row = 0; row < height && (row + 1) * rowBytes <= data.length; row++) {
            for (int col = 0; col < width; col++) {
                boolean set = (data[row * rowBytes + col / 8] & (0x80 >> (col % 8))) != 0;
                if (set != reverse) {
                    canvas.drawRect(x + col * zx, y + row * zy, x + (col + 1) * zx, y + (row + 1) * zy, paint);
                }
            }
        }
        canvas.restore();
        return true;
    }
}
