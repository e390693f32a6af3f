package com.jalvabex.android_sdk.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * Receipt-mode helpers: pictures as printer bytes, text widths (a CJK character takes two
 * columns), saving a picture.
 */
public class bluetoothUtils {

    /** The picture as 24-dot column images (ESC *), line by line. */
    public static byte[] bitmap1PrinterBytes(Bitmap bitmap, int align) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, 0x61, (byte) align}, 0, 3);
        out.write(new byte[]{0x1B, 0x33, 24}, 0, 3);
        for (int top = 0; top < height; top += 24) {
            out.write(new byte[]{0x1B, 0x2A, 33, (byte) (width & 0xFF), (byte) (width >> 8)}, 0, 5);
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < 3; k++) {
                    int value = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int y = top + k * 8 + bit;
                        if (y < height && gray(bitmap.getPixel(x, y)) < 128) {
                            value |= 0x80 >> bit;
                        }
                    }
                    out.write(value);
                }
            }
            out.write(0x0A);
        }
        out.write(new byte[]{0x1B, 0x32}, 0, 2);
        return out.toByteArray();
    }

    /** The picture as one raster image (GS v 0), dark pixels printed. */
    public static byte[] bitmap2PrinterBytes(Bitmap bitmap, int align) {
        return raster(bitmap, align, false);
    }

    /** The picture as one raster image, grays spread into dots when model is 1. */
    public static byte[] bitmap2PrinterBytesDot(Bitmap bitmap, int model, int align) {
        return raster(bitmap, align, model == 1);
    }

    private static byte[] raster(Bitmap bitmap, int align, boolean dither) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        int[] grays = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                grays[y * width + x] = gray(bitmap.getPixel(x, y));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, 0x61, (byte) align}, 0, 3);
        out.write(new byte[]{0x1D, 0x76, 0x30, 0, (byte) (rowBytes & 0xFF), (byte) (rowBytes >> 8),
                (byte) (height & 0xFF), (byte) (height >> 8)}, 0, 8);
        for (int y = 0; y < height; y++) {
            for (int b = 0; b < rowBytes; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x >= width) {
                        continue;
                    }
                    int old = grays[y * width + x];
                    boolean dark = old < 128;
                    if (dark) {
                        value |= 0x80 >> bit;
                    }
                    if (dither) {
                        // Floyd-Steinberg: pass the rounding error on to the pixels not yet done.
                        int err = old - (dark ? 0 : 255);
                        spread(grays, width, height, x + 1, y, err * 7 / 16);
                        spread(grays, width, height, x - 1, y + 1, err * 3 / 16);
                        spread(grays, width, height, x, y + 1, err * 5 / 16);
                        spread(grays, width, height, x + 1, y + 1, err / 16);
                    }
                }
                out.write(value);
            }
        }
        out.write(0x0A);
        return out.toByteArray();
    }

    private static void spread(int[] grays, int width, int height, int x, int y, int err) {
        if (x >= 0 && x < width && y < height) {
            grays[y * width + x] += err;
        }
    }

    private static int gray(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return 255;
        }
        return (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
    }

    /** The picture scaled to the given width, its proportions kept. */
    public static Bitmap compressBitmap(Bitmap bitmap, int width) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Columns the text takes: 2 for a character above U+00FF, else 1. */
    public static int getStringCharacterLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return length;
    }

    /** How many characters from the start fit in the given columns. */
    public static int getSubLength(String text, int columns) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
            if (length > columns) {
                return i;
            }
        }
        return text.length();
    }

    /** Saves the picture as PNG; 0 when saved, -1 otherwise. */
    public static int printBitmap2File(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? 0 : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
