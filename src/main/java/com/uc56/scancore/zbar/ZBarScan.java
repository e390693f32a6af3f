package com.uc56.scancore.zbar;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.uc56.scancore.Interface.IHandleScanDataListener;

import java.util.EnumMap;
import java.util.Map;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

/**
 * The second decoder of the scan view. It reads the camera frame as it came (landscape, so codes
 * lying the other way are found too) with a global-histogram binarizer, and reports the formats
 * under their ZBar names. The decoding itself is ZXing's.
 */
public class ZBarScan implements IHandleScanDataListener {

    public interface IZbarResultListener {
        /**
         * @return true when the result was taken
         */
        boolean onScanResult(BarcodeFormat format, String result);
    }

    /** The formats ZBar reads, by their ZXing names. */
    private static final Map<com.google.zxing.BarcodeFormat, BarcodeFormat> ZBAR_NAMES =
            new EnumMap<>(com.google.zxing.BarcodeFormat.class);

    static {
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.QR_CODE, BarcodeFormat.QRCODE);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.PDF_417, BarcodeFormat.PDF417);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.CODE_128, BarcodeFormat.CODE128);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.CODE_93, BarcodeFormat.CODE93);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.CODE_39, BarcodeFormat.CODE39);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.CODABAR, BarcodeFormat.CODABAR);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.EAN_13, BarcodeFormat.EAN13);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.EAN_8, BarcodeFormat.EAN8);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.UPC_A, BarcodeFormat.UPCA);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.UPC_E, BarcodeFormat.UPCE);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.ITF, BarcodeFormat.I25);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.RSS_14, BarcodeFormat.DATABAR);
        ZBAR_NAMES.put(com.google.zxing.BarcodeFormat.RSS_EXPANDED, BarcodeFormat.DATABAR_EXP);
    }

    private IZbarResultListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();

    public ZBarScan(IZbarResultListener listener) {
        this.listener = listener;
        reader.setHints(hints(false));
    }

    private static Map<DecodeHintType, Object> hints(boolean tryHarder) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, ZBAR_NAMES.keySet());
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        return hints;
    }

    @Override
    public Boolean onHandleScanData(byte[] nv21, byte[] yuv, int imageFrameFormat, int width, int height, Rect rect) {
        IZbarResultListener current = listener;
        if (current == null || nv21 == null) {
            return false;
        }
        // The frame is height x width; an upright point (x, y) lies at (y, width - 1 - x) in it.
        Rect area = rect == null ? new Rect(0, 0, width, height)
                : new Rect(rect.top, width - rect.right, rect.bottom, width - rect.left);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(new PlanarYUVLuminanceSource(
                    nv21, height, width, area.left, area.top, area.width(), area.height(), false))));
        } catch (Exception e) {
            return false;
        } finally {
            reader.reset();
        }
        return current.onScanResult(ZBAR_NAMES.get(result.getBarcodeFormat()), result.getText());
    }

    /**
     * The text of the code found in the bitmap, or "" when none is found.
     */
    public static String decodeData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints(true)).getText();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public Boolean isContinuity() {
        return true;
    }

    @Override
    public void release() {
        listener = null;
    }
}
