/*
 * Receives an image path and a recognition type from the launching Intent, shows the image in a
 * crop view under a frame overlay, and lets the user rotate it, pick another photo or crop it.
 * Cropping saves the framed region as a JPEG, base64-encodes it and sends it to the mobile OCR
 * service while a non-cancellable loading dialog swallows back presses. On success the "ocrResult"
 * value is handed back to the caller as the "result" extra and the activity finishes. On failure a
 * toast is shown and the user can crop again. Only the latest cropped file is kept, and the source
 * file is deleted in onDestroy.
 */
package com.uc56.ucexpress.activitys.recognition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import cn.garrevio.common.utils.LogHelper;

import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.storage.TFilePath;
import com.thinkcore.utils.TFileUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.LoadingDialog;
import com.uc56.ucexpress.widgets.ocr.CropView;
import com.uc56.ucexpress.widgets.ocr.FrameOverlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * @Description:拍照裁剪识别图片
 */
public class IntelligentRecognitionPhotoActivity extends TakePhotoActivity {
    /**
     * Intent extra holding the image path; if it is empty or the file does not exist, onCreate
     * shows a toast and finishes at once.
     */
    public final static String KEY_FILE_PATH_STRING = "file_path_string";
    /**
     * Int Intent extra read into recognitionType, defaulting to 0.
     */
    public final static String KEY_RECOGNITION_TYPE = "RECOGNITION_TYPE";

    /**
     * Assigned by the view-binding class when ButterKnife.bind runs; it stays null if onCreate
     * finishes early.
     */
    CropView cropView;
    FrameOverlayView frameOverlayView;
    /**
     * Source image path; it is deleted in onDestroy, so the caller should not reuse the file
     * afterwards.
     */
    private String sourceFilePath = "";
    /**
     * Path of the most recent cropped JPEG; empty until the first crop, and replaced (old file
     * deleted) on each later crop.
     */
    private String cropFilePath = "";
    private int recognitionType = 0;//default 0
    private MobileService mobileApi = new MobileService();
    private static boolean hasGotToken = false;
    /**
     * Non-null only while a dialog is in use; dismissLoadingDialog sets it back to null.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceFilePath = getIntent().getStringExtra(KEY_FILE_PATH_STRING);
        recognitionType = getIntent().getIntExtra(KEY_RECOGNITION_TYPE, 0);
        // Checked before setContentView, so on failure no views are bound, and onDestroy must cope
        // with a null cropView.
        if (TextUtils.isEmpty(sourceFilePath) || !TFileUtils.isFileExit(sourceFilePath)) {
            UIUtil.showToast("数据载入错误!");
            finish();
            return;
        }
        setContentView(R.layout.activity_intelligent_recognition_phone);
        // Binding must come before initView, which calls cropView.setFilePath.
        ButterKnife.bind(this);

        initTitle(R.string.intelligent_recognition);
        initView();
        initData();
        cropView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100L);
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        cropView.setFilePath(sourceFilePath);
    }

    private void initData() {
    }

    private void initAccessTokenWithAkSk(Context context) {
    }

    @Override
    protected String getPhotoSize() {
        // Returned as a string: 2 * 1024 * 1024 = 2097152.
        return 2 * 1024 * 1024 + "";
    }

    @Override
    protected String getHeight() {
        // Returned as the string "3000", the same value as getWidth.
        return 3000 + "";
    }

    @Override
    protected String getWidth() {
        return 3000 + "";
    }

    /**
     * 获取裁剪之后的图片
     *
     * @param view
     */
    public void onViewClick(View view) {
        // Handles the three views given click listeners in the binding class.
        switch (view.getId()) {
            case R.id.img_rotate:
                cropView.rotate(90);
                break;
            case R.id.btn_reSelection:
                // A photo chosen here arrives through takeSuccess, which replaces the image in the
                // crop view.
                showselectphotopopwindow();
                break;
            case R.id.btn_shear:
                // Crops to the overlay's frame rectangle; a null bitmap means nothing is saved or
                // sent.
                Bitmap cropBm = cropView.crop(frameOverlayView.getFrameRect());
                if (cropBm == null) {
                    return;
                }
                //如果之前有裁剪过的图片,先删除
                if (!TextUtils.isEmpty(cropFilePath)) {
                    TFileUtils.deleteFileSafely(cropFilePath);
                }
                // saveBitmap returns the path even when writing failed, so the OCR request may
                // read a missing or partial file.
                cropFilePath = saveBitmap(cropBm);
                // The bitmap is not used after saving, so it is recycled straight away.
                cropBm.recycle();
                //图片识别
                recognitionPhoto(cropFilePath);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // cropView can be null when onCreate finished before binding.
        if (null != cropView) {
            cropView.release();
        }
        super.onDestroy();
        TFileUtils.deleteFileSafely(sourceFilePath);
        // Clears any dialog still showing as the activity goes away.
        dismissLoadingDialog(IntelligentRecognitionPhotoActivity.this);

    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image;
        // Only the first image is used; a null or empty result leaves the current image in place.
        if (result != null && result.getImages() != null && !result.getImages().isEmpty()) {
            image = result.getImages().get(0);
        } else {
            return;
        }
        // The compressed copy is shown, not the original capture.
        cropView.setFilePath(image.getCompressPath());
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        TFilePath filePath = new TFilePath(this);
        // The file name is the current time in milliseconds plus ".jpg", placed in the app's
        // external image directory.
        File image = new File(filePath.getExternalImageDir(), "/" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(image);
            // JPEG at quality 100; an IOException is only printed, and the path is returned
            // anyway.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image.getPath();
    }

    /**
     * 识别图片
     */
    private void recognitionPhoto(String filePath) {
        showLoadingDialog(this);
        reqPicOCR(filePath);
    }

    private void reqPicOCR(String filePath) {
        // The whole file is read into one base64 string and sent under the "base64" key of the
        // service's base map.
        String base64String = StringUtil.fileToBase64(new File(filePath));
        HashMap<String, String> params = mobileApi.initMap();
        params.put("base64", base64String);
        mobileApi.ocrParse(params, new RestfulHttpCallback<RespTBase<HashMap<String, String>>>(){
            @Override
            public void onSucess(RespTBase<HashMap<String, String>> resp) {
                super.onSucess(resp);
                // The dialog is dismissed before the result is read, so it does not stay up when
                // the activity finishes.
                dismissLoadingDialog(IntelligentRecognitionPhotoActivity.this);
                LogHelper.i("壹米自己的图片识别得到: " + new Gson().toJson(resp.getData()));
                // For type 1, an exception while reading the data leaves orderNo as an empty
                // string; other types read "ocrResult" directly.
                if (recognitionType == 1) {
                    String orderNo = "";
                    try {
                        orderNo = resp.getData().get("ocrResult");
                    } catch (Exception e) {

                    }

                    Intent intent = new Intent();
                    intent.putExtra("result", orderNo);
                    // RESULT_OK plus the "result" extra reach the caller's onActivityResult once
                    // finish runs.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    String inCome = resp.getData().get("ocrResult");
                    Intent intent = new Intent();
                    intent.putExtra("result", inCome);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                dismissLoadingDialog(IntelligentRecognitionPhotoActivity.this);
                // The activity stays open, so the user can adjust the frame and crop again.
                UIUtil.showToast(R.string.ocr_error);
            }
        });
    }


    /**
     * 加载中显示
     *
     * @param coreActivity
     */
    private void showLoadingDialog(final CoreActivity coreActivity) {
        if (null == coreActivity) {
            return;
        }
        // A dialog already showing is reused, so repeated crops do not stack dialogs.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            return;
        }
        try {
            loadingDialog = new LoadingDialog(coreActivity);
            loadingDialog.setCanCancel(false);
            // On dismiss, the back-key listener added below is removed under the same tag and the
            // field is cleared.
            loadingDialog.showLoading().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    coreActivity.removeKeyDownListener("db_ocrCallback_loading");
                    dismissLoadingDialog(coreActivity);
                }
            });

            if (coreActivity instanceof LibAppActivity) {
                // While loading, this listener returns true for the back key, keeping the activity
                // open until the request ends.
                coreActivity.addKeyDownListener("db_ocrCallback_loading", new LibAppActivity.IKeyDownListener() {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            }
            // Also consumes back-key releases (first press, no repeat) that reach the dialog's
            // root view.
            loadingDialog.getRootView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()
                            == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 取消加载中显示
     *
     * @param coreActivity
     */
    private void dismissLoadingDialog(CoreActivity coreActivity) {
        if (null == coreActivity) {
            return;
        }
        // Posted to the UI thread because it is called from the network callbacks and from
        // onDestroy.
        coreActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Cleared even when nothing was showing, so the next showLoadingDialog builds a
                // fresh dialog.
                loadingDialog = null;
            }
        });
    }
}
