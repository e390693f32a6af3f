// Stand-in for the HPRT A300 label printer SDK's HPRTPrinterHelper, not the vendor SDK. No
// Bluetooth: once PortOpen has been called the port counts as open and the printer as connected
// and idle (getstatus 0; -1 while closed), and every command it is sent is kept, as a line of
// text, in an in-memory log that a run reads through sent(). Commands sent while the port is
// closed are dropped, as a printer would never see them.
package HPRTAndroidSDKA300;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HPRTPrinterHelper {
    public static final String PRINT_NAME_A300 = "A300";
    public static final String TEXT = "T";
    public static final String TEXT90 = "T90";
    public static final String BARCODE = "B";
    public static final String VBARCODE = "VB";
    public static final String code128 = "128";

    private static final List<String> sent = new ArrayList<>();
    private static boolean open;
    private static String model;

    public HPRTPrinterHelper(Context context, String printerName) {
        model = printerName;
    }

    /** The commands the printer has been sent, oldest first. */
    public static synchronized List<String> sent() {
        return new ArrayList<>(sent);
    }

    private static synchronized void send(Object... parts) {
        if (open) {
            sent.add(TextUtils.join(" ", Arrays.asList(parts)));
        }
    }

    public static synchronized int PortOpen(String portSetting) {
        open = true;
        return 0;
    }

    public static synchronized void PortClose() {
        open = false;
    }

    public static synchronized int getstatus() {
        return open ? 0 : -1;
    }

    public static void printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        send("printAreaSize", offset, horizontal, vertical, height, qty);
    }

    public static void Speed(String speed) {
        send("Speed", speed);
    }

    public static void Line(String x0, String y0, String x1, String y1, String width) {
        send("Line", x0, y0, x1, y1, width);
    }

    public static void InverseLine(String x0, String y0, String x1, String y1, String width) {
        send("InverseLine", x0, y0, x1, y1, width);
    }

    public static void SetMag(String width, String height) {
        send("SetMag", width, height);
    }

    public static void Text(String command, String font, String size, String x, String y, String data) {
        send("Text", command, font, size, x, y, data);
    }

    public static void Barcode(String command, String type, String width, String ratio, String height, String x, String y,
                               boolean undertext, String number, String size, String offset, String data) {
        send("Barcode", command, type, width, ratio, height, x, y, undertext, number, size, offset, data);
    }

    public static void PrintQR(String command, String x, String y, String model, String unitSize, String data) {
        send("PrintQR", command, x, y, model, unitSize, data);
    }

    public static void Expanded(String x, String y, Bitmap bitmap, int type) {
        send("Expanded", x, y, bitmap.getWidth() + "x" + bitmap.getHeight(), type);
    }

    public static void Form() {
        send("Form");
    }

    public static void Print() {
        send("Print");
    }
}
