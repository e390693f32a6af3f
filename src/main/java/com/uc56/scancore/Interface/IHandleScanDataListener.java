package com.uc56.scancore.Interface;

import android.graphics.Rect;

/**
 * Takes the camera frames of a ScanView2 while it spots.
 */
public interface IHandleScanDataListener {
    /**
     * @param nv21             the frame as the camera gave it (landscape, NV21)
     * @param yuv              a buffer of the same size the listener may rotate the frame into
     * @param imageFrameFormat the ImageFormat of nv21
     * @param width            width of the upright (rotated) frame
     * @param height           height of the upright frame
     * @param rect             the area to read, in upright frame coordinates
     * @return true when the frame gave a result that was taken
     */
    Boolean onHandleScanData(byte[] nv21, byte[] yuv, int imageFrameFormat, int width, int height, Rect rect);

    /**
     * Whether spotting goes on after this listener took a result.
     */
    Boolean isContinuity();

    void release();
}
