/*
 * Turns text into a black-on-white QR code bitmap of the requested size, encoded as UTF-8 and
 * painted by QRCodeEncoder.toBitmap.
 */
package com.uc56.scancore;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.uc56.scancore.zxing.QRCodeEncoder;

import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {

    /**
     * A black-on-white QR code of width x height, or null when the text cannot be encoded.
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        // Null or empty text gives null before ZXing is called.
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // Any exception from encoding or painting becomes a null result.
            return QRCodeEncoder.toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints), Color.BLACK);
        } catch (Exception e) {
            return null;
        }
    }
}
