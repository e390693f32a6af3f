/*
 * Acts as a scan view listener: each frame is turned upright into the shared scratch buffer, and
 * the decode area is cut from it and decoded by ZXing with a hybrid binarizer. A found code goes
 * to the result listener, whose answer becomes the frame's answer. Spotting always continues after
 * a taken result, and release detaches the result listener.
 */
package com.uc56.scancore.zxing;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uc56.scancore.Interface.IHandleScanDataListener;
import com.uc56.scancore.ScanView2;

/**
 * Decodes the upright camera frame with ZXing and hands what it finds to the listener.
 */
public class ZXingScan implements IHandleScanDataListener {

    public interface IZXingResultListener {
        /**
         * @return true when the result was taken
         */
        boolean onScanResult(BarcodeFormat format, String result);
    }

    private IZXingResultListener listener;
    /**
     * One reader is reused for every frame; the reset after each decode clears the state that
     * decodeWithState keeps.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public ZXingScan(IZXingResultListener listener) {
        this.listener = listener;
    }

    @Override
    public Boolean onHandleScanData(byte[] nv21, byte[] yuv, int imageFrameFormat, int width, int height, Rect rect) {
        // The listener is read once, so a release in between leaves this call using the listener
        // it checked.
        IZXingResultListener current = listener;
        if (current == null || nv21 == null || yuv == null) {
            return false;
        }
        // The camera frame is landscape: height x width before the turn.
        ScanView2.rotateYUV240SP(nv21, yuv, height, width);
        // A null rect means the whole upright frame is decoded.
        Rect area = rect == null ? new Rect(0, 0, width, height) : rect;
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    yuv, width, height, area.left, area.top, area.width(), area.height(), false))));
        } catch (Exception e) {
            // No code in the area, or any other decode error, means the frame was not taken.
            return false;
        } finally {
            reader.reset();
        }
        return current.onScanResult(result.getBarcodeFormat(), result.getText());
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
