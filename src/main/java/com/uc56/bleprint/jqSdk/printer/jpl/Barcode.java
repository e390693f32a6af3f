package com.uc56.bleprint.jqSdk.printer.jpl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.uc56.bleprint.jqSdk.printer.Printer_define;

import java.util.EnumMap;
import java.util.Map;

/**
 * Barcodes drawn on the page (ZXing encodes them).
 */
public class Barcode {

    /** Width in dots of the narrowest bar (or of a QR module). */
    public enum BAR_UNIT {
        x1, x2, x3, x4, x5, x6, x7;

        int dots() {
            return ordinal() + 1;
        }
    }

    public enum BAR_ROTATE {
        ANGLE_0(0), ANGLE_90(90), ANGLE_180(180), ANGLE_270(270);

        final int degrees;

        BAR_ROTATE(int degrees) {
            this.degrees = degrees;
        }
    }

    public enum QRCODE_ECC {
        LEVEL_L(ErrorCorrectionLevel.L), LEVEL_M(ErrorCorrectionLevel.M), LEVEL_Q(ErrorCorrectionLevel.Q), LEVEL_H(ErrorCorrectionLevel.H);

        final ErrorCorrectionLevel level;

        QRCODE_ECC(ErrorCorrectionLevel level) {
            this.level = level;
        }
    }

    private final JPL jpl;

    Barcode(JPL jpl) {
        this.jpl = jpl;
    }

    /**
     * A Code 128 barcode height dots high, aligned between startX and endX, its top at y.
     */
    public boolean code128(Printer_define.ALIGN align, int startX, int endX, int y, int height, BAR_UNIT unit,
                           BAR_ROTATE rotate, String data) {
        Canvas canvas = jpl.page.canvas;
        if (canvas == null || data == null || data.isEmpty()) {
            return false;
        }
        boolean[] bars;
        try {
            bars = new Code128Writer().encode(data);
        } catch (IllegalArgumentException e) {
            return false;
        }
        int width = bars.length * unit.dots();
        int x = align == Printer_define.ALIGN.CENTER ? startX + (endX - startX - width) / 2
                : align == Printer_define.ALIGN.RIGHT ? endX - width : startX;
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.save();
        canvas.rotate(rotate.degrees, x, y);
        for (int i = 0; i < bars.length; i++) {
            if (bars[i]) {
                canvas.drawRect(x + i * unit.dots(), y, x + (i + 1) * unit.dots(), y + height, paint);
            }
        }
        canvas.restore();
        return true;
    }

    /**
     * A QR code at (x, y); version 0 lets the data choose it.
     */
    public boolean QRCode(int x, int y, int version, QRCODE_ECC ecc, BAR_UNIT unit, JPL.ROTATE rotate, String data) {
        Canvas canvas = jpl.page.canvas;
        if (canvas == null || data == null || data.isEmpty()) {
            return false;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ecc.level);
        hints.put(EncodeHintType.MARGIN, 0);
        if (version > 0) {
            hints.put(EncodeHintType.QR_VERSION, version);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (Exception e) {
            return false;
        }
        int dots = unit.dots();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.save();
        canvas.rotate(rotate.degrees, x, y);
        for (int row = 0; row < matrix.getHeight(); row++) {
            for (int col = 0; col < matrix.getWidth(); col++) {
                if (matrix.get(col, row)) {
                    canvas.drawRect(x + col * dots, y + row * dots, x + (col + 1) * dots, y + (row + 1) * dots, paint);
                }
            }
        }
        canvas.restore();
        return true;
    }
}
