/*
 * Manages up to three receipt-photo slots in an inflated view. mReceiptImgArray holds the local
 * images and mReceiptAliOssImgArray holds the matching uploaded URLs, index for index, and both
 * arrays always change together. Slots are kept packed from the front: deleting one shifts the
 * later entries left and clears the last, and every change ends with showChooseReceiptImg to
 * redraw. Tapping an empty slot records its id and asks the host TakePhotoActivity for its photo
 * picker, and tapping a filled slot opens a full-screen viewer. getIndex gives the next free
 * position.
 */
package com.uc56.ucexpress.activitys.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.TakePhotoActivity;

import java.io.File;
import java.util.ArrayList;

public class UploadImagePresenter {
    ImageView cameraOneView;
    ImageView cameraOneDelView;
    ImageView cameraTwoView;
    ImageView cameraTwoDelView;
    ImageView cameraThreeView;
    ImageView cameraThreeDelView;
    private View rootView;

    /**
     * 签收图片
     */
    public TImage mReceiptImgArray[] = new TImage[]{null, null, null};
    /**
     * 上传至阿里云的签收图片
     */
    public String mReceiptAliOssImgArray[] = new String[]{null, null, null};
    public TakePhotoActivity coreActivity;
    /**
     * Id of the empty camera view tapped most recently, recorded just before the picker opens.
     */
    public int clickViewId;

    public UploadImagePresenter(TakePhotoActivity coreActivity) {
        this.coreActivity = coreActivity;
        // Inflated with no parent, so the caller has to add getRootView() to its own layout.
        // Binding must come before initView, because the first draw uses the bound views.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_image_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }


    private void initView() {
        showChooseReceiptImg();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_one:
                //点击第一个上传图片
                if (mReceiptImgArray[0] == null) {
                    startChooseReceiptImg(view.getId());

                } else {
                    startLookReceiptImg(0);
                }
                break;
            // Deleting slot 0 shifts both arrays left, so A,B,C becomes B,C,empty and each image
            // stays paired with its URL.
            case R.id.camera_one_del_img:
                //删除第一个
                mReceiptImgArray[0] = mReceiptImgArray[1];
                mReceiptAliOssImgArray[0] = mReceiptAliOssImgArray[1];
                mReceiptImgArray[1] = mReceiptImgArray[2];
                mReceiptAliOssImgArray[1] = mReceiptAliOssImgArray[2];
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_two:
                //点击第二个上传图片
                if (mReceiptImgArray[1] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(1);
                }
                break;
            case R.id.camera_two_del_img:
                //删除第二个
                mReceiptImgArray[1] = mReceiptImgArray[2];
                mReceiptAliOssImgArray[1] = mReceiptAliOssImgArray[2];
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_three:
                //点击第三个上传图片
                if (mReceiptImgArray[2] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(2);
                }
                break;
            case R.id.camera_three_del_img:
                //删除第三个
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
        }
    }

    /**
     * 打开拍照或相册选择签收图片
     */
    protected void startChooseReceiptImg(int viewId) {
        this.clickViewId = viewId;
        coreActivity.showselectphotopopwindow();
    }

    /**
     * 查看签收图片
     */
    protected void startLookReceiptImg(int postion) {
        if (mReceiptImgArray == null || mReceiptImgArray.length <= 0) {
            return;
        }
        String imgPath = null;
        // Only the compressed file is viewed; a slot that has an image but no compress path
        // returns without opening anything.
        if ((mReceiptImgArray[postion] != null) && (mReceiptImgArray[postion].getCompressPath() != null)) {
            imgPath = mReceiptImgArray[postion].getCompressPath();
        }
        if (imgPath == null) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            // The path is passed as a file URL string under file_path. Any failure, including a
            // malformed URL, is caught below and only printed.
            bundle.putString("file_path", new File(imgPath).toURL().toString());
            TActivityUtils.jumpToActivity(coreActivity, PhotoViewActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示签收图片
     */
    public void showChooseReceiptImg() {
        // Visibility is set first, then contents. An empty slot shows the camera frame and hides
        // its delete button; a filled slot loads its compressed image through Glide and shows the
        // delete button.
        hideValidReceiptImg();
        if (mReceiptImgArray[0] == null) {
            cameraOneView.setImageDrawable(coreActivity.getResources().getDrawable(R.mipmap.camera_frame));
            cameraOneDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraOneView.getContext()).load(mReceiptImgArray[0].getCompressPath()).into(cameraOneView);
            cameraOneDelView.setVisibility(View.VISIBLE);
        }
        if (mReceiptImgArray[1] == null) {
            cameraTwoView.setImageDrawable(coreActivity.getResources().getDrawable(R.mipmap.camera_frame));
            cameraTwoDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraTwoView.getContext()).load(mReceiptImgArray[1].getCompressPath()).into(cameraTwoView);
            cameraTwoDelView.setVisibility(View.VISIBLE);
        }
        if (mReceiptImgArray[2] == null) {
            cameraThreeView.setImageDrawable(coreActivity.getResources().getDrawable(R.mipmap.camera_frame));
            cameraThreeDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraThreeView.getContext()).load(mReceiptImgArray[2].getCompressPath()).into(cameraThreeView);
            cameraThreeDelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据填加的签收图片显示相机布局及最后一个相机位图片
     */
    private void hideValidReceiptImg() {
        // A slot is shown only if it is the first empty one or comes before it. With 0 images only
        // slot one shows, with 1 image slots one and two show, and with 2 or 3 images all three
        // show.
        if (mReceiptImgArray[0] == null) {
            cameraOneView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden slots' layout space.
            cameraTwoView.setVisibility(View.INVISIBLE);
            cameraThreeView.setVisibility(View.INVISIBLE);
        } else if (mReceiptImgArray[1] == null) {
            cameraOneView.setVisibility(View.VISIBLE);
            cameraTwoView.setVisibility(View.VISIBLE);
            cameraThreeView.setVisibility(View.INVISIBLE);
        } else if (mReceiptImgArray[2] == null) {
            cameraOneView.setVisibility(View.VISIBLE);
            cameraTwoView.setVisibility(View.VISIBLE);
            cameraThreeView.setVisibility(View.VISIBLE);
        } else {
            cameraOneView.setVisibility(View.VISIBLE);
            cameraTwoView.setVisibility(View.VISIBLE);
            cameraThreeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 得到阿里云签收图片url，以逗号分隔
     */
    public String getImages() {
        StringBuffer stringBuffer = null;
        // Joins with commas the URLs whose slot also holds a local image, then cuts the trailing
        // comma, so "u1,u2," becomes "u1,u2". Returns null when slot 0 has no URL.
        if (mReceiptAliOssImgArray[0] != null) {
            stringBuffer = new StringBuffer();
            for (int i = 0; i < mReceiptAliOssImgArray.length; i++) {
                if (mReceiptAliOssImgArray[i] != null && mReceiptImgArray[i] != null) {
                    stringBuffer.append(mReceiptAliOssImgArray[i]).append(",");
                }
            }
            return stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }
        return null;
    }

    public ArrayList<String> getImageArray() {
        ArrayList<String> list = new ArrayList<>();
        // Unlike getImages, this ignores mReceiptImgArray and collects every non-null URL, but it
        // still returns an empty list when slot 0 has no URL.
        if (mReceiptAliOssImgArray[0] != null) {
            for (int i = 0; i < mReceiptAliOssImgArray.length; i++) {
                if (mReceiptAliOssImgArray[i] != null) {
                    list.add(mReceiptAliOssImgArray[i]);
                }
            }
        }
        return list;
    }

    /**
     * Returns the first empty slot, 0 to 2, or 3 when all are filled; the result is correct only
     * while the slots stay packed from the front.
     */
    public int getIndex() {
        int index;
        if (mReceiptImgArray[0] == null) {
            index = 0;
        } else if (mReceiptImgArray[1] == null) {
            index = 1;
        } else if (mReceiptImgArray[2] == null) {
            index = 2;
        } else {
            index = 3;
        }
        return index;
    }


    /**
     * 重置
     */
    public void reset() {
        // Clears all three slots in both arrays and redraws, which leaves only the first camera
        // frame visible.
        mReceiptImgArray[2] = null;
        mReceiptAliOssImgArray[2] = null;
        mReceiptImgArray[1] = null;
        mReceiptAliOssImgArray[1] = null;
        mReceiptImgArray[0] = null;
        mReceiptAliOssImgArray[0] = null;
        showChooseReceiptImg();
    }
}
