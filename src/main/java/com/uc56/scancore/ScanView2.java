/*
 * Shows a camera preview with an exchangeable scan box layout on top and feeds preview frames to
 * scan listeners. startCamera opens and configures the camera through the Camera1 API. The preview
 * starts once both the camera and the surface exist, whichever comes second. While spotting,
 * onPreviewFrame hands one frame at a time to a background handler thread, and handleScanData
 * offers it, with its upright size and the area from getDecodeRect, to each listener in turn.
 */
package com.uc56.scancore;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc56.scancore.Interface.IHandleScanDataListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Camera scan view: a preview surface with a scan box over it. While it spots, each preview frame
 * goes to the listeners in the order they were added until one takes it. The camera is a device:
 * where none can be opened the view shows no preview and simply gets no frames.
 */
public class ScanView2 extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SurfaceView surfaceView;
    /**
     * A copy-on-write list lets the decode thread walk the listeners while the main thread adds or
     * clears them, because each walk sees a fixed snapshot.
     */
    private final List<IHandleScanDataListener> listeners = new CopyOnWriteArrayList<>();
    private View scanBox;
    private Camera camera;
    private boolean surfaceReady;
    private volatile boolean spotting;
    /**
     * Set before a frame is posted and cleared when its decode ends, so frames arriving in between
     * are dropped rather than queued.
     */
    private volatile boolean decoding;
    /** The "new" (high definition) view previews at the camera's largest size. */
    private boolean cameraNewView;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    public ScanView2(Context context) {
        this(context, null);
    }

    public ScanView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts the scan box layout over the preview, in place of the one before.
     */
    public void addScanBoxView(View view) {
        // Removing the old layout first keeps only one scan box over the preview; passing null
        // just removes it.
        if (scanBox != null) {
            removeView(scanBox);
        }
        scanBox = view;
        if (view != null) {
            addView(view);
        }
    }

    public ScanBoxView getScanBoxView() {
        return findBox(scanBox);
    }

    /**
     * Searches the layout depth-first; the first ScanBoxView met wins, and null means there is
     * none.
     */
    private static ScanBoxView findBox(View view) {
        if (view instanceof ScanBoxView) {
            return (ScanBoxView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScanBoxView box = findBox(group.getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    public void addHandleScanDataListener(IHandleScanDataListener listener) {
        listeners.add(listener);
    }

    public void removeHandleScanDataListenerAll() {
        for (IHandleScanDataListener listener : listeners) {
            listener.release();
        }
        listeners.clear();
    }

    public boolean isCameraNewView() {
        return cameraNewView;
    }

    /**
     * Frames always come through the Camera1 API here, whichever the new view asks for.
     */
    public void setRequireCamera1(boolean requireCamera1) {
    }

    public void showCameraByNew() {
        // Stopping the camera makes the next startCamera pick its preview size by the new rule;
        // the camera is not reopened here.
        cameraNewView = true;
        stopCamera();
    }

    public void showCameraByOld() {
        cameraNewView = false;
        stopCamera();
    }

    public void startCamera() {
        // An open camera is kept as it is, so a change of size rule needs stopCamera first, which
        // showCameraByNew and showCameraByOld do.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = pickPreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            // Frames stay landscape; only the on-screen preview is turned for the portrait view,
            // which is why onPreviewFrame swaps width and height.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            // Without a ready surface, the preview starts later in surfaceCreated.
            if (surfaceReady) {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            }
        } catch (Exception e) {
            stopCamera();
        }
    }

    private Camera.Size pickPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null) {
                best = size;
            } else if (cameraNewView) {
                // The new view takes the largest area; for example, 3264 x 2448 beats 1920 x 1080.
                if (size.width * size.height > best.width * best.height) {
                    best = size;
                }
            } else if (Math.abs(size.height - getWidth()) < Math.abs(best.height - getWidth())) {
                // The old view previews at the size nearest to its own width (frames are landscape).
                best = size;
            }
        }
        // Ties keep the earlier size. Under the old rule, a view 1080 wide picks 1920 x 1080 over
        // 1280 x 720, because its height of 1080 matches exactly.
        return best;
    }

    public void stopCamera() {
        spotting = false;
        if (camera == null) {
            return;
        }
        try {
            // The callback is removed before the preview stops so that no frame arrives for a
            // released camera. Stop errors are ignored so that release still runs.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (Exception e) {
        }
        camera.release();
        camera = null;
    }

    public void startSpotAndShowRect() {
        if (scanBox != null) {
            scanBox.setVisibility(View.VISIBLE);
        }
        // The decode thread is created once and reused until onDestroy quits it.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("ScanView2");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        // Does nothing when no camera is open; the flash mode is not remembered across stopCamera
        // and startCamera.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    public void onDestroy() {
        stopCamera();
        removeHandleScanDataListenerAll();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Frames are skipped when not spotting, while a decode is pending, or before
        // startSpotAndShowRect has created the decode handler.
        if (!spotting || decoding || data == null || decodeHandler == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Frames are landscape; listeners are told the size of the upright picture.
        final int width = size.height;
        final int height = size.width;
        final Rect rect = getDecodeRect(width, height);
        decoding = true;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleScanData(data, width, height, rect);
                } finally {
                    // Cleared in finally so that a listener which throws does not block every
                    // later frame.
                    decoding = false;
                }
            }
        });
    }

    private void handleScanData(byte[] nv21, int width, int height, Rect rect) {
        // One scratch buffer of the frame's size is made per frame and shared by all listeners, so
        // a listener that rotates into it overwrites what an earlier one wrote.
        byte[] yuv = new byte[nv21.length];
        for (IHandleScanDataListener listener : listeners) {
            if (!spotting) {
                return;
            }
            Boolean taken = listener.onHandleScanData(nv21, yuv, ImageFormat.NV21, width, height, rect);
            // The first listener to take a result ends this frame. Spotting stays on only if that
            // listener's isContinuity returns true.
            if (taken != null && taken) {
                Boolean continuity = listener.isContinuity();
                if (continuity == null || !continuity) {
                    spotting = false;
                }
                return;
            }
        }
    }

    /**
     * The scan box mapped into the upright frame, or the whole frame when the box does not limit
     * decoding.
     */
    private Rect getDecodeRect(int frameWidth, int frameHeight) {
        ScanBoxView box = getScanBoxView();
        Rect whole = new Rect(0, 0, frameWidth, frameHeight);
        // The whole frame is used when there is no ScanBoxView, when decoding is not limited to
        // its box, or when this view is not yet laid out, since its size would then divide by
        // zero.
        if (box == null || !box.isOnlyDecodeScanBoxArea() || getWidth() == 0 || getHeight() == 0) {
            return whole;
        }
        Rect rect = box.getBoxRect();
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationInWindow(mine);
        box.getLocationInWindow(its);
        rect.offset(its[0] - mine[0], its[1] - mine[1]);
        // After shifting the box into this view's coordinates by the difference in window
        // positions, each edge is scaled with integer division. For example, in a 1080 x 1920 view
        // over a 720 x 1280 frame, a left edge at 140 maps to 140 * 720 / 1080 = 93.
        Rect mapped = new Rect(rect.left * frameWidth / getWidth(), rect.top * frameHeight / getHeight(),
                rect.right * frameWidth / getWidth(), rect.bottom * frameHeight / getHeight());
        // intersect clips mapped to the frame; a box lying wholly outside the frame falls back to
        // the whole frame.
        return mapped.intersect(whole) ? mapped : whole;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                stopCamera();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released along with the surface, so a later startCamera is needed to
        // preview again.
        surfaceReady = false;
        stopCamera();
    }

    /**
     * Turns an NV21 picture of width x height a quarter turn clockwise into des.
     */
    public static void rotateYUV240SP(byte[] src, byte[] des, int width, int height) {
        // The Y plane is written column by column, bottom row first, so source column x becomes
        // output row x. For example, width 4 and height 2 give a 2 x 4 picture whose first row is
        // src[4], src[0].
        int frameSize = width * height;
        int k = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                des[k++] = src[y * width + x];
            }
        }
        // The interleaved VU plane, height / 2 rows of width bytes, is turned the same way one
        // byte pair at a time, so each V stays before its U.
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                des[k++] = src[frameSize + y * width + x];
                des[k++] = src[frameSize + y * width + x + 1];
            }
        }
    }
}
