/*
 * Encodes text into a ZXing BitMatrix, either as a QR code with error correction H and a
 * one-module margin or as a fixed-size Code 128 barcode. The matrix is then painted into an ARGB
 * bitmap through toBitmap, which ScanUtil also uses.
 */
package com.uc56.scancore.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes and Code 128 barcodes as bitmaps (ZXing does the encoding).
 */
public class QRCodeEncoder {
    /**
     * The fixed pixel size requested from ZXing for every Code 128 bitmap.
     */
    private static final int ONE_D_WIDTH = 600;
    private static final int ONE_D_HEIGHT = 150;

    /**
     * A size x size QR code in the given colour on white, or null when the text cannot be encoded.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H keeps the code readable with about 30 percent of it damaged, at the cost of a
        // denser code.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            return toBitmap(matrix, foregroundColor);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A black-on-white Code 128 barcode of the text.
     */
    public static Bitmap CreateOneDCode(String content) throws WriterException {
        // Unlike the QR method, a WriterException from ZXing reaches the caller instead of
        // becoming a null result.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, ONE_D_WIDTH, ONE_D_HEIGHT);
        return toBitmap(matrix, Color.BLACK);
    }

    public static Bitmap toBitmap(BitMatrix matrix, int foregroundColor) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules take the foreground colour and all others are white, so the bitmap
                // has no transparent pixels.
                pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
