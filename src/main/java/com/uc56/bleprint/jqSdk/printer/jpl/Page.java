package com.uc56.bleprint.jqSdk.printer.jpl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * The page being drawn: a white picture of the page's size in dots.
 */
public class Page {

    public enum PAGE_ROTATE {
        x0, x90
    }

    /** Ordered dither thresholds: gray prints as a dot pattern, black fully, white not. */
    private static final int[][] BAYER = {{32, 160}, {224, 96}};
    private final JPL jpl;
    private Bitmap bitmap;
    private PAGE_ROTATE rotate = PAGE_ROTATE.x0;
    Canvas canvas;

    Page(JPL jpl) {
        this.jpl = jpl;
    }

    public boolean start(int x, int y, int width, int height, PAGE_ROTATE rotate) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        this.rotate = rotate;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(x, y);
        return true;
    }

    /**
     * Sends the page as one raster image (GS v 0, a line of bits per pixel row).
     */
    public boolean print() {
        if (bitmap == null) {
            return false;
        }
        Bitmap page = bitmap;
        if (rotate == PAGE_ROTATE.x90) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(90);
            page = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int width = page.getWidth();
        int height = page.getHeight();
        int rowBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1D, 0x76, 0x30, 0, (byte) (rowBytes & 0xFF), (byte) (rowBytes >> 8),
                (byte) (height & 0xFF), (byte) (height >> 8)}, 0, 8);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            page.getPixels(row, 0, width, 0, y, width, 1);
            for (int b = 0; b < rowBytes; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < width && gray(row[x]) < BAYER[y & 1][x & 1]) {
                        value |= 0x80 >> bit;
                    }
                }
                out.write(value);
            }
        }
        return jpl.printer.write(out.toByteArray());
    }

    private static int gray(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return 255;
        }
        return (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
    }
}
