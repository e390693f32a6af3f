// Stand-in for the QR label printer SDK's PrintPP_CPCL, not the vendor SDK. No Bluetooth: once
// the app has connected it acts as a connected, idle printer (status "OK"; "Disconnected"
// otherwise) and keeps every command it is sent, as a line of text, in an in-memory log that a
// run reads through sent(). Commands sent while not connected are dropped.
package com.qr.print;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintPP_CPCL {
    private static final List<String> sent = new ArrayList<>();
    private boolean connected;

    /** The commands printers have been sent, oldest first. */
    public static synchronized List<String> sent() {
        return new ArrayList<>(sent);
    }

    private void send(Object... parts) {
        if (connected) {
            synchronized (PrintPP_CPCL.class) {
                sent.add(TextUtils.join(" ", Arrays.asList(parts)));
            }
        }
    }

    public boolean connect(String address) {
        connected = true;
        return true;
    }

    public boolean connect(String name, String address) {
        return connect(address);
    }

    public boolean connectEX(String name, String address) {
        return connect(address);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public String printerStatus() {
        return connected ? "OK" : "Disconnected";
    }

    public void pageSetup(int width, int height) {
        send("pageSetup", width, height);
    }

    public void drawLine(int startX, int startY, int endX, int endY, int width, boolean solid) {
        send("drawLine", startX, startY, endX, endY, width, solid);
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        send("drawText", x, y, fontSize, rotate, bold, reverse, underline, text);
    }

    public void drawBarCode(int x, int y, String text, int type, int rotate, int lineWidth, int height) {
        send("drawBarCode", x, y, type, rotate, lineWidth, height, text);
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int ecc) {
        send("drawQrCode", x, y, rotate, version, ecc, text);
    }

    public void drawGraphic2(int x, int y, int width, int height, Bitmap bitmap) {
        send("drawGraphic2", x, y, width, height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void print(int rotate, int skip) {
        send("print", rotate, skip);
    }
}
