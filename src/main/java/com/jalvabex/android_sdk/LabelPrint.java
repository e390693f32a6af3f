package com.jalvabex.android_sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Builds the label commands (CPCL text lines) of one page: page header, drawing commands, then
 * FORM and PRINT. Sizes and positions are in printer dots.
 */
public class LabelPrint {
    private static final String END = "\r\n";
    /** Text heights in dots of the font modes 1 to 7 (20 is a 20-dot mode). */
    private static final int[] MODE_HEIGHTS = {16, 24, 32, 48, 64, 96, 128};

    public static String label_set_page(int width, int height) {
        return "! 0 200 200 " + height + " 1" + END + "PAGE-WIDTH " + width + END;
    }

    /**
     * Ends the page. The copies are fixed by the page header, so both values are not sent.
     */
    public static String label_print(int count, int pages) {
        return "FORM" + END + "PRINT" + END;
    }

    public static String label_put_box(int x, int y, int width, int height, int lineWidth) {
        return "BOX " + x + " " + y + " " + (x + width) + " " + (y + height) + " " + lineWidth + END;
    }

    public static String label_put_lines(int x0, int y0, int x1, int y1, int lineWidth) {
        return "LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + lineWidth + END;
    }

    /**
     * A horizontal Code 128 barcode; with hidden 0 its text is printed under it.
     */
    public static String label_put_drawBarCode(int x, int y, int height, int narrow, int hidden, String data) {
        String text = hidden == 0 ? "BARCODE-TEXT 7 0 5" + END : "";
        return text + "BARCODE 128 " + narrow + " 1 " + height + " " + x + " " + y + " " + data + END
                + (hidden == 0 ? "BARCODE-TEXT OFF" + END : "");
    }

    /**
     * A Code 128 barcode (type 128) or another CPCL barcode type given by its number; vertical
     * turns it a quarter.
     */
    public static String label_put_drawBarCode(int x, int y, String data, int type, int narrow, int height, boolean vertical) {
        return (vertical ? "VBARCODE " : "BARCODE ") + type + " " + Math.max(1, narrow) + " 1 " + height + " " + x + " " + y + " " + data + END;
    }

    /**
     * A QR code: model 1 or 2, unit = module size in dots, ecc 0..3 for L, M, Q, H.
     */
    public static String label_put_drawQrCode(int x, int y, int model, int unit, String data, int ecc) {
        String level = "LMQH".substring(Math.max(0, Math.min(3, ecc)), Math.max(0, Math.min(3, ecc)) + 1);
        return "B QR " + x + " " + y + " M " + (model == 1 ? 1 : 2) + " U " + Math.max(1, unit) + END
                + level + "A," + data + END + "ENDQR" + END;
    }

    public static String prn_text(int x, int y, int style, int angle, int gain, String message) {
        return text(x, y, message, modeHeight(style) * Math.max(1, gain), angle, false, false);
    }

    public static String drawText(int x, int y, String message, int style, int angle, int gain, boolean bold, boolean underline) {
        return text(x, y, message, modeHeight(style) * Math.max(1, gain), angle, bold, underline);
    }

    private static int modeHeight(int style) {
        if (style == 20) {
            return 20;
        }
        return MODE_HEIGHTS[Math.max(1, Math.min(7, style)) - 1];
    }

    /**
     * Text about dots high (a 24-dot font, or the 16-dot one, magnified), turned by angle
     * (0, 90, 180 or 270).
     */
    public static String text(int x, int y, String text, int dots, int angle, boolean bold, boolean underline) {
        int font = dots % 24 == 0 ? 24 : 55;
        int mag = Math.max(1, Math.round(dots / (font == 24 ? 24f : 16f)));
        String command = angle == 90 ? "T90" : angle == 180 ? "T180" : angle == 270 || angle == -90 ? "T270" : "T";
        StringBuilder sb = new StringBuilder();
        sb.append("SETMAG ").append(mag).append(' ').append(mag).append(END);
        if (bold) {
            sb.append("SETBOLD 1").append(END);
        }
        if (underline) {
            sb.append("UNDERLINE ON").append(END);
        }
        sb.append(command).append(' ').append(font).append(" 0 ").append(x).append(' ').append(y).append(' ').append(text).append(END);
        if (underline) {
            sb.append("UNDERLINE OFF").append(END);
        }
        if (bold) {
            sb.append("SETBOLD 0").append(END);
        }
        sb.append("SETMAG 0 0").append(END);
        return sb.toString();
    }

    /** Turns black to white and back over the rectangle (x0, y0)-(x1, y1). */
    public static String inverse(int x0, int y0, int x1, int y1, int lineWidth) {
        return "INVERSE-LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + lineWidth + END;
    }

    /** The bitmap scaled to width x height, dark pixels printed. */
    public static String drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        return graphic(x, y, Bitmap.createScaledBitmap(bitmap, width, height, true), 128);
    }

    /** The bitmap as it is at (x, y), printed where it is darker than threshold (0-255). */
    public static String drawWatermark(int x, int y, int threshold, int method, Bitmap bitmap) {
        return graphic(x, y, bitmap, threshold);
    }

    public static String drawWatermarkText(String text, int x, int y, int font) {
        return text(x, y, text, modeHeight(font), 0, false, false);
    }

    private static String graphic(int x, int y, Bitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        StringBuilder sb = new StringBuilder();
        sb.append("EG ").append(rowBytes).append(' ').append(height).append(' ').append(x).append(' ').append(y).append(' ');
        for (int row = 0; row < height; row++) {
            for (int b = 0; b < rowBytes; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int col = b * 8 + bit;
                    if (col < width && isDark(bitmap.getPixel(col, row), threshold)) {
                        value |= 0x80 >> bit;
                    }
                }
                sb.append(String.format("%02X", value));
            }
        }
        return sb.append(END).toString();
    }

    private static boolean isDark(int pixel, int threshold) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
        return gray < threshold;
    }
}
