package com.uc56.bleprint.vendor.aiyin;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.jalvabex.android_sdk.LabelPrint;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.utils.StringUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Label commands for the B-I printers, sent over the link the BleDevice holds: page, drawing
 * commands, print (see LabelPrint). Text and lines are placed in dots; barcodes and pictures in
 * template units of 8 dots, as the other drivers do.
 */
public class AYPrint {
    private static final Charset GBK = Charset.forName("GBK");
    private OutputStream out;
    private InputStream in;

    /**
     * The link itself is taken from the BleDevice in bindDevice.
     */
    public AYPrint(BluetoothDevice device) {
    }

    public void bindDevice(BleDevice bleDevice) {
        out = bleDevice.getOutputStream();
        in = bleDevice.getInputStream();
    }

    public void setPage(int width, int height) {
        printText(LabelPrint.label_set_page(width, height));
    }

    public void labelPrint(int count, int pages) {
        printText(LabelPrint.label_print(count, pages));
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1) {
        printText(LabelPrint.label_put_lines(x0, y0, x1, y1, lineWidth));
    }

    public void inverse(int x0, int y0, int x1, int y1, int lineWidth) {
        printText(LabelPrint.inverse(x0, y0, x1, y1, lineWidth));
    }

    /**
     * Text 8 x size dots high; reverse prints it white on black.
     */
    public void drawText(int x, int y, String text, int size, int rotate, int bold, boolean reverse, boolean underline) {
        if (StringUtil.isNullEmpty(text)) {
            return;
        }
        int dots = 8 * Math.max(1, size);
        printText(LabelPrint.text(x, y, text, dots, rotate, bold == 1, underline));
        if (reverse) {
            printText(LabelPrint.inverse(x, y, x + textWidth(text, dots), y, dots));
        }
    }

    /**
     * Text wrapped into a width x height box, one line every 8 x size + 8 dots; with black the box
     * is printed white on black.
     */
    public void drawText(int x, int y, int width, int height, String text, int size, int rotate, int bold, boolean reverse, boolean black) {
        if (StringUtil.isNullEmpty(text)) {
            return;
        }
        int dots = 8 * Math.max(1, size);
        int lineHeight = dots + 8;
        int maxLines = Math.max(1, height / lineHeight);
        int start = 0;
        for (int line = 0; line < maxLines && start < text.length(); line++) {
            int end = start;
            int used = 0;
            while (end < text.length()) {
                int w = charWidth(text.charAt(end), dots);
                if (used + w > width && end > start) {
                    break;
                }
                used += w;
                end++;
            }
            printText(LabelPrint.text(x, y + line * lineHeight, text.substring(start, end), dots, rotate, bold == 1, false));
            start = end;
        }
        if (black || reverse) {
            printText(LabelPrint.inverse(x, y, x + width, y, Math.max(height, lineHeight)));
        }
    }

    private static int charWidth(char c, int dots) {
        return StringUtil.isChinese(c) ? dots : dots / 2;
    }

    private static int textWidth(String text, int dots) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += charWidth(text.charAt(i), dots);
        }
        return width;
    }

    public void drawBarCode(int x, int y, String data, int type, boolean vertical, int narrow, int height) {
        if (StringUtil.isNullEmpty(data)) {
            return;
        }
        printText(LabelPrint.label_put_drawBarCode(x * 8, y * 8, data, type, narrow, height * 8, vertical));
    }

    /**
     * A model 2 QR code with modules of unit dots; the version follows from the data.
     */
    public void drawQrCode(int x, int y, int ecc, int unit, String data, int version) {
        printText(LabelPrint.label_put_drawQrCode(x, y, 2, unit, data, ecc));
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        printText(LabelPrint.drawGraphic(x * 8, y * 8, width * 8, height * 8, bitmap));
    }

    /**
     * The text repeated over the width x height area from (x, y).
     */
    public void DrawWatermarkText(String text, int x, int y, int width, int height) {
        DrawWatermarkText(text, x, y, width, height, 0, 3);
    }

    public void DrawWatermarkText(String text, int x, int y, int width, int height, int bold, int size) {
        if (StringUtil.isNullEmpty(text)) {
            return;
        }
        int dots = 8 * Math.max(1, size);
        int step = textWidth(text, dots) + dots;
        for (int row = y; row < y + height; row += dots * 3) {
            for (int col = x; col < x + width; col += step) {
                printText(LabelPrint.text(col, row, text, dots, 0, bold == 1, false));
            }
        }
    }

    public void printText(String command) {
        send(command.getBytes(GBK));
    }

    public void printByteData(byte[] data) {
        send(data);
    }

    public void send(byte[] data) {
        if (out == null) {
            return;
        }
        try {
            out.write(data);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * What the printer sent, waiting up to 1.5 s for it; empty when nothing came.
     */
    public byte[] receive() {
        byte[] buffer = new byte[256];
        int n = getData(buffer, 0, 2);
        byte[] result = new byte[Math.max(0, n)];
        System.arraycopy(buffer, 0, result, 0, result.length);
        return result;
    }

    /**
     * Reads what is available into buffer from offset, waiting up to timeoutSeconds (in steps of
     * 100 ms, at most 15) for the first byte. Returns the count read, -1 on an error.
     */
    public int getData(byte[] buffer, int offset, int timeoutSeconds) {
        if (in == null) {
            return -1;
        }
        try {
            int waits = Math.min(15, timeoutSeconds * 10);
            for (int i = 0; in.available() <= 0 && i < waits; i++) {
                Thread.sleep(100);
            }
            int available = Math.min(in.available(), buffer.length - offset);
            return available > 0 ? in.read(buffer, offset, available) : 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Asks the printer for its status byte: 0 ready, 1 out of paper, 2 cover open, 3 no answer.
     */
    public int getPrinterStatus() {
        send(new byte[]{0x1B, 0x68});
        byte[] buffer = new byte[8];
        int n = getData(buffer, 0, 1);
        if (n <= 0) {
            return 3;
        }
        byte status = buffer[n - 1];
        if ((status & 0x20) != 0) {
            return 1;
        }
        if ((status & 0x04) != 0) {
            return 2;
        }
        return 0;
    }
}
