/*
 * Runs a volume-measuring screen: it drives a depth camera through CameraUtil, shows its preview
 * frames and length, width, height and volume readings, and watches the accelerometer to tell the
 * user whether the phone is level. CameraUtil callbacks are turned into Handler messages, and the
 * main thread then updates the shared sourBitmap and text views. Saving needs a stopped session
 * with a reading; it stamps the waybill watermark on the last frame, writes a temp JPEG and
 * uploads it as a multipart POST. The uploaded file key and the dimensions go back to the caller
 * through setResult. Setup order is permissions, then initSdk, then starting the preview.
 */
package com.uc56.ucexpress.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quariza.tof.CameraUtil;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.waterimage.MeasureWaterMaskView;
import com.uc56.ucexpress.util.waterimage.TImageFile;
import com.uc56.ucexpress.util.waterimage.WaterMaskUtil2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as its own click listener, CameraUtil preview callback and sensor listener; the enabled
 * state of the start/stop buttons is the only record of whether a measurement session is live, and
 * onStart, onStop and save all read it.
 */
public class MeasuringVolumeActivity extends CoreActivity implements View.OnClickListener, CameraUtil.IPreviewCallback, SensorEventListener {
    /**
     * Handler message code for a "repeat frame" report; it is kept distinct from UPDATE_PREVIEW
     * (1) and UPDATE_VOL (2).
     */
    public static final int REPEAT_FRAME = 4;
    private Button mButtonStart, mButtonStop, mButtonSave;
    private ImageView ivDemo, ig_frame;
    private TextView tv_length, tv_width, tv_height, tv_volume, tvStatus;
    /**
     * File keys returned by the upload response; onResponse appends to it and the observer's
     * onNext replaces it with the emitted list.
     */
    private List<String> upLoadOssFileList = new ArrayList<>();
    /**
     * ossImageFiles and localImageFiles are paired by index, and fileMap records the same pairs as
     * local path to uploaded key.
     */
    private ArrayList<String> ossImageFiles = new ArrayList<>();
    private ArrayList<String> localImageFiles = new ArrayList<>();
    private HashMap<String, String> fileMap = new HashMap<>();
    private LoginInfoBean loginBean;
    /**
     * sourBitmap is the latest preview frame; save() requires it to be non-null, saveWaterMask
     * replaces it with a scaled copy, and dismissing the too-close dialog clears it.
     */
    private Bitmap sourBitmap, waterBitmap;
    private Bitmap watermarkBitmap;
    private MeasureWaterMaskView waterMaskView;
    /**
     * Intent extras used only to fill the watermark view; any that the caller omits stay null.
     */
    private String waybillNo, realWeight, chargeableWeight, volume, sourceZoneName, destZoneName;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Both roll and pitch must be below this many degrees for the device to count as level.
     */
    private static final float ANGLE_THRESHOLD = 10f; // 水平判定阈值（单位：度）
    /**
     * Built once in showTooCloseDialog and reused for later reports.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持亮屏
        // requestWindowFeature must run before setContentView adds content, so this order cannot
        // change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_measuring_volume);
        this.waybillNo = getIntent().getStringExtra("waybillNo");
        this.realWeight = getIntent().getStringExtra("realWeight");
        this.chargeableWeight = getIntent().getStringExtra("chargeableWeight");
        this.volume = getIntent().getStringExtra("volume");
        this.sourceZoneName = getIntent().getStringExtra("sourceZoneName");
        this.destZoneName = getIntent().getStringExtra("destZoneName");
        // Supplies the cookie and code headers sent with the upload.
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initTitle("拍照量方");
        // The title bar's right text reveals the tutorial image, and tapping that image hides it
        // again in onClick.
        titleBar.getRightTextView().setVisibility(View.VISIBLE);
        titleBar.getRightTextView().setText("教程");
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDemo.setVisibility(View.VISIBLE);
            }
        });
        // mCameraUtil and mContext must be assigned before initSdk below, which calls init on one
        // and toasts with the other.
        mCameraUtil = CameraUtil.getInstance(this);
        mContext = this;
        ig_frame = (ImageView) findViewById(R.id.ig_frame);
        tv_length = findViewById(R.id.length);
        tv_width = findViewById(R.id.width);
        tv_height = findViewById(R.id.height);
        tv_volume = findViewById(R.id.volume);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        ivDemo = (ImageView) findViewById(R.id.iv_demo);
        mButtonStop = (Button) findViewById(R.id.buttonStopPreview);
        mButtonStart = (Button) findViewById(R.id.buttonStartPreview);
        mButtonSave = (Button) findViewById(R.id.buttonSave);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.receive_sv);
        ivDemo.setOnClickListener(this);
        // When any permission is missing the request goes out and initSdk waits for
        // onRequestPermissionsResult; otherwise it runs now.
        permissionsAreOk = checkPermissions();
        if (permissionsAreOk) {
            initSdk();
        }
        mButtonSave.setOnClickListener(this);
        mCameraUtil.setSurfaceView(surfaceView);
        mButtonStart.setOnClickListener(this);
        mButtonStart.setEnabled(true);
        mButtonStop.setOnClickListener(this);
        mButtonStop.setEnabled(false);
        mCameraUtil.setPreviewCallback(this);
        // All three CameraUtil properties are set to 1 before any preview can start.
        mCameraUtil.setProperty(CameraUtil.PROPERTY_VOLUME_CALCULATION, 1);
        mCameraUtil.setProperty(CameraUtil.PROPERTY_VOLUME_FRAME, 1);
        mCameraUtil.setProperty(CameraUtil.PROPERTY_VOLUME_SIZE, 1);
        // isInit is true only when init returned 1 during this onCreate; after the 500 ms progress
        // overlay, performClick runs the start branch of onClick. A later grant in
        // onRequestPermissionsResult does not auto-start.
        if (isInit) {
            showProgress();
            mButtonStart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    mButtonStart.performClick();
                }
            }, 500);
        }
        // 初始化传感器管理器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 获取加速度传感器（类型 TYPE_ACCELEROMETER）
        if (sensorManager != null) {
            // accelerometer stays null when there is no sensor service or no such sensor; onResume
            // skips registration in that case.
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (accelerometer == null) {
            tvStatus.setText("设备不支持加速度传感器！");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so readings arrive only while the screen
        // is in the foreground.
        if (accelerometer != null) {
            // 注册传感器监听（使用 SENSOR_DELAY_NORMAL 降低能耗）
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消注册监听器，节省资源
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0]; // X轴加速度
            float y = event.values[1]; // Y轴加速度
            float z = event.values[2]; // Z轴加速度

            // 计算倾斜角度（单位：度）
            double roll = Math.toDegrees(Math.atan2(x, Math.hypot(y, z)));
            // Each angle is the tilt of one axis against the plane of the other two. Flat on a
            // table (x=0, y=0, z=9.81) gives roll 0° and pitch 0°. With x=2, y=0, z=9.6, roll is
            // atan2(2, 9.6) ≈ 11.8°, which exceeds the 10° threshold, so the device is not level.
            double pitch = Math.toDegrees(Math.atan2(y, Math.hypot(x, z)));

            // 判断是否水平（X/Y 轴角度均小于阈值）
            final boolean isHorizontal = (Math.abs(roll) < ANGLE_THRESHOLD &&
                    Math.abs(pitch) < ANGLE_THRESHOLD);

            // 更新 UI（需在主线程操作）
            runOnUiThread(() -> {
                // runOnUiThread runs the block at once if already on the UI thread, and posts it
                // otherwise.
                if (isHorizontal) {
                    tvStatus.setText("设备处于水平状态");
                    tvStatus.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                } else {
                    tvStatus.setText("设备处于非水平状态");
                    tvStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                }
            });

            // 可选：显示倾斜角度（调试用）
            Log.d("SensorData", String.format("X:%.1f°, Y:%.1f°", pitch, roll));
        }
    }


    /**
     * Accuracy changes are ignored; only the raw values in onSensorChanged matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Saving requires a stopped session (stop disabled), a captured frame and a length reading
     * other than "-", the value the too-close dialog writes when it resets. The watermarked file
     * path is then handed to the upload.
     */
    private void save() {
        if (mButtonStop.isEnabled()) {
            UIUtil.showToast("请先结束测量");
        } else if (sourBitmap == null || TextUtils.equals("-", tv_length.getText().toString())){
            UIUtil.showToast("没有测量结果");
        } else {
            String path = waterImageStart();//给图片加上运单信息水印
            dealUpload(path);
        }
    }

    @Override
    public void onClick(View view) {
        // The start branch flips the buttons before opening the camera; OpenCameraAndStartPreview
        // flips them back if opening fails. The 500 ms progress overlay is a fixed delay and does
        // not wait on the camera.
        if (view.getId() == R.id.buttonStartPreview) {
            Log.i("MeasuringVolumeActivity", "OpenCameraAndStartPreview");
            showProgress();
            mButtonStart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                }
            }, 500);
            mButtonStart.setEnabled(false);
            mButtonStop.setEnabled(true);
            OpenCameraAndStartPreview();
        } else if (view.getId() == R.id.buttonStopPreview) {
            // The stop branch closes the camera and re-enables start, leaving sourBitmap and the
            // readings in place so save() can use them.
            showProgress();
            mButtonStart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                }
            }, 500);
            StopPreviewAndCloseCamera();
            mButtonStart.setEnabled(true);
            mButtonStop.setEnabled(false);
        } else if (view.getId() == R.id.buttonSave) {
            save();
        } else if (view.getId() == R.id.iv_demo) {
            // Hides the tutorial that the title bar's right text opened.
            ivDemo.setVisibility(View.GONE);
        }
    }

    /**
     * Preview bitmaps are handed to the handler so the ImageView and sourBitmap are touched only
     * on the handler's thread.
     */
    @Override
    public void onPreviewFrame(Bitmap preview) {
        Message msg = new Message();
        msg.what = UPDATE_PREVIEW;
        msg.obj = preview;
        handler.sendMessage(msg);
    }

    /**
     * Raw colour and depth pixel arrays are not used; only the bitmap overload feeds the screen.
     */
    @Override
    public void onPreviewFrame(int[] previewARGB32, int[] depthARGB32) {

    }

    /**
     * Packs the three dimensions into a CameraUtil.Volume and posts it as UPDATE_VOL for display.
     */
    @Override
    public void onVolumeChange(float length, float width, float height) {
        CameraUtil.Volume vol = new CameraUtil.Volume(length, width, height);
        try {
            Message msg = new Message();
            msg.obj = vol;
            msg.what = UPDATE_VOL;
            handler.sendMessage(msg);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPlyDataReceived(CameraUtil.PlyData[] datas) {
        Log.d("MeasuringVolumeActivity", "data ====" + datas.length);
    }

    @Override
    public void callbackMsg(String msg) {
        // Only the exact text "repeat frame" triggers anything; it posts REPEAT_FRAME, and every
        // other message is ignored.
        if (msg.equals("repeat frame")) {
            Log.d("MeasuringVolumeActivity", "repeat frame");
            handler.sendEmptyMessage(REPEAT_FRAME);
        }
    }

    public static final int UPDATE_PREVIEW = 1;
    public static final int UPDATE_VOL = 2;
    private final String TAG = "MeasuringVolumeActivity";

    /**
     * Built with a Callback during field initialisation, so it uses the Looper of the thread
     * constructing the activity, the main thread for activities.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case UPDATE_PREVIEW:
                    // Each frame overwrites sourBitmap, so the image saved later is the last frame
                    // shown before the session stopped.
                    sourBitmap = (Bitmap) msg.obj;
                    ig_frame.setImageBitmap(sourBitmap);
                    break;
                case UPDATE_VOL:
                    if (msg.obj instanceof CameraUtil.Volume) {
                        CameraUtil.Volume vol = (CameraUtil.Volume) msg.obj;
                        float length = vol.length;
                        float width = vol.width;
                        float height = vol.height;
                        // Dimensions are shown as raw floats through String.valueOf, for example
                        // "0.4".
                        tv_length.setText(String.valueOf(length));
                        tv_width.setText(String.valueOf(width));
                        tv_height.setText(String.valueOf(height));
                        // Volume is the plain product: 0.5 × 0.4 × 0.3 gives about 0.06 and shows
                        // as "0.06" through decimalFormat.
                        float volume = length * width * height;
                        tv_volume.setText(decimalFormat.format(volume));
                    }
                    break;
                // Stops the camera, resets the buttons, blocks this thread for 200 ms, then shows
                // the too-close dialog.
                case REPEAT_FRAME:
                    StopPreviewAndCloseCamera();
                    mButtonStart.setEnabled(true);
                    mButtonStop.setEnabled(false);

                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    showTooCloseDialog();
                    break;
            }
            // Returning true marks every message as handled, including unknown codes.
            return true;
        }
    });

    /**
     * Returns early while the dialog is already showing, so repeated reports do not stack dialogs.
     * The dismiss listener stops the camera again, clears sourBitmap and resets every reading to
     * "-", so save() refuses until a new measurement runs. The positive button has no listener and
     * only dismisses the dialog.
     */
    private void showTooCloseDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("距离被测物体太近，请重新打开");
            builder.setPositiveButton(R.string.sure, null);
            alertDialog = builder.create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    StopPreviewAndCloseCamera();
                    mButtonStart.setEnabled(true);
                    mButtonStop.setEnabled(false);

                    sourBitmap = null;
                    tv_length.setText("-");
                    tv_width.setText("-");
                    tv_height.setText("-");
                    tv_volume.setText("-");
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Flags set by initSdk: isCalibration when init returns 3, isInit when it returns 1.
     */
    private boolean isCalibration = false;
    private boolean permissionsAreOk = false;
    private boolean isInit = false;
    private String current_version = "";
    // 权限请求结果对应的请求码
    private static final int PERMISSION_REQUEST_CODE_LOC = 1;
    // 需要请求的权限
    private final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Collects every permission not yet granted and asks for all of them in one request with code
     * 1; returns true only when all three are already granted.
     */
    private boolean checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), PERMISSION_REQUEST_CODE_LOC);
            return false;
        }
        return true;
    }

    private Context mContext;
    private CameraUtil mCameraUtil = null;

    /**
     * Acts on the result of init: a negative value shows a toast and closes the screen, 2 only
     * shows a toast, 3 sets isCalibration and 1 sets isInit. Any other value, such as 0, changes
     * nothing.
     */
    private void initSdk() {
        int result = mCameraUtil.init(false);
        if (result < 0) {
            Toast.makeText(mContext, "当前设备不支持功能", Toast.LENGTH_LONG).show();
            finish();
        } else if (result == 2) {
            Toast.makeText(mContext, "read /sdcard/prebuilt.pb", Toast.LENGTH_LONG).show();
        } else if (result == 3) {
            isCalibration = true;
        } else if (result == 1) {
            isInit = true;
        }
    }

    /**
     * An empty grantResults array leaves allPermissionsGranted true, because the loop never runs,
     * so initSdk is still called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE_LOC) {
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (allPermissionsGranted) {
                initSdk();
            } else {
                // 提示需要授予全部权限
                Toast.makeText(this, "All permissions must be granted to continue", Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reopens the camera only when a session was live. On the first start the auto-start click has
     * not fired yet, so stop is still disabled and the camera is not opened twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mButtonStop.isEnabled()) {
            OpenCameraAndStartPreview();
        }
    }

    /**
     * Closes the camera but leaves the buttons unchanged, so onStart can tell it must reopen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mButtonStop.isEnabled()) {
            StopPreviewAndCloseCamera();
        }
    }

    /**
     * StartPreview runs only after OpenCamera succeeds; on CameraAccessException the buttons
     * return to the stopped state and a toast is shown.
     */
    private void OpenCameraAndStartPreview() {
        try {
            mCameraUtil.OpenCamera();
        } catch (CameraAccessException e) {
            Log.e(TAG, "OpenCamera failed", e);
            UIUtil.showToast("相机无法打开");
            mButtonStart.setEnabled(true);
            mButtonStop.setEnabled(false);
            return;
        }
        mCameraUtil.StartPreview();
    }

    /**
     * Preview is stopped before the camera is closed.
     */
    private void StopPreviewAndCloseCamera() {
        mCameraUtil.StopPreview();
        mCameraUtil.CloseCamera();
    }

    /**
     * Up to two decimals, with no trailing zeros: 0.5 shows as "0.5" and 2 shows as "2".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * Runs the upload on an io thread and delivers results on the main thread. The emitter passed
     * to yhUploadVideo receives only onNext, so the observer's onNext has to finish the flow
     * itself.
     */
    private void dealUpload(String path) {
        showProgress();
        final ArrayList<String> list = new ArrayList<>();
        list.add(path);
        final Observable observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Relative path, appended to the base address in yhUploadVideo.
                String url = "galaxy-baseoss-business/cloudFile/AppSystem/uploadFile/" + "4";
                yhUploadVideo(list, url, e);

            }
        });

        DisposableObserver<ArrayList<String>> disposableSubscriber = new DisposableObserver<ArrayList<String>>() {
            @Override
            public void onNext(ArrayList<String> list) {
                // Replaces the shared list with the emitted one, then calls onComplete directly to
                // build the result.
                upLoadOssFileList = list;
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                UIUtil.showToast("上传出现错误onError");
            }

            @Override
            public void onComplete() {
                dismissProgress();
                // An empty key list means nothing usable came back, so the screen stays open with
                // a toast.
                if (upLoadOssFileList == null || upLoadOssFileList.isEmpty()) {
                    UIUtil.showToast("上传出现错误");
                    return;
                }
                ossImageFiles.addAll(upLoadOssFileList);
                localImageFiles.addAll(list);
                // Pairs keys and local paths by index; with the single saved path and one key,
                // fileMap gets one entry.
                for (int i = 0; i < ossImageFiles.size(); i++) {
                    fileMap.put(localImageFiles.get(i), ossImageFiles.get(i));
                }
                // filePickerResult reads only the first key and the first path.
                filePickerResult(ossImageFiles.toArray(new String[ossImageFiles.size()]), localImageFiles.toArray(new String[localImageFiles.size()]));

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(disposableSubscriber);

    }


    /**
     * Builds a multipart POST with one part per path, named file0, file1 and so on, each using the
     * text after the last "/" as its file name. For example, "/cache/measure_123.jpg" becomes part
     * file0 named "measure_123.jpg". Login details are sent as the cookie and code headers.
     */
    protected void yhUploadVideo(List<String> newPathList, String url, final ObservableEmitter<Object> subscriber) {
        String uploadUrl = "https://api.example/" + url;
        final List<PostFormBuilder.FileInput> inputs = new ArrayList<>();
        for (int i = 0; i < newPathList.size(); i++) {
            String path = newPathList.get(i);
            String key = "file" + i;
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(path);
            inputs.add(new PostFormBuilder.FileInput(key, fileName, file));
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(uploadUrl);
        for (PostFormBuilder.FileInput input : inputs) {
            postFormBuilder.addFile(input.key, input.filename, input.file);
        }
        postFormBuilder.addHeader("cookie", "CASTGC=" + loginBean.getCASTGC()).addHeader("CompCode", loginBean.getCompCode())
                .addHeader("DeptCode", loginBean.getDeptCode()).addHeader("UserCode", loginBean.getUserCode()).build().execute(new Callback() {
                    @Override
                    public boolean validateReponse(Response response, int id) {
                        int statu = response.code();
                        if (statu == 500) {
                            return true;
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The trimmed body must be a JSON object, since it is parsed straight into
                        // a JSONObject.
                        String string = response.body().string().trim();
                        JSONObject object = new JSONObject(string);
                        return object;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        UIUtil.showToast("文件上传失败啦" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        dismissProgress();
                        JSONObject object = (JSONObject) response;
                        ImageUploadBean imageUploadBean = GsonHelper.jsonToClazz(object.toString(), ImageUploadBean.class);
                        if (imageUploadBean != null) {
                            List<ImageUploadBean.ImageInfo> data = imageUploadBean.getData();
                            for (ImageUploadBean.ImageInfo info : data) {
                                upLoadOssFileList.add(info.getFileKey());
                            }
                        }
                        subscriber.onNext(upLoadOssFileList);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
                });
    }

    /**
     * Returns the displayed dimension texts, the first uploaded key as "image" and the bare file
     * name as "name", then closes the screen. For example, "/cache/measure_1.jpg" is returned as
     * "measure_1.jpg".
     */
    private void filePickerResult(String[] key, String[] fileName) {
        Intent intent = new Intent();
        intent.putExtra("length", tv_length.getText().toString());
        intent.putExtra("width", tv_width.getText().toString());
        intent.putExtra("height", tv_height.getText().toString());
        intent.putExtra("volume", tv_volume.getText().toString());
        intent.putExtra("image", key[0]);
        intent.putExtra("name", fileName[0].substring(fileName[0].lastIndexOf("/") + 1));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fills an unattached watermark view with the waybill fields and renders it to waterBitmap;
     * saveWaterMask needs that bitmap.
     */
    private void buildWaterView() {
        waterMaskView = new MeasureWaterMaskView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        waterMaskView.setLayoutParams(params);
        waterMaskView.setWaterMask(waybillNo, realWeight, chargeableWeight, volume, sourceZoneName, destZoneName);
        waterBitmap = WaterMaskUtil2.convertViewToBitmap(waterMaskView);
    }

    /**
     * Scales the frame so its shorter side matches the watermark's width, then halves the
     * watermark. With a 640×480 frame and a 720×200 watermark, the scale is 720/480 = 1.5, giving
     * a 960×720 frame and a 360×100 watermark drawn 10 px from the top-left.
     */
    private void saveWaterMask() {
        int sourWidth = sourBitmap.getWidth();
        int sourHeight = sourBitmap.getHeight();
        float waterWidth = waterBitmap.getWidth();
        float waterHeight = waterBitmap.getHeight();
        float scaleSize = waterWidth / sourWidth;
        if (sourWidth > sourHeight) {
            scaleSize = waterWidth / (sourHeight);
        }
        sourBitmap = WaterMaskUtil2.zoomBitmap(sourBitmap, (int) (sourWidth * scaleSize), (int) (sourHeight * scaleSize));
        //水印缩小一半
        waterBitmap = WaterMaskUtil2.zoomBitmap(waterBitmap, (int) (waterWidth / 2), (int) (waterHeight / 2));
        watermarkBitmap = WaterMaskUtil2.createWaterMaskLeftTop(this, sourBitmap, waterBitmap, 10, 10);

    }

    /**
     * The watermark must be built before it is scaled, hence this call order. The result is
     * written as a JPEG to a new temp file named "measure_" plus the current milliseconds. If
     * anything throws, the error is logged and an empty path is returned.
     */
    private String waterImageStart() {
        buildWaterView();
        saveWaterMask();
        String newStr = "";
        try {
            File f = File.createTempFile("measure_" + System.currentTimeMillis(), ".jpg");
            Uri originaluri = Uri.fromFile(f);
            TImageFile.writeToFile(watermarkBitmap, originaluri);
            newStr = f.getAbsolutePath();
        } catch (Exception e) {
            Log.e("newPathList--", e.getMessage());
        }
        return newStr;
    }
}
