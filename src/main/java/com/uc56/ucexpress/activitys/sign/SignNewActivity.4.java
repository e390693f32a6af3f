package com.uc56.ucexpress.activitys.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.webView.ImagePreviewActivity;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.okgo.UpLoadLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {

    ConstraintLayout ct63_view;
    ConstraintLayout electron_view;
    ImageView ct63_img;
    ImageView ct63_add;
    ImageView electron_img;
    ImageView electron_add;
    protected String ct63ImageUrl;

    protected String electronicImageUrl;

    /**
     * Holds the id of the view that opened the picker; takeSuccess routes on it, and 0 sends the
     * result to the sign-image upload.
     */
    private int clickReceiptViewId;
    /**
     * Both arrays are index-aligned with the three receipt views: slot i holds the picked image
     * and mReceiptAliOssImgArray[i] holds its uploaded file key.
     */
    private TImage[] mReceiptImgArray = {null, null, null};
    private String[] mReceiptAliOssImgArray = {null, null, null};
    ImageView cameraReceiptOneView;
    ImageView cameraReceiptTwoView;
    ImageView cameraReceiptThreeView;
    ImageView cameraReceiptOneDelView;
    ImageView cameraReceiptTwoDelView;
    ImageView cameraReceiptThreeDelView;
    protected String ct63ImageLocal;
    protected String electronicImageLocal;

    TextView image_history;
    LinearLayout image_history_hint;
    String imageUploadHistory = "";
    String electronicHistory;
    public UploadImagePresenter presenterImage;

    protected void showCT63Img(int clickViewId , TResult result){
        try {
            switch (clickViewId) {
                case R.id.ct63_add:
                    try {
                        List<File> files = resultToPath(result, "chaituo-android-");
                        // This local shadows the field; the callback copies it to the field only
                        // once the upload returns a result.
                        String ct63ImageLocal = files.get(0).getPath();
                        UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object object) {
                                if(object == null){
                                    return;
                                }
                                ImageUploadBean imageUploadBean = (ImageUploadBean) object;
                                ct63ImageUrl = imageUploadBean.getData().get(0).getFileKey();
                                // The URL and the local path are set together here, so a non-null
                                // ct63ImageUrl means ct63ImageLocal is usable in startLookCt63Img.
                                SignNewActivity.this.ct63ImageLocal = ct63ImageLocal;
                                runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(ct63ImageLocal).into(ct63_img));
                            }
                        });
                    } catch (Exception e) {
                        // If the watermark or the upload call throws, the URL is cleared and the
                        // method returns, so the frame stays hidden and the add button stays
                        // visible.
                        ct63ImageUrl = null;
                        return;
                    }
                    ct63_img.setImageBitmap(null);
                    // These run right after the upload starts, before its callback, so the frame
                    // shows empty until Glide loads the local file.
                    ct63_view.setVisibility(View.VISIBLE);
                    ct63_add.setVisibility(View.GONE);
                    clickReceiptViewId = 0;
                    break;
                case R.id.ct63_del_img:
                    ct63_view.setVisibility(View.GONE);
                    ct63_add.setVisibility(View.VISIBLE);
                    ct63ImageUrl = null;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    protected void showElectronicImg(int clickViewId , TResult result){
        try {
            switch (clickViewId) {
                case R.id.electron_add:
                    try {
                        // Unlike ct63, this image is not watermarked; the compressed path is
                        // uploaded as is.
                        String imagePath = result.getImages().get(0).getCompressPath();
                        List<File> files = new ArrayList();
                        files.add(new File(imagePath));
                        UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object object) {
                                if(object == null){
                                    return;
                                }
                                ImageUploadBean imageUploadBean = (ImageUploadBean) object;
                                electronicImageUrl = imageUploadBean.getData().get(0).getFileKey();
                                electronicImageLocal = imagePath;
                                runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(imagePath).into(electron_img));
                            }
                        });
                    } catch (Exception e) {
                        electronicImageUrl = null;
                        return;
                    }
                    electron_img.setImageBitmap(null);
                    electron_view.setVisibility(View.VISIBLE);
                    electron_add.setVisibility(View.GONE);
                    break;
                case R.id.electron_del_img:
                    electron_view.setVisibility(View.GONE);
                    electron_add.setVisibility(View.VISIBLE);
                    electronicImageUrl = null;
                    // Clearing the history as well keeps the deleted image from being shown again
                    // through startLookElectronicImg.
                    electronicHistory ="";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The check is on the uploaded URL, but the viewer opens the local file recorded with it.
     */
    protected void startLookCt63Img() {
        if(ct63ImageUrl != null){
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(ct63ImageLocal).toURL().toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void startLookElectronicImg() {
        if(electronicImageUrl != null){
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(electronicImageLocal).toURL().toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(electronicHistory != null){
            try {
                Bundle bundle = new Bundle();
                bundle.putString("image_url", electronicHistory);
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Sign, ct62 and ct63 results are handled by their own views; 0 uploads watermarked sign
        // images, and any other id uploads receipt images without a watermark.
        if(clickReceiptViewId == R.id.sign_add){
            showSignImg(R.id.sign_add,result);
        } else if(clickReceiptViewId == R.id.ct62_add){
            showCT62Img(R.id.ct62_add,result);
        } else if(clickReceiptViewId == R.id.ct63_add){
            showCT63Img(R.id.ct63_add,result);
        } else if(clickReceiptViewId == 0){
            uploadSignImage(resultToPath(result, null));
        } else {
            uploadReceiptImage(resultToPathNoWater(result, null));
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Resets to 0 so the next takeSuccess is not routed to the view whose pick was cancelled.
        clickReceiptViewId = 0;
    }

    /**
     * Returns an empty list when there are no images, so callers can test isEmpty instead of null.
     */
    public List<File> resultToPath(TResult result, String imageName) {
        ArrayList<TImage> images = result.getImages();
        List<File> imgFiles = new ArrayList<>();
        if (images == null || images.size() == 0) {
            return new ArrayList<>();
        }
        // 图片是有压缩的，所以读取压缩图片加水印暂存在文件内

        for (TImage image : images) {
            String imgPath = image.getCompressPath();
            // Only the first path returned by waterImageStart is kept for each compressed image.
            imgPath = waterImageStart(imgPath, imageName).get(0);
            imgFiles.add(new File(imgPath));
        }
        return imgFiles;
    }
    public List<File> resultToPathNoWater(TResult result, String imageName) {
        ArrayList<TImage> images = result.getImages();
        List<File> imgFiles = new ArrayList<>();
        if (images == null || images.size() == 0) {
            return new ArrayList<>();
        }

        for (TImage image : images) {
            String imgPath = image.getCompressPath();
            imgFiles.add(new File(imgPath));
        }
        return imgFiles;
    }

    protected void startChooseSignImage(int clickViewId) {
        this.clickReceiptViewId= clickViewId;
        showselectphotopopwindow();
    }

    protected void startChooseReceiptImg(int clickViewId) {
        this.clickReceiptViewId= clickViewId;
        showselectphotopopwindow();
        // The bill code is only set when customHelper exists. The picker window is shown either
        // way.
        if(customHelper == null)return;
        customHelper.setBillCode(getWaybillNo());
    }

    /**
     * Uploads one file per call and recurses from the callback, so files go up strictly one after
     * another. This removes items from the caller's list.
     */
    private void uploadReceiptImage(List<File> imgFiles) {
        if (imgFiles == null || imgFiles.isEmpty()) {
            return;
        }
        List<File> fileTemp = new ArrayList<>();
        fileTemp.add(imgFiles.get(0));
        imgFiles.remove(0);
        UpLoadLogical.getInstance().uploadImages(SignNewActivity.this, fileTemp, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // A null result ends the chain, so the remaining files in imgFiles are never
                // uploaded.
                if (object == null) {
                    return;
                }
                ImageUploadBean imageUploadBean = (ImageUploadBean) object;
                for (ImageUploadBean.ImageInfo imageInfo : imageUploadBean.getData()) {
                    int index = getIndex();
                    TImage imageResult = null;
                    String fileName = imageInfo.getName();
                    // The server's name is matched against the local file name to rebuild a
                    // TImage. With no match, the slot gets null while the file key is still
                    // stored.
                    for (File fileInner : fileTemp) {
                        if (fileInner.getName().equals(fileName)) {
                            imageResult = new TImage(fileInner.getPath(), TImage.FromType.CAMERA);
                            imageResult.setCompressPath(fileInner.getPath());
                        }
                    }
                    mReceiptImgArray[index] = imageResult;
                    mReceiptAliOssImgArray[index] = imageInfo.getFileKey();
                }
                // The callback may not run on the main thread, so the views are redrawn through
                // runOnUiThread.
                runOnUiThread(() -> showChooseReceiptImg());
                clickReceiptViewId = 0;
                uploadReceiptImage(imgFiles);
            }
        });
    }
    /**
     * Same one-at-a-time chain as uploadReceiptImage, but the slots, the index and the redraw
     * belong to presenterImage.
     */
    private void uploadSignImage(List<File> imgFiles) {
        if (imgFiles == null || imgFiles.isEmpty()) {
            return;
        }
        List<File> fileTemp = new ArrayList<>();
        fileTemp.add(imgFiles.get(0));
        imgFiles.remove(0);
        UpLoadLogical.getInstance().uploadImages(SignNewActivity.this, fileTemp, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                if (object == null) {
                    return;
                }
                ImageUploadBean imageUploadBean = (ImageUploadBean) object;
                for (ImageUploadBean.ImageInfo imageInfo : imageUploadBean.getData()) {
                    int index = presenterImage.getIndex();
                    TImage imageResult = null;
                    String fileName = imageInfo.getName();
                    for (File fileInner : fileTemp) {
                        if (fileInner.getName().equals(fileName)) {
                            imageResult = new TImage(fileInner.getPath(), TImage.FromType.CAMERA);
                            imageResult.setCompressPath(fileInner.getPath());
                        }
                    }
                    presenterImage.mReceiptImgArray[index] = imageResult;
                    presenterImage.mReceiptAliOssImgArray[index] = imageInfo.getFileKey();
                }
                runOnUiThread(() -> presenterImage.showChooseReceiptImg());
                presenterImage.clickViewId = 0;
                uploadSignImage(imgFiles);
            }
        });
    }

    /**
     * Empty slots show the camera-frame placeholder and hide their delete button. Filled slots
     * load the compressed image and show the delete button.
     */
    protected void showChooseReceiptImg() {
        hideValidReceiptImg();
        if (mReceiptImgArray[0] == null) {
            cameraReceiptOneView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptOneDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptOneView.getContext())
                    .load(mReceiptImgArray[0].getCompressPath())
                    .into(cameraReceiptOneView);
            cameraReceiptOneDelView.setVisibility(View.VISIBLE);
        }
        if (mReceiptImgArray[1] == null) {
            cameraReceiptTwoView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptTwoDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptTwoView.getContext())
                    .load(mReceiptImgArray[1].getCompressPath())
                    .into(cameraReceiptTwoView);
            cameraReceiptTwoDelView.setVisibility(View.VISIBLE);
        }
        if (mReceiptImgArray[2] == null) {
            cameraReceiptThreeView.setImageDrawable(getResources().getDrawable(R.mipmap.camera_frame));
            cameraReceiptThreeDelView.setVisibility(View.GONE);
        } else {
            Glide.with(cameraReceiptThreeView.getContext())
                    .load(mReceiptImgArray[2].getCompressPath())
                    .into(cameraReceiptThreeView);
            cameraReceiptThreeDelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回单，签收只显示几个格
     */
    private void hideValidReceiptImg() {
        if (mReceiptImgArray[0] == null) {
            cameraReceiptOneView.setVisibility(View.VISIBLE);
            cameraReceiptTwoView.setVisibility(View.INVISIBLE);
            cameraReceiptThreeView.setVisibility(View.INVISIBLE);
        } else if (mReceiptImgArray[1] == null) {
            cameraReceiptOneView.setVisibility(View.VISIBLE);
            cameraReceiptTwoView.setVisibility(View.VISIBLE);
            cameraReceiptThreeView.setVisibility(View.INVISIBLE);
        } else if (mReceiptImgArray[2] == null) {
            cameraReceiptOneView.setVisibility(View.VISIBLE);
            cameraReceiptTwoView.setVisibility(View.VISIBLE);
            cameraReceiptThreeView.setVisibility(View.VISIBLE);
        } else {
            cameraReceiptOneView.setVisibility(View.VISIBLE);
            cameraReceiptTwoView.setVisibility(View.VISIBLE);
            cameraReceiptThreeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the preview with the history image list and rebuilds imageUploadHistory from what the
     * preview returns.
     */
    private void photoMethodUrl(ArrayList<String> listTemp) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", listTemp);
        bundle.putInt("position", 0);
        goToActivityCamera(ImagePreviewActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int arg0, Intent resultIntent) {
                // With no result intent, imageUploadHistory and the history views stay as they
                // were.
                if (resultIntent == null)
                    return;
                ArrayList<String> listResult = resultIntent.getStringArrayListExtra("pics");
                imageUploadHistory = "";
                if (!(listResult == null || listResult.size() == 0)) {
                    // Joins the returned list with commas. For example, ["a","b"] gives "a,b".
                    for (int i = 0; i < listResult.size(); i++) {
                        if (0 == i)
                            imageUploadHistory += listResult.get(i);
                        else
                            imageUploadHistory += "," + listResult.get(i);
                    }
                }
                // An empty or null returned list leaves the string empty, so both history views
                // are hidden.
                if (StringUtil.isNullEmpty(imageUploadHistory)) {
                    image_history.setVisibility(View.GONE);
                    image_history_hint.setVisibility(View.GONE);
                }
            }
        });
    }
}
