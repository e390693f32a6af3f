/*
 * Manages three attachment slots, each with a local path, a remote path and a type of "image",
 * "video" or "audio", shown as three thumbnails in the waybill_image_view layout. The constructor
 * inflates that layout and binds the ImageViews. Callers fill mAliOssImgArray and mTypeArray, then
 * call showChooseReceiptImg to redraw. Tapping a thumbnail routes through onViewClicked to
 * startLookReceiptImg, which opens the viewer for that slot's type. The list getters read the same
 * slot arrays, and reset empties the path arrays and redraws.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.other.VideoViewActivity;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.PicturePathUtil;

import java.util.ArrayList;

public class WaybillImagePresenter {

    public CoreActivity coreActivity;

    public ICallBackListener callBackListener;

    //本地图片
    public String[] mLocalImgArray = {null, null, null};
    //云端图片
    public String[] mAliOssImgArray = {null, null, null};

    //对应类型  image、video 与 audio
    public String[] mTypeArray = {null, null, null};

    public int count = 3;

    public int clickViewId;

    @BindView(R.id.camera_one)
    ImageView cameraOneView;
    @BindView(R.id.camera_two)
    ImageView cameraTwoView;
    @BindView(R.id.camera_three)
    ImageView cameraThreeView;

    public WaybillImagePresenter(CoreActivity coreActivity, int count, ICallBackListener callBackListener) {

        this.coreActivity = coreActivity;
        this.count = count;
        this.callBackListener = callBackListener;

        // The layout is inflated with no parent and is not attached here; getRootView hands it out
        // for a caller to place.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.waybill_image_view, null, false);
        // Binding must follow inflation and come before any method touches cameraOneView,
        // cameraTwoView or cameraThreeView, which stay null until then.
        ButterKnife.bind(this, rootView);
        initView();
    }

    private View rootView;

    public View getRootView() {

        return rootView;
    }

    private void initView() {

    }

    @OnClick({R.id.camera_one, R.id.camera_two, R.id.camera_three})
    public void onViewClicked(View view) {
        // Maps the three thumbnails to slots 0, 1 and 2, so each view always previews the slot it
        // displays.
        switch (view.getId()) {
            case R.id.camera_one:
                startLookReceiptImg(0);
                break;
            case R.id.camera_two:
                startLookReceiptImg(1);
                break;
            case R.id.camera_three:
                startLookReceiptImg(2);
                break;
        }
    }

    /**
     * postion must be 0 to 2, because the arrays hold three entries and a larger index throws. An
     * empty slot, or a type other than the three known strings (including null), opens nothing.
     * The stored value goes through PicturePathUtil.getPicturePath before any viewer receives it.
     */
    protected void startLookReceiptImg(int postion) {
        // 预览图片、视频、音频
        if (mAliOssImgArray == null || mAliOssImgArray[postion] == null)
            return;
        String url = mAliOssImgArray[postion];
        if (url == null)
            return;
        String path = PicturePathUtil.getPicturePath(url);
        // Images go to PhotoViewActivity under the "image_url" key. Only this branch catches and
        // prints exceptions from the jump; the video branch lets them propagate.
        if ("image".equals(mTypeArray[postion])) {
            //图片
            try {
                Bundle bundle = new Bundle();
                bundle.putString("image_url", path);
                TActivityUtils.jumpToActivity(coreActivity, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("video".equals(mTypeArray[postion])) {
            //视频
            Bundle bundle = new Bundle();
            bundle.putString("key", path);
            TActivityUtils.jumpToActivity(coreActivity, VideoViewActivity.class, bundle);
        } else if ("audio".equals(mTypeArray[postion])) {
            //音频
            PictureSelector.create(coreActivity)
                    .externalPictureAudio(path);
        }
    }

    /**
     * The callback fires before the thumbnails are redrawn, so it runs even when every slot is
     * empty, for example after reset.
     */
    public void showChooseReceiptImg() {
        //插入图片
        if (callBackListener != null) {
            callBackListener.onCallBack();
        }
        // An empty slot is set to INVISIBLE rather than GONE, so the other thumbnails keep their
        // positions. Audio shows the fixed ic_audio icon. Image and every other type, including
        // video and null, load the resolved path through Glide.
        if (mAliOssImgArray[0] == null) {
            cameraOneView.setVisibility(View.INVISIBLE);
        } else {
            cameraOneView.setVisibility(View.VISIBLE);
            String type = mTypeArray[0];
            String url = PicturePathUtil.getPicturePath(mAliOssImgArray[0]);
            if ("image".equals(type)) {
                Glide.with(cameraOneView.getContext())
                        .load(url)
                        .into(cameraOneView);
            } else if ("audio".equals(type)) {
                Glide.with(cameraOneView.getContext())
                        .load(R.mipmap.ic_audio)
                        .into(cameraOneView);
            } else {
                Glide.with(cameraOneView.getContext())
                        .load(url)
                        .into(cameraOneView);
            }
        }
        if (mAliOssImgArray[1] == null) {
            cameraTwoView.setVisibility(View.INVISIBLE);
        } else {
            cameraTwoView.setVisibility(View.VISIBLE);
            String type = mTypeArray[1];
            String url = PicturePathUtil.getPicturePath(mAliOssImgArray[1]);
            if ("image".equals(type)) {
                Glide.with(cameraTwoView.getContext())
                        .load(url)
                        .into(cameraTwoView);
            } else if ("audio".equals(type)) {
                Glide.with(cameraTwoView.getContext())
                        .load(R.mipmap.ic_audio)
                        .into(cameraTwoView);
            } else {
                Glide.with(cameraTwoView.getContext())
                        .load(url)
                        .into(cameraTwoView);
            }
        }
        if (mAliOssImgArray[2] == null) {
            cameraThreeView.setVisibility(View.INVISIBLE);
        } else {
            cameraThreeView.setVisibility(View.VISIBLE);
            String type = mTypeArray[2];
            String url = PicturePathUtil.getPicturePath(mAliOssImgArray[2]);
            if ("image".equals(type)) {
                Glide.with(cameraThreeView.getContext())
                        .load(url)
                        .into(cameraThreeView);
            } else if ("audio".equals(type)) {
                Glide.with(cameraThreeView.getContext())
                        .load(R.mipmap.ic_audio)
                        .into(cameraThreeView);
            } else {
                Glide.with(cameraThreeView.getContext())
                        .load(url)
                        .into(cameraThreeView);
            }
        }
    }

    /**
     * 获取网络视频第一帧图
     */
    public static Bitmap getVideoThumbnail(String videoUrl) {
        // Exceptions from setDataSource, such as an unreadable URL, reach the caller, but the
        // finally block releases the retriever in every case. getFrameAtTime with no time returns
        // a representative frame, or null if none can be extracted.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoUrl);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Slot 0 acts as a gate: {"a", null, "c"} gives ["a", "c"] in slot order, while {null, "b",
     * "c"} gives an empty list even though two slots are filled.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> list = new ArrayList<>();
        if (mAliOssImgArray[0] != null) {
            for (int i = 0; i < mAliOssImgArray.length; i++) {
                if (mAliOssImgArray[i] != null) {
                    list.add(mAliOssImgArray[i]);
                }
            }
        }
        return list;
    }

    /**
     * Uses the same slot-0 gate as getImages, but returns null instead of an empty list when slot
     * 0 is empty, so callers must check for null. Otherwise it keeps only slots typed "image".
     */
    public ArrayList<String> pictureArray() {
        if (mAliOssImgArray[0] != null) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < mAliOssImgArray.length; i++) {
                if (mAliOssImgArray[i] != null && "image".equals(mTypeArray[i])) {
                    list.add(mAliOssImgArray[i]);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Uses the same gate as pictureArray: null when slot 0 is empty, otherwise the filled slots
     * typed "video", in slot order.
     */
    public ArrayList<String> videoArray() {
        if (mAliOssImgArray[0] != null) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < mAliOssImgArray.length; i++) {
                if (mAliOssImgArray[i] != null && "video".equals(mTypeArray[i])) {
                    list.add(mAliOssImgArray[i]);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Uses the same gate: null when slot 0 is empty, otherwise the filled slots typed "audio", in
     * slot order.
     */
    public ArrayList<String> audioArray() {
        if (mAliOssImgArray[0] != null) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < mAliOssImgArray.length; i++) {
                if (mAliOssImgArray[i] != null && "audio".equals(mTypeArray[i])) {
                    list.add(mAliOssImgArray[i]);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Only the path arrays are cleared; mTypeArray keeps its values until overwritten. The redraw
     * then hides all three thumbnails and also fires the callback.
     */
    public void reset() {
        mLocalImgArray[2] = null;
        mAliOssImgArray[2] = null;
        mLocalImgArray[1] = null;
        mAliOssImgArray[1] = null;
        mLocalImgArray[0] = null;
        mAliOssImgArray[0] = null;
        showChooseReceiptImg();
    }

}
