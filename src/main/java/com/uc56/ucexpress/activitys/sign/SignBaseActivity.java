/*
 * Base screen for signing that starts a location listener and a one-second tick timer on creation,
 * keeps the chosen sign photos in picPathArray, and reads photo size limits from
 * SystemConfigPresenter. Photos arrive through the helper callback set in startChooseImg or
 * through takeSuccess, and both go to addChooseImg. Subclasses redraw through showChooseImg and
 * react to time through onSecondTick. The presenters exist only after initView, so the size
 * getters must not run before it. onDestroy stops the timer, discards the first photo and releases
 * the location and config resources.
 */
package com.uc56.ucexpress.activitys.sign;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.scan.base.ScanOperationBaseActivity;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

public class SignBaseActivity extends ScanOperationBaseActivity implements AMSLocationRealTime.ILocation {
    private final String TAG = SignBaseActivity.class.getName();

    /**
     * Overwritten on every location callback, so it may be empty even while gpsRespWaitSigIn still
     * holds an earlier result.
     */
    private String gpsAddress;
    /**
     * Last location response whose address was non-empty; null until one arrives.
     */
    private RespWaitSigIn gpsRespWaitSigIn;
    protected AMSLocationRealTime realTimeLocation;
    private CountDownTimer countDownTimer;

    /**
     * Chosen photos; the code here reads, shows and deletes only element 0.
     */
    protected ArrayList<TImage> picPathArray = new ArrayList<>();

    private SystemConfigPresenter systemConfigPresenter;
    protected SignPresenter signPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location and the timer start right after super.onCreate, before any subclass code that
        // follows its own super call.
        startLocation();
        startTimerCount();
    }

    @Override
    public void initView() {
        super.initView();
        systemConfigPresenter = new SystemConfigPresenter();
        signPresenter = new SignPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so onSecondTick stops firing once the screen is gone.
        stopTimerCount();
        removeChooseImg();
        if (realTimeLocation != null) {
            realTimeLocation.onDestroy();
        }
        if (systemConfigPresenter != null) {
            systemConfigPresenter.release();
        }
    }

    @Override
    public void onLocAdress(RespWaitSigIn respWaitSigIn) {
        // Stores the address every time but keeps the response only if that address is non-empty,
        // so getGpsRespWaitSigIn returns the last usable fix.
        gpsAddress = respWaitSigIn.getAddress();
        if (!TextUtils.isEmpty(gpsAddress)) {
            gpsRespWaitSigIn = respWaitSigIn;
        }
    }

    protected String getGpsAddress() {
        return gpsAddress;
    }

    protected RespWaitSigIn getGpsRespWaitSigIn() {
        return gpsRespWaitSigIn;
    }

    protected void startLocation() {
        realTimeLocation = new AMSLocationRealTime(this);
        realTimeLocation.start();
    }

    protected void createQRCodeWithLogo(String content, ImageView iconIv) {
        // Empty content or no target view leaves the image untouched.
        if (TextUtils.isEmpty(content) || iconIv == null) {
            return;
        }
        SignPresenter.createQRCodeWithLogo(SignBaseActivity.this, content, iconIv);
    }

    @Override
    protected String getPhotoSize() {
        // The config value is turned into a string with + ""; for example a value of 200 becomes
        // "200".
        return systemConfigPresenter.getSignPhotoSize() + "";
    }

    protected String getPhotoReceiptSize() {
        return systemConfigPresenter.getSignReceiptPhotoSize() + "";
    }

    protected String getReceiptWidth() {
        return systemConfigPresenter.getSignReceiptPhotoWidth() + "";
    }

    protected String getReceiptHeight() {
        return systemConfigPresenter.getSignReceiptPhotoHeight() + "";
    }

    @Override
    protected String getWidth() {
        return systemConfigPresenter.getSignPhotoWidth() + "";
    }

    @Override
    protected String getHeight() {
        return systemConfigPresenter.getSignPhotoHeight() + "";
    }

    protected int getChooseImgCount() {
        return picPathArray.size();
    }

    protected void startChooseImg(String code) {
        // Opens the picker only when no photo is held yet and the activity is still alive, so this
        // path cannot add a second photo.
        if (picPathArray.isEmpty() && !isFinishing()) {
            showselectphotopopwindow();
            // customHelper is checked after the popup call; if it is null, no bill code or
            // callback is set and the result is not captured here.
            if (null == customHelper) return;
            customHelper.setBillCode(code);
            customHelper.setCallBackResultLister(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object obj) {
                    // Only TResult callbacks carry images; other objects are ignored.
                    if (obj instanceof TResult) {
                        addChooseImg(((TResult) obj).getImages());
                    }
                }
            });
        }
    }

    protected void startLookImg() {
        // Shows only the first photo, passing its compressed path as a file URL under the key
        // file_path; any exception is printed and the viewer is not opened.
        if (picPathArray.size() > 0 && picPathArray.get(0) != null) {
            if (picPathArray.get(0).getCompressPath() != null) {
                try {
                    Bundle bd = new Bundle();
                    bd.putString("file_path", new File(picPathArray.get(0).getCompressPath()).toURL().toString());
                    TActivityUtils.jumpToActivity(SignBaseActivity.this, PhotoViewActivity.class, bd);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        addChooseImg(result.getImages());
    }

    protected void addChooseImg(ArrayList<TImage> imgList) {
        // Appends every returned image; showChooseImg runs only if the list is non-empty
        // afterwards.
        picPathArray.addAll(imgList);
        if (picPathArray.size() > 0) {
            showChooseImg();
        }
    }

    protected void removeChooseImg() {
        // Removes just the first photo: deletes its original file, drops it from the list,
        // refreshes the view and asks the helper to delete its file too. An empty list does
        // nothing.
        if (picPathArray.size() > 0) {
            FileUtil.deleteFileByPath(picPathArray.get(0).getOriginalPath());
            picPathArray.remove(0);
            showChooseImg();
            if (customHelper != null) {
                customHelper.deleteFile();
            }
        }
    }

    /**
     * Hook for subclasses to redraw the photo area; empty here.
     */
    protected void showChooseImg() {
    }

    protected boolean isEleSign() {
        // True only when a first photo exists and its source type is ELE.
        return !picPathArray.isEmpty() && null != picPathArray.get(0) && picPathArray.get(0).getFromType() == TImage.FromType.ELE;
    }

    //每秒回调
    private void startTimerCount() {
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice the timer ticks every
        // 1000 ms until stopTimerCount cancels it.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                onSecondTick();
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Hook called on each tick; it runs on the main thread because the timer is built in onCreate.
     * Empty here.
     */
    protected void onSecondTick() {
    }

    private void stopTimerCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulling the field lets a later call skip the cancel.
        countDownTimer = null;
    }
}
