/*
 * Manages a row of up to three photo slots inflated from bill_image_view and hosted by a
 * TakePhotoActivity. Per slot it keeps a local TImage and an uploaded image address in parallel
 * arrays. A slot counts as filled only when its mAliOssImgArray entry is non-null. Tapping an
 * empty slot stores the tapped id in clickViewId and asks the activity to show its photo chooser.
 * Tapping a filled slot opens PhotoViewActivity. Delete taps shift later slots down so that filled
 * slots stay packed from slot 0. After each change showChooseReceiptImg redraws the row, and
 * getImages joins the uploaded addresses with commas.
 */
package com.uc56.ucexpress.activitys.bill;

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
import com.uc56.ucexpress.util.PicturePathUtil;

import java.io.File;

public class BillImagePresenter {

    ImageView cameraOneView;
    ImageView cameraTwoView;
    ImageView cameraThreeView;
    ImageView cameraOneDelView;
    ImageView cameraTwoDelView;
    ImageView cameraThreeDelView;
    /**
     * Always length 3, whatever count is. Slot i here pairs with mAliOssImgArray[i], and either
     * may be null on its own.
     */
    public TImage[] mLocalImgArray = {null, null, null};
    //存储已上传的oss图片地址
    public String[] mAliOssImgArray = {null, null, null};
    /**
     * Number of slots drawn, 1 to 3. showChooseReceiptImg stops after slot count - 1.
     */
    public int count = 3;

    /**
     * Holds the id of the tapped slot view, not a slot index, so whoever reads it must map the id
     * back to a slot.
     */
    public int clickViewId;//点击拍照位置

    /**
     * 页面view
     */
    private View rootView;

    public TakePhotoActivity coreActivity;

    public BillImagePresenter(TakePhotoActivity context, int count) {
        coreActivity = context;
        this.count = count;
        // Inflated with no parent, so the caller must add getRootView() to its own layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.bill_image_view, null, false);
        // The view fields must be bound before initView, because showChooseReceiptImg calls
        // methods on them right away.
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
                // Only the uploaded address decides empty or filled. A slot holding a local image
                // but no address still opens the chooser.
                if (mAliOssImgArray[0] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(0);
                }
                break;
            case R.id.camera_two:
                if (mAliOssImgArray[1] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(1);
                }
                break;
            case R.id.camera_three:
                if (mAliOssImgArray[2] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(2);
                }
                break;
            // Deleting slot 0 shifts slots 1 and 2 down one place. For example, [A,B,C] becomes
            // [B,C,null], which keeps filled slots contiguous from the front.
            case R.id.camera_one_del_img:
                mLocalImgArray[0] = mLocalImgArray[1];
                mAliOssImgArray[0] = mAliOssImgArray[1];
                mLocalImgArray[1] = mLocalImgArray[2];
                mAliOssImgArray[1] = mAliOssImgArray[2];
                mLocalImgArray[2] = null;
                mAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_two_del_img:
                mLocalImgArray[1] = mLocalImgArray[2];
                mAliOssImgArray[1] = mAliOssImgArray[2];
                mLocalImgArray[2] = null;
                mAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_three_del_img:
                mLocalImgArray[2] = null;
                mAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            default:
                break;
        }
    }

    /**
     * Only records the tapped view and delegates. The activity's chooser is expected to fill the
     * arrays and then call showChooseReceiptImg.
     */
    protected void startChooseReceiptImg(int clickViewId) {
        this.clickViewId = clickViewId;
        coreActivity.showselectphotopopwindow();
    }

    protected void startLookReceiptImg(int i) {
        String url = null;

        // A local image takes priority over the uploaded address for preview.
        if (mLocalImgArray != null && mLocalImgArray[i] != null) {
            // If the local image has no compressed path, the method returns without any preview,
            // even when an uploaded address exists.
            if (mLocalImgArray[i] != null && mLocalImgArray[i].getCompressPath() != null) {
                url = mLocalImgArray[i].getCompressPath();
            }
            if (url == null){
                return;
            }
            try {
                Bundle bundle = new Bundle();
                // The local file is passed as a file URL under "file_path". The remote case below
                // uses "image_url" instead.
                bundle.putString("file_path", new File(url).toURL().toString());
                TActivityUtils.jumpToActivity(coreActivity, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mAliOssImgArray != null && mAliOssImgArray[i] != null) {
            if (mAliOssImgArray[i] != null) {
                url = mAliOssImgArray[i];
            }
            try {
                Bundle bundle = new Bundle();
                bundle.putString("image_url", url);
                TActivityUtils.jumpToActivity(coreActivity, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * For each slot within count, draws one of two states. An empty slot shows the camera_frame
     * placeholder and hides its delete icon. A filled slot loads the local compressed file when
     * there is one, or otherwise the path PicturePathUtil derives from the address, and shows its
     * delete icon.
     */
    public void showChooseReceiptImg() {
        // Visibility is set before images are drawn. It is set for all three slots even when count
        // is smaller.
        hideValidReceiptImg();

        if (mAliOssImgArray[0] == null) {
            cameraOneView.setImageDrawable(coreActivity.getResources().getDrawable(R.mipmap.camera_frame));
            cameraOneDelView.setVisibility(View.GONE);
        } else {
            if (mLocalImgArray[0] != null) {
                Glide.with(cameraOneView.getContext()).load(mLocalImgArray[0].getCompressPath()).into(cameraOneView);
            } else {
                String picPath = PicturePathUtil.getPicturePath(mAliOssImgArray[0]);
                Glide.with(cameraOneView.getContext()).load(picPath).into(cameraOneView);
            }
            cameraOneDelView.setVisibility(View.VISIBLE);
        }
        // With count 1, slots 2 and 3 keep whatever image and delete icon state they already had.
        if (count == 1) {
            return;
        }
        if (mAliOssImgArray[1] == null) {
            cameraTwoView.setImageDrawable(coreActivity.getResources().getDrawable(R.mipmap.camera_frame));
            cameraTwoDelView.setVisibility(View.GONE);
        } else {
            if (mLocalImgArray[1] != null) {
                Glide.with(cameraTwoView.getContext()).load(mLocalImgArray[1].getCompressPath()).into(cameraTwoView);
            } else {
                String picPath = PicturePathUtil.getPicturePath(mAliOssImgArray[1]);
                Glide.with(cameraTwoView.getContext()).load(picPath).into(cameraTwoView);
            }
            cameraTwoDelView.setVisibility(View.VISIBLE);
        }
        if (count == 2) {
            return;
        }

        if (mAliOssImgArray[2] == null) {
            cameraThreeView.setImageDrawable(coreActivity.getResources().getDrawable(R.mipmap.camera_frame));
            cameraThreeDelView.setVisibility(View.GONE);
        } else {
            if (mLocalImgArray[2] != null) {
                Glide.with(cameraThreeView.getContext()).load(mLocalImgArray[2].getCompressPath()).into(cameraThreeView);
            } else {
                String picPath = PicturePathUtil.getPicturePath(mAliOssImgArray[2]);
                Glide.with(cameraThreeView.getContext()).load(picPath).into(cameraThreeView);
            }
            cameraThreeDelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows every slot up to and including the first empty one. For example, [A,null,null] leaves
     * slots 1 and 2 visible and slot 3 invisible, so the user can add only the next photo.
     */
    private void hideValidReceiptImg() {
        if (mAliOssImgArray[0] == null) {
            cameraOneView.setVisibility(View.VISIBLE);
            cameraTwoView.setVisibility(View.INVISIBLE);
            cameraThreeView.setVisibility(View.INVISIBLE);
        } else if (mAliOssImgArray[1] == null) {
            cameraOneView.setVisibility(View.VISIBLE);
            cameraTwoView.setVisibility(View.VISIBLE);
            cameraThreeView.setVisibility(View.INVISIBLE);
        } else if (mAliOssImgArray[2] == null) {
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
     * Returns the uploaded addresses in slot order, separated by commas. For example, [a,b,null]
     * builds "a,b," and then drops the last character to give "a,b".
     */
    public String getImages() {
        // An empty slot 0 means no photos at all, since slots are kept packed. This check also
        // guarantees the trailing comma that the substring below removes.
        if (mAliOssImgArray[0] == null) {
            return null;
        }
        StringBuffer imgStr = new StringBuffer();
        for (int i = 0; i < mAliOssImgArray.length; i++)
            if (mAliOssImgArray[i] != null) {
                imgStr.append(mAliOssImgArray[i]);
                imgStr.append(",");
            }

        return imgStr.toString().substring(0, imgStr.toString().length() - 1);
    }

    /**
     * Clears all three slots in both arrays and redraws the row, so every slot shows the
     * placeholder with its delete icon hidden.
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
