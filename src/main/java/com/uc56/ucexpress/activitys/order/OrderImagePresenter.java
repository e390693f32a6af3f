/*
 * Drives a row of up to three media attachment slots inside an inflated layout. Each slot's state
 * lives in three parallel arrays indexed 0 to 2: a local file path, the value in mAliOssImgArray,
 * and a type string of image, video or audio. A slot counts as filled only when its
 * mAliOssImgArray entry is non-null. Taps open the activity's media picker for an empty slot or a
 * viewer for a filled one, and deleting a slot shifts the later slots left so the remaining ones
 * stay packed from index 0. Every redraw goes through showChooseReceiptImg, which also notifies
 * the callback, and the list getters read mAliOssImgArray back, filtered by type.
 */
package com.uc56.ucexpress.activitys.order;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.uc56.ucexpress.listener.ICallBackListener;

import java.io.File;
import java.util.ArrayList;

public class OrderImagePresenter {
    @BindView(R.id.camera_one)
    ImageView cameraOneView;
    @BindView(R.id.camera_two)
    ImageView cameraTwoView;
    @BindView(R.id.camera_three)
    ImageView cameraThreeView;

    @BindView(R.id.camera_one_del_img)
    ImageView cameraOneDelView;
    @BindView(R.id.camera_two_del_img)
    ImageView cameraTwoDelView;
    @BindView(R.id.camera_three_del_img)
    ImageView cameraThreeDelView;
    /**
     * Local file path per slot, used for thumbnails and for opening the viewer, while the
     * filled-or-empty test looks at mAliOssImgArray instead.
     */
    public String[] mLocalImgArray = new String[]{null, null, null};

    /**
     * Slot values returned by getImages and the type getters; a null entry marks the slot as empty
     * for clicks, drawing and visibility.
     */
    public String[] mAliOssImgArray = new String[]{null, null, null};

    /**
     * Media type per slot, compared against the exact strings "image", "video" and "audio"; any
     * other value opens nothing on tap and is drawn by loading its local path.
     */
    public String[] mTypeArray = new String[]{null, null, null};

    /**
     * Id of the slot view that last started the picker, so the tapped slot can be identified
     * later; this class only writes it.
     */
    public int clickViewId;
    private View rootView;
    /**
     * Number of slots redrawn by showChooseReceiptImg: 1 or 2 stop after the first or second slot,
     * and any other value draws all three.
     */
    public int count = 3;

    public CoreActivity coreActivity;


    /**
     * Called at the start of each redraw, including the first one made from the constructor; may
     * be null.
     */
    public ICallBackListener callBackListener;


    /**
     * Inflates the layout without a parent, so the caller must add getRootView() to its own
     * container. Binding has to happen before initView because the first redraw touches the bound
     * ImageViews.
     */
    public OrderImagePresenter(CoreActivity coreActivity, int count, ICallBackListener callBackListener) {
        this.coreActivity = coreActivity;
        this.count = count;
        this.callBackListener = callBackListener;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.order_image_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        showChooseReceiptImg();
    }


    /**
     * Slot taps open the picker when the slot is empty and the viewer when it is filled. Delete
     * taps remove that slot and pull every later slot one place left across all three arrays, then
     * redraw; for example, with slots A, B, C, deleting slot 0 leaves B, C and an empty slot.
     */
    @OnClick({R.id.camera_one, R.id.camera_two, R.id.camera_three,
            R.id.camera_one_del_img, R.id.camera_two_del_img, R.id.camera_three_del_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_one:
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
            case R.id.camera_three: {
                if (mAliOssImgArray[2] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(2);
                }
            }
            break;
            case R.id.camera_one_del_img:
                mLocalImgArray[0] = mLocalImgArray[1];
                mAliOssImgArray[0] = mAliOssImgArray[1];
                mTypeArray[0] = mTypeArray[1];
                mLocalImgArray[1] = mLocalImgArray[2];
                mAliOssImgArray[1] = mAliOssImgArray[2];
                mTypeArray[1] = mTypeArray[2];
                mLocalImgArray[2] = null;
                mAliOssImgArray[2] = null;
                mTypeArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_two_del_img:
                mLocalImgArray[1] = mLocalImgArray[2];
                mAliOssImgArray[1] = mAliOssImgArray[2];
                mTypeArray[1] = mTypeArray[2];
                mLocalImgArray[2] = null;
                mAliOssImgArray[2] = null;
                mTypeArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_three_del_img:
                mLocalImgArray[2] = null;
                mAliOssImgArray[2] = null;
                mTypeArray[2] = null;
                showChooseReceiptImg();
                break;
            default:
                break;
        }
    }

    //选择图片
    protected void startChooseReceiptImg(int type) {
        // The view id is stored, not a slot index; the picker itself is shown by the activity.
        clickViewId = type;
        coreActivity.showMediaSelect(coreActivity);
    }

    //查看图片
    protected void startLookReceiptImg(int count) {
        // The parameter is a slot index from 0 to 2 and shadows the count field. Without a local
        // path for the slot there is nothing to open, so it returns.
        String photoid = null;
        if (mLocalImgArray != null && mLocalImgArray[count] != null) {
            if (mLocalImgArray[count] != null && mLocalImgArray[count] != null) {
                photoid = mLocalImgArray[count];
            }
        } else
            return;

        if (photoid == null) {
            return;
        }

        // Images go to PhotoViewActivity as a file URL string under "file_path"; a failure to
        // build the URL or start the activity is only printed.
        if ("image".equals(mTypeArray[count])) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(photoid).toURL().toString());
                TActivityUtils.jumpToActivity(coreActivity, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("video".equals(mTypeArray[count])) {
            // Video and audio are handed to PictureSelector's external players with the raw local
            // path; any other type does nothing.
            PictureSelector.create(coreActivity).externalPictureVideo(photoid);
        } else if ("audio".equals(mTypeArray[count])) {
            PictureSelector.create(coreActivity).externalPictureAudio(photoid);
        }
    }

    /**
     * Redraws the slots from the arrays: visibility first, then the callback, then each slot in
     * order up to count. An empty slot shows the add icon and hides its delete button. A filled
     * slot shows its delete button and, when it has a local path, shows the audio icon for audio
     * or loads the local file through Glide otherwise. A filled slot without a local path keeps
     * whatever image it already had.
     */
    public void showChooseReceiptImg() {
        hideValidReceiptImg();

        if (callBackListener != null) {
            callBackListener.onCallBack();
        }
        Drawable drawable;
        if (mAliOssImgArray[0] == null) {
            drawable = coreActivity.getResources().getDrawable(R.mipmap.ic_add_view);
            cameraOneView.setImageDrawable(drawable);
            cameraOneDelView.setVisibility(View.GONE);
        } else {
            if (mLocalImgArray[0] != null) {
                if ("audio".equals(mTypeArray[0])) {
                    Glide.with(cameraOneView.getContext())
                            .load(R.mipmap.ic_audio).into(cameraOneView);
                } else
                    Glide.with(cameraOneView.getContext())
                            .load(mLocalImgArray[0]).into(cameraOneView);
            }
            cameraOneDelView.setVisibility(View.VISIBLE);
        }

        // With count 1 the second and third slots are not updated here; with count 2 the third is
        // not.
        if (count == 1) return;
        if (mAliOssImgArray[1] == null) {
            drawable = coreActivity.getResources().getDrawable(R.mipmap.ic_add_view);
            cameraTwoView.setImageDrawable(drawable);
            cameraTwoDelView.setVisibility(View.GONE);
        } else {
            if (mLocalImgArray[1] != null) {
                if ("audio".equals(mTypeArray[1])) {
                    Glide.with(cameraTwoView.getContext())
                            .load(R.mipmap.ic_audio).into(cameraTwoView);
                } else
                    Glide.with(cameraTwoView.getContext())
                            .load(mLocalImgArray[1]).into(cameraTwoView);
            }
            cameraTwoDelView.setVisibility(View.VISIBLE);
        }

        if (count == 2) return;
        if (mAliOssImgArray[2] == null) {
            drawable = coreActivity.getResources().getDrawable(R.mipmap.ic_add_view);
            cameraThreeView.setImageDrawable(drawable);
            cameraThreeDelView.setVisibility(View.GONE);
        } else {
            if (mLocalImgArray[2] != null) {
                if ("audio".equals(mTypeArray[2])) {
                    Glide.with(cameraThreeView.getContext())
                            .load(R.mipmap.ic_audio).into(cameraThreeView);
                } else
                    Glide.with(cameraThreeView.getContext())
                            .load(mLocalImgArray[2]).into(cameraThreeView);
            }
            cameraThreeDelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a frame chosen by MediaMetadataRetriever from the video at the given path;
     * setDataSource throws for a path it cannot open.
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        Bitmap bitmap = media.getFrameAtTime();
        return bitmap;
    }

    /**
     * Shows the slots up to and including the first empty one, so at most one add slot is offered:
     * an empty slot 0 shows only slot 0, an empty slot 1 shows slots 0 and 1, and otherwise all
     * three are shown. INVISIBLE keeps the hidden slots' space in the row.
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
     * Collects every non-null mAliOssImgArray entry in slot order, but returns an empty list when
     * slot 0 is empty, whatever the other slots hold.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (mAliOssImgArray[0] != null) {
            for (int key = 0; key < mAliOssImgArray.length; key++) {
                if (mAliOssImgArray[key] != null) {
                    arrayList.add(mAliOssImgArray[key]);
                }
            }
            return arrayList;
        }
        return arrayList;
    }

    /**
     * Returns null rather than an empty list when slot 0 is empty; otherwise returns the filled
     * slots typed "image", which may be an empty list. For example, types image, video, image give
     * a two-entry list.
     */
    public ArrayList<String> pictureArray() {
        if (mAliOssImgArray[0] != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (int key = 0; key < mAliOssImgArray.length; key++) {
                if (mAliOssImgArray[key] != null && "image".equals(mTypeArray[key])) {
                    arrayList.add(mAliOssImgArray[key]);
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Same rule as pictureArray for slots typed "video": null when slot 0 is empty.
     */
    public ArrayList<String> videoArray() {
        if (mAliOssImgArray[0] != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (int key = 0; key < mAliOssImgArray.length; key++) {
                if (mAliOssImgArray[key] != null && "video".equals(mTypeArray[key])) {
                    arrayList.add(mAliOssImgArray[key]);
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Same rule for slots typed "audio".
     */
    public ArrayList<String> audioArray() {
        if (mAliOssImgArray[0] != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (int key = 0; key < mAliOssImgArray.length; key++) {
                if (mAliOssImgArray[key] != null && "audio".equals(mTypeArray[key])) {
                    arrayList.add(mAliOssImgArray[key]);
                }
            }
            return arrayList;
        }
        return null;
    }


    /**
     * Clears the path arrays of all three slots and redraws, which also fires the callback.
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
