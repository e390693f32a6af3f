/*
 * Drives a time-of-flight camera through Camera2 and a native "tof" library, and turns its frames
 * into grayscale preview bitmaps with an optional 3D box overlay. OpenCamera starts a background
 * HandlerThread and an ImageReader, then opens the device; onOpened leads to prepareCamera, and
 * onConfigured marks the camera ready. Each captured image's first plane is copied and passed to
 * native sendData. Private callback methods pass point clouds, calibration values, box corners and
 * frames to the registered listeners. Box corners and sizes are shared between the point and frame
 * callbacks under one lock, and a delayed handler message clears them.
 */
package com.quariza.tof;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;

/**
 * ToF调用工具类
 * <p>
 * Usage demo:
 * <p>
 * CameraUtil tUtil = CameraUtil.getInstance(context);
 * tUtil.init(false);
 * <p>
 * // OPEN
 * tUtil.OpenCamera();
 * <p>
 * // Preview callback:
 * tUtil.setPreviewCallback(iPreviewCallback);
 * <p>
 * // START
 * tUtil.StartPreview();
 * <p>
 * // CLOSE
 * tUtil.StopPreview();
 * tUtil.CloseCamera();
 */
public class CameraUtil {
    /**
     * Log tag used by every log call, including the static getCameraID.
     */
    private static String TAG = CameraUtil.class.getSimpleName();

    /**
     * Lazily created by getInstance; once set, later calls return it and ignore their Context
     * argument.
     */
    private static CameraUtil mInstance = null;

    /**
     * Default id only; OpenCamera replaces it with getCameraID() before opening, and prepareCamera
     * reads characteristics for the same id.
     */
    private int mCameraId = 3;

    private Context mContext = null;

    //回调
    private IPreviewCallback mIPreviewCallback = null;
    /**
     * Receives centre values and calibration states; both forwarding methods do nothing while this
     * is null.
     */
    private ICalibrationCallback mICalibrationCallback = null;
    /**
     * True sends each frame's int data plus the box corners to the listener undrawn; false makes
     * onCallbackFrame build, annotate and rotate a bitmap itself.
     */
    private boolean isPreviewRaw = false;                   // 是否显示RAW回调数据
    /**
     * Only takes effect when mSurfaceView is also set; otherwise the finished bitmap goes to the
     * listener.
     */
    private boolean isSurfaceRender = false;                // 是否使用Surface渲染
    private boolean isShowVolumeFrame = true;               // 是否显示框
    private boolean isShowVolumeSize = false;               // 是否显示体积的长宽高

    //相机加载成功标志
    private boolean mCameraOpenSuccess = false;

    //相机对象
    private final DeviceWrap mCameraDevice = new DeviceWrap();
    private CameraManager mCameraManager = null;
    private CameraCaptureSession mCameraCaptureSession = null;
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private CaptureRequest mPreviewRequest = null;

    //工作线程
    HandlerThread mBackgroundThread = null;
    private Handler mBackgroundHandler = null;

    /**
     * Surface target added to the capture request in prepareCamera; it must be set via
     * setSurfaceView before OpenCamera, or session setup fails inside its catch.
     */
    private SurfaceView mSurfaceEmpty = null;
    /**
     * Surface drawn to by drawBitmap when Surface rendering is on.
     */
    private SurfaceView mSurfaceView = null;
    private SurfaceHolder mSurfaceHolder = null;
    private Bitmap mIrBitmap = null;

    //帧宽,高
    private int mWidth = 1280;
    /**
     * Sizes the ImageReader only; the preview bitmaps built in onCallbackFrame are always 640 x
     * 480.
     */
    private int mHeight = 960;
    /**
     * Always true in this class, so prepareCamera always takes the two-surface branch.
     */
    private static boolean isPrevice = true;

    //参数属性
    public static int PROPERTY_PLY_CALLBACK = 0;        // 点云回调
    /**
     * Property ids with values 4, 5, 7 and 8 are handled in Java by setProperty; all others are
     * passed to native setPropertyInt.
     */
    public static int PROPERTY_CAPTURE_RAW16 = 1;       // 保存RAW16
    public static int PROPERTY_CAPTURE_RAW10 = 2;       // 保存RAW10
    public static int PROPERTY_CAPTURE_PLY = 3;         // 保存点云数据
    public static int PROPERTY_PREVIEW_RAW = 4;         // 预览RAW回调
    public static int PROPERTY_SURFACE_RENDER = 5;      // Surface渲染
    public static int PROPERTY_VOLUME_CALCULATION = 6;  // 体积计算开关
    public static int PROPERTY_VOLUME_FRAME = 7;        // 体积计算图形渲染开关
    public static int PROPERTY_VOLUME_SIZE = 8;         // 体积计算尺寸渲染开关

    /**
     * Sixteen ints holding eight (x, y) box corners in bitmap pixels; read and written only while
     * holding lock, and null when no box is shown.
     */
    private int pointArray[] = null;
    /**
     * Box sizes already divided by ten and rounded to two decimals; only set when isShowVolumeSize
     * is on at the time points arrive.
     */
    private Volume currentVolume = null;
    private Object lock = new Object();
    private DecimalFormat decimalFormat = null;

    /**
     * Bound to the looper of the thread that constructs CameraUtil; message 1 arrives 100 ms after
     * being scheduled and clears the box unless onCallbackPoint removed it first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            synchronized (lock) {
                pointArray = null;
                currentVolume = null;
            }
        }
    };

    /**
     * Ensures only one clear message is scheduled per point set; onCallbackPoint sets it back to
     * true so every new set restarts the 100 ms timeout.
     */
    private boolean isFirstSend = true;

    long lasttime = System.currentTimeMillis();

    static {
        // Loads the native tof library when the class is first used, so the native methods below
        // can be bound.
        try {
            System.loadLibrary("tof");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pins the decimal separator to '.', so strings from decimalFormat always parse with
     * Float.parseFloat even in locales that use a comma.
     */
    public CameraUtil(Context context) {
        mContext = context;
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        decimalFormat = new DecimalFormat("#.##", dfs);
    }

    /**
     * Not synchronized; the first Context passed is kept for camera service lookup for the
     * object's whole life.
     */
    public static CameraUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CameraUtil(context);
        }
        return mInstance;
    }

    public void setCalibration(boolean start, boolean flash, int cmd, boolean iron) {
        nativeSetCalibration(start, flash, cmd, iron);
    }

    public void calibrationCmd(int index) {
        nativeCalibrationCmd(index);
    }

    /**
     * A value of 1 turns a Java-side flag on and any other value turns it off;
     * PROPERTY_VOLUME_CALCULATION and the capture ids go straight to native code.
     */
    public void setProperty(int type, int value) {
        if (type == PROPERTY_PREVIEW_RAW) {
            isPreviewRaw = value == 1;
        } else if (type == PROPERTY_SURFACE_RENDER) {
            isSurfaceRender = value == 1;
        } else if (type == PROPERTY_VOLUME_FRAME) {
            isShowVolumeFrame = value == 1;
        } else if (type == PROPERTY_VOLUME_SIZE) {
            isShowVolumeSize = value == 1;
        } else {
            setPropertyInt(type, value);
        }
    }

    public void captureRaw16(boolean capture) {
        setPropertyInt(PROPERTY_CAPTURE_RAW16, capture ? 1 : 0);
    }

    public void captureRaw10(boolean capture) {
        setPropertyInt(PROPERTY_CAPTURE_RAW10, capture ? 1 : 0);
    }

    /**
     * Strings longer than eight characters are cut to their first seven, e.g. a nine-character
     * version yields seven; strings of eight or fewer are returned whole.
     */
    public String getLibVersion() {
        String librarysVersion = GetVersion();
        if (librarysVersion.length() > 8) {
            return librarysVersion.substring(0, 7);
        } else {
            return librarysVersion;
        }
    }

    private void callbackCalibrationMsg(final String msg) {
        if (mIPreviewCallback != null) {
            mIPreviewCallback.callbackMsg(msg);
        }
    }

    /**
     * 点云数据接收回调
     *
     * @param m_fltX
     * @param m_fltY
     * @param m_fltZ
     */
    private void onPlyDataReceived(float[] m_fltX, float[] m_fltY, float[] m_fltZ) {
        // The count comes from the X array, so the Y and Z arrays must be at least as long or
        // indexing throws.
        int length = m_fltX.length;
        PlyData[] mPlyList = new PlyData[m_fltX.length];
        for (int i = 0; i < length; i++) {
            mPlyList[i] = new PlyData();
            mPlyList[i].m_fltX = m_fltX[i];
            mPlyList[i].m_fltY = m_fltY[i];
            mPlyList[i].m_fltZ = m_fltZ[i];
        }
        if (mIPreviewCallback != null) {
            mIPreviewCallback.onPlyDataReceived(mPlyList);
        }
    }

    private void callbackCalibration(int flag) {
        if (mICalibrationCallback != null) {
            mICalibrationCallback.callbackCalibration(flag);
        }
    }

    private void callbackCenterVal(int centerVal) {
        if (mICalibrationCallback != null) {
            mICalibrationCallback.onCallCenterVal(centerVal);
        }
    }

    // 回调长宽高
    private void onProgressCallBack(float volumeLength, float volumeWidth, float volumeHeight) {
        if (mIPreviewCallback != null) {
            mIPreviewCallback.onVolumeChange(volumeLength, volumeWidth, volumeHeight);
        }
    }

    /**
     * Stores new box corners and cancels any pending clear, so a steady stream of points keeps the
     * overlay visible.
     */
    private void onCallbackPoint(float length, float width, float height, int[] array) {
        mHandler.removeMessages(1);
        isFirstSend = true;
        synchronized (lock) {
            pointArray = array;
            if (isShowVolumeSize) {
                // Each size is divided by ten and rounded by format then parse, e.g. 123.456 gives
                // "12.35" and then 12.35f.
                float sizeLength = Float.parseFloat(decimalFormat.format(length / 10));
                float width2 = Float.parseFloat(decimalFormat.format(width / 10));
                float height2 = Float.parseFloat(decimalFormat.format(height / 10));
                currentVolume = new Volume(sizeLength, width2, height2);
            }
        }
    }

    /**
     * Places a label beside a line's midpoint, offset 15 px at right angles to the line.
     */
    private void drawLineWithLabel(Canvas canvas, Paint paint, float x1, float y1, float x2, float y2, String label) {
        //找到直线中点的位置
        float textLocationX = (x1 + x2) / 2;
        float textLocationY = (y1 + y2) / 2;
        //标签垂直于直线的偏移量
        float distance = (float) 15;
        //在中点沿垂直方向偏移后绘制标签
        double atan = (float) Math.atan2(y1 - y2, x1 - x2);
        float distanceX = (float) (distance * Math.sin(atan));
        float distanceY = (float) (distance * Math.cos(atan));
        float correctLocationX = textLocationX + distanceX;
        float correctLocationY = textLocationY - distanceY;
        canvas.save();
        // Turns the text upside down about the midpoint; with the 180 degree turn of the whole
        // bitmap afterwards it reads upright, and (50,35) lands at (50,65).
        canvas.rotate(180, textLocationX, textLocationY);
        canvas.drawText(label, correctLocationX, correctLocationY, paint);
        canvas.restore();
    }

    /**
     * 图像数据接收回调
     *
     * @param data
     */
    private void onCallbackFrame(int data[]) {

        // In raw mode pointArray is read without the lock and may be null; listeners must accept
        // that.
        if (isPreviewRaw) {
            if (mIPreviewCallback != null) {
                mIPreviewCallback.onPreviewFrame(data, pointArray);
            }
            synchronized (lock) {
                // Schedules a clear only once per point set, so the box is dropped 100 ms later
                // unless onCallbackPoint delivers new corners.
                if (pointArray != null && pointArray.length == 16 && isFirstSend) {
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 100);
                    isFirstSend = false;
                }
            }
        } else {
            Long st = System.currentTimeMillis();
            // Needs at least 640 * 480 = 307200 entries in data, whatever mWidth and mHeight are.
            int[] roundingRgb = new int[640 * 480];
            for (int i = 0; i < roundingRgb.length; i++) {
                int wh = data[i];
                // Brightens by 50 only if the result stays below 255: 100 becomes 150, while 205
                // and up stay unchanged.
                if (wh + 50 < 255) {
                    wh = wh + 50;
                }
                // Keeps the low byte and copies it into red, green and blue with full alpha,
                // giving an opaque gray pixel.
                int gray_4 = (wh) & 0x00ff;
                roundingRgb[i] = gray_4 | (gray_4 << 8) | (gray_4 << 16) | 0xff000000;//自定义argb格式
            }
            mIrBitmap = Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
            mIrBitmap.setPixels(roundingRgb, 0, 640, 0, 0, 640, 480);
            // 计算体积绘制框
            if (isShowVolumeFrame) {
                Paint mPaint = new Paint();
                mPaint.setStrokeWidth(2f);  //设置画笔粗细
                mPaint.setAntiAlias(true);
                int centerX = mIrBitmap.getWidth() / 2;
                int centerY = mIrBitmap.getHeight() / 2;
                Canvas canvas = new Canvas(mIrBitmap);
                boolean widthisLong = false;
                synchronized (lock) {
                    // Drawing needs the full sixteen-value layout; a shorter or null array leaves
                    // the plain gray image.
                    if (pointArray != null && pointArray.length == 16) {
                        // 开始绘制
                        // 绘制底面四边形
                        Paint paint = new Paint();
                        if (isShowVolumeSize) {
                            paint.setColor(Color.YELLOW);
                            paint.setTextSize(24f);
                            paint.setAntiAlias(true);
                            paint.setTextAlign(Paint.Align.CENTER);
                            // leng1 is the edge from corner 4 (values 8,9) to corner 5 (10,11);
                            // leng2 is corner 4 to corner 7 (14,15).
                            float leng1 = (float) Math.sqrt(Math.pow(pointArray[10] - pointArray[8], 2) + Math.pow(pointArray[11] - pointArray[9], 2));
                            float leng2 = (float) Math.sqrt(Math.pow(pointArray[8] - pointArray[14], 2) + Math.pow(pointArray[9] - pointArray[15], 2));
                            // The longer edge gets the length label, e.g. 200 px against 150 px
                            // puts "长" on edge 4 to 5 and "宽" on edge 7 to 4.
                            widthisLong = leng1 > leng2 ? true : false;
                        }

                        // Corners 0 to 3 form the green quadrilateral, closed back to corner 0.
                        mPaint.setColor(0xff00ff00);
                        // 第一个点-横纵坐标，第二个点-横纵坐标
                        canvas.drawLine(pointArray[0], pointArray[1], pointArray[2], pointArray[3], mPaint);
                        canvas.drawLine(pointArray[2], pointArray[3], pointArray[4], pointArray[5], mPaint);
                        canvas.drawLine(pointArray[4], pointArray[5], pointArray[6], pointArray[7], mPaint);
                        canvas.drawLine(pointArray[6], pointArray[7], pointArray[0], pointArray[1], mPaint);
                        mPaint.setColor(Color.argb(255, 0, 255, 0));
                        mPaint.setColor(Color.BLUE);
                        // Corners 4 to 7 form the blue quadrilateral, drawn edge by edge so labels
                        // can go on the 4 to 5 and 7 to 4 edges.
                        canvas.drawLine(pointArray[8], pointArray[9], pointArray[10], pointArray[11], mPaint);
                        if (isShowVolumeSize && currentVolume != null) {
                            if (widthisLong) {
                                drawLineWithLabel(canvas, paint, pointArray[8], pointArray[9], pointArray[10], pointArray[11], "长:" + currentVolume.length + "厘米");

                            } else {
                                drawLineWithLabel(canvas, paint, pointArray[8], pointArray[9], pointArray[10], pointArray[11], "宽:" + currentVolume.width + "厘米");

                            }
                        }
                        canvas.drawLine(pointArray[10], pointArray[11], pointArray[12], pointArray[13], mPaint);
                        canvas.drawLine(pointArray[12], pointArray[13], pointArray[14], pointArray[15], mPaint);
                        canvas.drawLine(pointArray[14], pointArray[15], pointArray[8], pointArray[9], mPaint);
                        if (isShowVolumeSize && currentVolume != null) {
                            if (widthisLong) {
                                drawLineWithLabel(canvas, paint, pointArray[14], pointArray[15], pointArray[8], pointArray[9], "宽:" + currentVolume.width + "厘米");
                            } else {
                                drawLineWithLabel(canvas, paint, pointArray[14], pointArray[15], pointArray[8], pointArray[9], "长:" + currentVolume.length + "厘米");
                            }
                        }

                        // Red lines join each corner k to corner k + 4, linking the two
                        // quadrilaterals; only the 0 to 4 edge carries the height label.
                        mPaint.setColor(Color.RED);
                        canvas.drawLine(pointArray[0], pointArray[1], pointArray[8], pointArray[9], mPaint);
                        if (isShowVolumeSize && currentVolume != null) {
                            drawLineWithLabel(canvas, paint, pointArray[0], pointArray[1], pointArray[8], pointArray[9], "高:" + currentVolume.height + "厘米");
                        }
                        canvas.drawLine(pointArray[2], pointArray[3], pointArray[10], pointArray[11], mPaint);
                        canvas.drawLine(pointArray[4], pointArray[5], pointArray[12], pointArray[13], mPaint);
                        canvas.drawLine(pointArray[6], pointArray[7], pointArray[14], pointArray[15], mPaint);

                        // Reports sizes once for every frame drawn with a box, and only when sizes
                        // were stored by onCallbackPoint.
                        if (mIPreviewCallback != null && currentVolume != null) {
                            mIPreviewCallback.onVolumeChange(currentVolume.length, currentVolume.width, currentVolume.height);
                        }
                        if (isFirstSend) {
                            mHandler.removeMessages(1);
                            mHandler.sendEmptyMessageDelayed(1, 100);
                            isFirstSend = false;
                        }
                    }
                }
            }
            // Turned 180 degrees after drawing, which is why drawLineWithLabel pre-rotates its
            // text.
            mIrBitmap = rotateBitmap(mIrBitmap, 180);
            // Surface rendering takes precedence; the bitmap callback is skipped whenever a
            // preview surface is set and the flag is on.
            if (isSurfaceRender && mSurfaceView != null) {
                drawBitmap(mSurfaceView, mIrBitmap);
            } else {
                if (mIPreviewCallback != null) {
                    mIPreviewCallback.onPreviewFrame(mIrBitmap);
                }
            }
            Log.i(TAG, "onCallbackFrame time=" + (System.currentTimeMillis() - st));
        }
    }

    /**
     * 渲染bitmap
     *
     * @param mSurface
     * @param bm
     */
    private void drawBitmap(SurfaceView mSurface, Bitmap bm) {
        // Draws the bitmap unscaled at the top-left over a white fill; if lockCanvas returns null
        // because the surface is not ready, the frame is dropped.
        Canvas canvas = null;
        SurfaceHolder holder = mSurface.getHolder();
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                synchronized (holder) {
                    canvas.drawColor(Color.WHITE);
                    if (bm != null) {
                        canvas.drawBitmap(bm, 0, 0, null);
                    }
                }
            }
        } finally {
            // Posting in finally releases the surface lock even if drawing throws.
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 初始化TOF
     */

    public int init(boolean debugFlag) {
        return initSdk(debugFlag);
    }


    public void setSurfaceView(SurfaceView view) {
        mSurfaceEmpty = view;
    }

    public void setSurfacePreview(SurfaceView surface) {
        mSurfaceView = surface;
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties; any failure, such
     * as the class or method being unavailable, returns def.
     */
    public static int SystemPropertiesGetInt(String key, int def) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            return (int) clz.getMethod("getInt", new Class[]{String.class, int.class})
                    .invoke(null, new Object[]{key, def});
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * The persist property wins when it is zero or more; otherwise the sys property is used, and
     * when both are unset the id is 3.
     */
    public static int getCameraID() {
        int index = 3;
        index = SystemPropertiesGetInt("sys.tof.cameraid", 3);
        int id = SystemPropertiesGetInt("persist.sys.tof.cameraid", -1);
        Log.d(TAG, "get persist_cameraId=" + id);
        Log.d(TAG, "get CameraID=" + index);
        // With neither property set, index is 3 and id is -1, so the next branch returns 3.
        if (id == -1 && index == -1) {
            index = 3;
        }
        if (id < 0) {
            id = index;
        }
        Log.d(TAG, "get tof CameraID=" + id);
        return id;
    }

    /**
     * 角度旋转处理
     * <p>
     * degrees：旋转角度
     */
    public static Bitmap rotateBitmap(Bitmap origin, int degrees) {
        // Zero degrees or a null bitmap returns the input unchanged; otherwise a new bitmap of the
        // same size is returned.
        if (degrees != 0 && origin != null) {
            int width = origin.getWidth();
            int height = origin.getHeight();
            Bitmap newBM = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Matrix m = new Matrix();
            // Rotating about the centre keeps the image in the same width-by-height frame; for 180
            // degrees nothing is cropped.
            m.setRotate(degrees, (float) width / 2, (float) height / 2);
            Canvas canvas = new Canvas(newBM);
            canvas.setMatrix(m);
            canvas.drawBitmap(origin, 0, 0, null);
            return newBM;
        }
        return origin;
    }

    public void setPreviewCallback(IPreviewCallback callback) {
        mIPreviewCallback = callback;
    }


    public void setCalibrationCallback(ICalibrationCallback callback) {
        mICalibrationCallback = callback;
    }

    /**
     * TOF打开摄像头，等待相机会话配置完成
     */
    public void OpenCamera() throws CameraAccessException {
        // Opening resets the ready flag, which only onConfigured sets back to true.
        mCameraId = getCameraID();
        mCameraOpenSuccess = false;
        Log.i(TAG, "OpenCamera " + mCameraId +
                ", Resolution = " + mWidth + " * " + mHeight);

        //创建工作线程，接收回调，防止阻塞主线程
        Log.i(TAG, "Init BackgroundThread ++++++");
        // Every call starts a new thread, which receives the camera callbacks, the session
        // callbacks and the image listener.
        mBackgroundThread = new HandlerThread("Camera2");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        Log.i(TAG, "Init BackgroundThread ------");

        // Clears any box left over from an earlier session; done without the lock.
        pointArray = null;
        currentVolume = null;

        //创建ImageReader
        int format = ImageFormat.RAW_PRIVATE;
        // Holds up to four images; the listener uses acquireLatestImage, so older queued frames
        // are dropped when it falls behind.
        mCameraDevice.reader = ImageReader.newInstance(mWidth, mHeight, format, 4);
        mCameraDevice.reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image img = reader.acquireLatestImage();
                if (img == null) {
                    return;
                }
                // The plane is copied into an array before close, because the buffer cannot be
                // read after the image is released.
                ByteBuffer yBuffer = img.getPlanes()[0].getBuffer();
                byte[] yBytes = new byte[yBuffer.remaining()];
                yBuffer.get(yBytes, 0, yBytes.length);
                img.close();
                Log.i(TAG, "sendData yBytes size=" + yBytes.length);
                sendData(yBytes);
                lasttime = System.currentTimeMillis();
            }
        }, mBackgroundHandler);
        Log.i(TAG, "Init ImageReader ------");

        //打开相机
        mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            Log.i(TAG, "CameraManager openCamera ++++++");
            // Opening is asynchronous: onOpened runs on the background thread and calls
            // prepareCamera, which creates the session.
            mCameraManager.openCamera("" + mCameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    mCameraDevice.device = device;
                    Log.i(TAG, "CameraStateCallback: Camera Open Success");
                    prepareCamera();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    Log.i(TAG, "CameraStateCallback: Camera disconnect");
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    Log.i(TAG, "CameraStateCallback: Camera state error: " + error);
                }
            }, mBackgroundHandler);
            Log.i(TAG, "CameraManager OpenCamera ------");

            Log.i(TAG, "Wait camera ready ++++++");
            //等待回调mCameraOpenSuccess标志位
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                if (mCameraOpenSuccess) {
                    break;
                }
            }
            Log.i(TAG, "Wait camera ready, result = " + mCameraOpenSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TOF开始渲染预览
     */
    public void StartPreview() {
        Log.i(TAG, "StartPreview ++++++");

        try {
            // If the session is still null, the resulting exception is caught here and native
            // decoding still starts below.
            mCameraCaptureSession.setRepeatingRequest(mPreviewRequest, null, mBackgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startDecodeThread();
        Log.i(TAG, "StartPreview ------");
    }

    /**
     * TOF停止渲染预览
     */
    public void StopPreview() {
        Log.i(TAG, "StopPreview ++++++");
        try {
            // Stopping the repeating request before aborting means no new captures are queued
            // while in-flight ones are discarded.
            mCameraCaptureSession.stopRepeating();
            mCameraCaptureSession.abortCaptures();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopDecodeThread();
        Log.i(TAG, "StopPreview ------");
    }

    // 启动解码线程
    public void startThread() {

        startDecodeThread();
    }

    // 发送数据
    public void ttData(byte[] buffer) {
        sendData(buffer);
    }

    /**
     * TOF关闭摄像头资源
     */
    public void CloseCamera() {
        Log.i(TAG, "CloseCamera ++++++");
        // Locking the wrapper keeps onConfigured and other users from seeing a half-closed device.
        synchronized (mCameraDevice) {
            if (mCameraDevice.device != null) {
                Log.i(TAG, "sendData camera");
                mCameraDevice.device.close();
                try {
                    // Waits up to 100 ms on the wrapper's monitor, releasing the lock meanwhile,
                    // before dropping the device reference.
                    mCameraDevice.wait(100);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                mCameraDevice.device = null;
            }

            // Closing the reader after the device means no new images reach the listener
            // afterwards.
            if (mCameraDevice.reader != null) {
                Log.i(TAG, "sendData ImageReader");
                mCameraDevice.reader.close();
                mCameraDevice.reader = null;
            }
        }
        Log.i(TAG, "CloseCamera ------");
    }

    private void prepareCamera() {
        try {
            Log.i(TAG, "Create Camera Session ++++++");
            //设置预览输出的Surface
            mPreviewRequestBuilder = mCameraDevice.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            List<Surface> surfaces = null;
            if (isPrevice) {
                mSurfaceHolder = mSurfaceEmpty.getHolder();
                mSurfaceHolder.setType(
                        SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // Every request target must also be listed in the session's surface list, so both
                // surfaces appear in both places.
                mPreviewRequestBuilder.addTarget(mSurfaceHolder.getSurface());
                mPreviewRequestBuilder.addTarget(mCameraDevice.reader.getSurface());
                surfaces = Arrays.asList(mSurfaceHolder.getSurface(),
                        mCameraDevice.reader.getSurface());
            } else {
                mPreviewRequestBuilder.addTarget(mCameraDevice.reader.getSurface());
                surfaces = Arrays.asList(mCameraDevice.reader.getSurface());
            }

            try {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(mCameraId + "");
                //获取设备支持的帧率范围
                Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                Log.d(TAG, "fpsRanges.length=" + fpsRanges.length);
                for (Range<Integer> range : fpsRanges) {
                    Log.d(TAG, "rrrr=" + range);
                }
                //设置相机的预览帧率范围
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRanges[fpsRanges.length - 1]);
            } catch (CameraAccessException e) {
                throw new RuntimeException(e);
            }

            mCameraDevice.device.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // Ignores a session that finishes configuring after CloseCamera has already
                    // dropped the device.
                    if (mCameraDevice.device == null) {
                        return;
                    }
                    Log.i(TAG, "SessionStateCallback: Configured Success");
                    mCameraCaptureSession = session;
                    // The request is built only once the session exists; StartPreview reuses it
                    // for the repeating request.
                    mPreviewRequest = mPreviewRequestBuilder.build();
                    mCameraOpenSuccess = true;
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    Log.i(TAG, "CameraStateCallback:Configure Failed");
                }
            }, mBackgroundHandler);
            Log.i(TAG, "Create Camera Session ------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //native函数调用
    private native int initSdk(boolean enable);

    private native void nativeSetCalibration(boolean start, boolean flash, int cmd, boolean iron);

    private native void nativeCalibrationCmd(int cmd);

    private native void setPropertyInt(int type, int value);

    private native String GetVersion();

    private native void startDecodeThread();

    private native void stopDecodeThread();

    private native void sendData(byte[] data);

    // 相机定义
    private static class DeviceWrap {
        public CameraDevice device = null;
        public ImageReader reader = null;
    }

    public interface ICalibrationCallback {
        // 回调校验值
        void onCallCenterVal(int centerVal);

        // 校准状态
        void callbackCalibration(int flag);
    }

    /**
     * Implementations are called on whatever thread invokes the private callback methods, not
     * necessarily the main thread.
     */
    public interface IPreviewCallback {

        //回调文本信息
        void callbackMsg(String msg);

        // 回调点云数据
        void onPlyDataReceived(PlyData[] mPlyList);

        //渲染方式2:回调位图
        void onPreviewFrame(Bitmap data);

        // 渲染方式1:回调数据
        void onPreviewFrame(int data[], int[] array);

        // 回调长宽高
        void onVolumeChange(float volumeLength, float volumeWidth, float volumeHeight);

    }


    /**
     * Inner non-static class, so each point holds a reference to its CameraUtil.
     */
    public class PlyData {
        public float m_fltX = 0.0f;
        public float m_fltY = 0.0f;
        public float m_fltZ = 0.0f;
    }

    // 体积回调类
    public static class Volume {
        public float length;
        public float width;
        public float height;

        public Volume(float length, float width, float height) {
            this.length = length;
            this.width = width;
            this.height = height;
        }

        public String toString() {
            return "  length:" + length + " width:" + width + "  height:" + height;
        }
    }

}
