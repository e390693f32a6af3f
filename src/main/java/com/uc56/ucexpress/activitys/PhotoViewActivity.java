/*
 * A full-screen zoomable image viewer. It shows one picture taken, in order of preference, from an
 * IMAGE_URL extra, a FILE_PATH extra, or a byte array delivered as a sticky EventBus event. A long
 * press opens a bottom popup whose save action asks for storage permission and captures the photo
 * view through ScreenShotUtil. The popup is built once and reused; it dims the window while shown
 * and restores it on dismiss.
 */
package com.uc56.ucexpress.activitys;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.GlideUtil;
import com.uc56.ucexpress.util.ImageTools;
import com.uc56.ucexpress.util.PicturePathUtil;
import com.uc56.ucexpress.util.ScreenShotUtil;
import com.uc56.ucexpress.util.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * <p>Title: PhotoViewActivity.java
 * <p>Description: 图片展示Activity
 */
public class PhotoViewActivity extends CoreActivity {
    /**
     * 图片的链接地址
     */
    public static final String IMAGE_URL = "image_url";
    /**
     * 图片的地址
     */
    public static final String FILE_PATH = "file_path";

    /**
     * Key of a boolean intent extra. When it is true, the sticky byte[] event is taken as this
     * screen's image.
     */
    public static final String BITMP = "bitmap";
    PhotoView mPhotoView;

    /**
     * Encoded image bytes, set by the sticky event handler. They are decoded only when neither a
     * URL nor a file path is given.
     */
    private byte[] mBis = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_view);
        initTitle(R.string.photo_view);
        mPhotoView = (PhotoView) findViewById(R.id.iv_photo);
        String url = getIntent().getStringExtra(IMAGE_URL);
        String filePath = getIntent().getStringExtra(FILE_PATH);
        if(!TextUtils.isEmpty(url)){
            // The URL is first mapped through PicturePathUtil, and Glide then loads the result
            // into the zoomable view.
            String picturePath = PicturePathUtil.getPicturePath(url);
            Glide.with(this).load(picturePath).into(mPhotoView);
        }else if(!TextUtils.isEmpty(filePath)){
            GlideUtil.loadAvatar(getApplicationContext(), filePath, mPhotoView);
        }else if(mBis != null && mBis.length > 0){
            mPhotoView.setImageBitmap(BitmapFactory.decodeByteArray(mBis, 0, mBis.length));
        }

        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click is also performed.
                showPopWindow();
                return true;
            }
        });
    }

    private PopupWindow sharePopWindow;
    TextView tv_cancel, tv_save;
    /**
     * 显示PopupWindow
     */
    private void showPopWindow() {
        // The popup and its two buttons are created once per activity. Later calls reuse them and
        // only reattach the listeners.
        if (sharePopWindow == null) {
            View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.popwindow_save_image, null);
            sharePopWindow = new PopupWindow(this);
            // Uses a fully transparent background; together with setOutsideTouchable, a tap
            // outside the popup dismisses it.
            sharePopWindow.setBackgroundDrawable(new ColorDrawable(0));
            sharePopWindow.setFocusable(true);
            sharePopWindow.setOutsideTouchable(true);
            sharePopWindow.setWidth(DisplayUtil.getScreenWidth(this));
            sharePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopWindow.setTouchable(true);
            sharePopWindow.setContentView(popView);

            tv_save = (TextView) popView.findViewById(R.id.tv_save);
            tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        }
        // Dims the window to 80% opacity while the popup is up. The dismiss listener below
        // restores full opacity.
        ScreenUtil.backgroundAlpha(0.8f, this);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
                sharePopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.dismiss();
            }
        });
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (sharePopWindow != null) {
                    sharePopWindow.dismiss();
                    ScreenUtil.backgroundAlpha(1f, PhotoViewActivity.this);
                }
            }
        });
        sharePopWindow.setAnimationStyle(R.style.AnimBottom);
        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void saveImage() {
        // Runs once the storage permission request resolves. On grant, it captures mPhotoView via
        // ScreenShotUtil and recycles the returned bitmap at once, so nothing may use that bitmap
        // afterwards. On denial, it shows the permission prompt.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Bitmap b = ScreenShotUtil.getBitmapView(mPhotoView, true);
                            if(b != null && !b.isRecycled())
                                b.recycle();
                        } else {
                            BMSApplication.showPermission(PhotoViewActivity.this, R.string.please_sdcard_permissions);
                        }
                    }
                });
    }

    @Override
    public EventHandler[] getEventHandlers() {
        return new EventHandler[]{
                new EventHandler<byte[]>() {
                    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                    @Override
                    public void onEvent(byte[] event) {
                        // Only a viewer started with BITMP set keeps the bytes, so a viewer opened
                        // by URL or path ignores a leftover sticky byte[] event. The MAIN thread
                        // mode keeps this write on the UI thread.
                        if(getIntent().getBooleanExtra(BITMP, false)){
                            mBis = event;
                        }
                    }
                }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageTools.recycleImageView(mPhotoView);
    }
}
