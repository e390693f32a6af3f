// Stand-in for the Zicox (zp) label printer SDK's page builder _PrinterPageImpl, not the vendor
// SDK. It does not rasterize: each draw call is kept as a line of text, queued by kind (text,
// line, box and inverse, bitmap, 1D barcode, QR code, watermark); each make* call moves that
// kind's queue onto the page, and the page data is those lines, one per line, in UTF-8. Every
// draw call is also kept in an in-memory log that a run reads through sent().
package zpSDK.zpSDK;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class _PrinterPageImpl {
    private static final List<String> sent = new ArrayList<>();

    private final Map<String, List<String>> queued = new HashMap<>();
    private final List<String> page = new ArrayList<>();
    private int dataLen;

    /** The draw calls the app has made, oldest first. */
    public static synchronized List<String> sent() {
        return new ArrayList<>(sent);
    }

    private void draw(String kind, Object... parts) {
        String command = TextUtils.join(" ", Arrays.asList(parts));
        synchronized (_PrinterPageImpl.class) {
            sent.add(command);
        }
        List<String> list = queued.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            queued.put(kind, list);
        }
        list.add(command);
    }

    private void make(String kind) {
        List<String> list = queued.remove(kind);
        if (list != null) {
            page.addAll(list);
        }
    }

    public void Create(int width, int height) {
        Clear();
        page.add("page " + width + " " + height);
    }

    public void Clear() {
        queued.clear();
        page.clear();
    }

    public void feed() {
        page.add("feed");
    }

    public void Drawbox(int x, int y, int lineWidth, int width, int height) {
        draw("box", "box", x, y, lineWidth, width, height);
    }

    public void INVERSE(int x, int y, int width, int height, int lineWidth) {
        draw("box", "inverse", x, y, width, height, lineWidth);
    }

    public void DrawLine(int x1, int y1, int x2, int y2, int lineWidth, boolean mode) {
        draw("line", "line", x1, y1, x2, y2, lineWidth, mode);
    }

    public void DrawBitmap(Bitmap bitmap, int x, int y, boolean mode) {
        draw("bitmap", "bitmap", x, y, bitmap.getWidth() + "x" + bitmap.getHeight(), mode);
    }

    public void DrawBarcode1D(String type, int x, int y, String value, int width, int height, boolean thickWidth) {
        draw("barcode1d", "barcode1d", type, x, y, width, height, thickWidth, value);
    }

    public void DrawBarcodeQRcode(int x, int y, String value, int width, String level, boolean compile) {
        draw("qrcode", "qrcode", x, y, width, level, compile, value);
    }

    public void DrawText(int x, int y, String value, int size, int font, int degree, boolean bold, boolean compress) {
        draw("text", "text", x, y, size, font, degree, bold, compress, value);
    }

    public void DrawWatermarkText(String value, int size, int degree, int intervalX, int intervalY, int width, int rows) {
        draw("watermark", "watermark", size, degree, intervalX, intervalY, width, rows, value);
    }

    public void makeDrawText(int width, int height, int offsetY) {
        make("text");
    }

    public void makeDrawLine(int width, int height, int offsetY) {
        make("line");
    }

    public void makeDrawBox(int width, int height, int offsetY) {
        make("box");
    }

    public void makeDrawBitmap(int width, int height, int offsetY) {
        make("bitmap");
    }

    public void makeDrawBarcode1D(int width, int height, int offsetY) {
        make("barcode1d");
    }

    public void makeDrawBarcodeQRcode(int width, int height, int offsetY) {
        make("qrcode");
    }

    public void makeDrawWatermarkText(int width, int height, int offsetY) {
        make("watermark");
    }

    /** The page text made so far. */
    public String ru() {
        return TextUtils.join("\n", page);
    }

    /** The whole page data; the two arguments do not change it. */
    public byte[] GetData(int offset, int length) {
        byte[] data = ru().getBytes(Charset.forName("UTF-8"));
        dataLen = data.length;
        return data;
    }

    public int getDataLen() {
        return dataLen;
    }
}
