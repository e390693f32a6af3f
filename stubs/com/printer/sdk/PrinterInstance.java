// Stand-in for the SPRT label printer SDK's PrinterInstance, not the vendor SDK. No Bluetooth:
// once the app has opened the connection it acts as a connected, idle printer (status 0) and
// keeps every command it is sent, as a line of text, in an in-memory log that a run reads
// through sent(). Commands sent while not connected are dropped, as a printer would never see
// them; before openConnection the status is -1 (not connected).
package com.printer.sdk;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrinterInstance {
    private static final List<String> sent = new ArrayList<>();
    private static PrinterInstance instance;

    private final BluetoothDevice device;
    private boolean connected;

    private PrinterInstance(BluetoothDevice device) {
        this.device = device;
    }

    public static synchronized PrinterInstance getPrinterInstance(BluetoothDevice device, Handler handler) {
        if (instance == null || instance.device != device) {
            instance = new PrinterInstance(device);
        }
        return instance;
    }

    /** The commands printers have been sent, oldest first. */
    public static synchronized List<String> sent() {
        return new ArrayList<>(sent);
    }

    private void send(Object... parts) {
        if (connected) {
            synchronized (PrinterInstance.class) {
                sent.add(TextUtils.join(" ", Arrays.asList(parts)));
            }
        }
    }

    public boolean openConnection() {
        connected = true;
        return true;
    }

    public void closeConnection() {
        connected = false;
    }

    public int getCurrentStatus() {
        return connected ? 0 : -1;
    }

    public int getPrintingStatus(int timeout) {
        return connected ? 0 : -1;
    }

    public void pageSetup(PrinterConstants.LablePaperType type, int width, int height) {
        send("pageSetup", type, width, height);
    }

    public void drawLine(int startX, int startY, int endX, int endY, int width, boolean solid) {
        send("drawLine", startX, startY, endX, endY, width, solid);
    }

    public void drawText(int x, int y, String text, PrinterConstants.LableFontSize size, PrinterConstants.PRotate rotate,
                         int bigWidth, int bold, int underline) {
        send("drawText", x, y, size, rotate, bigWidth, bold, underline, text);
    }

    public void drawText(int startX, int startY, int endX, int endY, PrinterConstants.PAlign alignX, PrinterConstants.PAlign alignY,
                         String text, PrinterConstants.LableFontSize size, int bigWidth, int bold, int underline, int reverse,
                         PrinterConstants.PRotate rotate) {
        send("drawTextBox", startX, startY, endX, endY, alignX, alignY, size, bigWidth, bold, underline, reverse, rotate, text);
    }

    public void drawBarCode(int x, int y, String text, PrinterConstants.PBarcodeType type, int lineWidth, int height,
                            PrinterConstants.PRotate rotate) {
        send("drawBarCode", x, y, type, lineWidth, height, rotate, text);
    }

    public void drawQrCode(int x, int y, String text, PrinterConstants.PRotate rotate, int version, int lineWidth) {
        send("drawQrCode", x, y, rotate, version, lineWidth, text);
    }

    public void drawGraphic(int x, int y, Bitmap bitmap) {
        send("drawGraphic", x, y, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void print(PrinterConstants.PRotate rotate, int copies) {
        send("print", rotate, copies);
    }
}
