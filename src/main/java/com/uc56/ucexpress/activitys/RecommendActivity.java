/*
 * Screen for recommending the app: the toolbar's right button opens a bottom popup whose entries
 * share a fixed link to a WeChat chat, the WeChat timeline or WeCom, or save a picture of
 * layout_wrap. onCreate must run first because it creates the SDK clients, shareBitmap and the
 * toolbar listener that everything else uses. Each popup entry calls its action and then dismisses
 * the popup, which restores the screen's brightness. Saving goes from the storage permission
 * request, to a snapshot of layout_wrap taken 100 ms later, to saveBitmap, which writes a PNG and
 * asks the media scanner to index it.
 */
package com.uc56.ucexpress.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.SwipeBackActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.Util;
import com.uc56.ucexpress.widgets.ComToolbar;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;

public class RecommendActivity extends SwipeBackActivity {
    /**
     * Bound by RecommendActivity_ViewBinding; this is the view captured when saving locally.
     */
    RelativeLayout layout_wrap;

    /**
     * Created during construction on the UI thread, so the delayed snapshot runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Registered in onCreate; sendWX builds its own local client instead of using this one.
     */
    private IWXAPI api; //微信分享

    /**
     * Link sent by both the WeChat and WeCom shares.
     */
    public static final String URL = "https://share.example/landing.html?OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE";
    public static final String TITLE = "一款专门为快递员支撑日常操作的应用终端，让快递更简单，让操作更高效！";
    /**
     * Used as the share description, and as the title for timeline shares.
     */
    public static final String DESCRI = "一款专门为快递员支撑日常操作的应用终端，让快递更简单，让操作更高效！";
    private ComToolbar comToolbar;
    /**
     * Built on first show and reused afterwards.
     */
    private PopupWindow sharePopWindow;

    TextView tvWechatFriend; //微信好友
    TextView tvCircleFriend; //朋友圈
    TextView tvShareWw; //分享企业微信
    TextView tvSaveLocal; //保存到本地


     private IDDShareApi iddShareApi;//钉钉分享

    /**
     * Decoded once from R.mipmap.icon_logo; the WeChat and WeCom thumbnails are scaled copies of
     * it.
     */
    private Bitmap shareBitmap; //分享图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        initView();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        //钉钉分享
        iddShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", true);
        shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);

        //分享到企业微信
        iwwapi = WWAPIFactory.createWWAPI(this);
        // SCHEMA is a static constant, so it can be read here even though it is declared further
        // down.
        iwwapi.registerApp(SCHEMA);

        comToolbar = new ComToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon closes the screen; the right text opens the share popup.
                if (v.getId() == R.id.img_left) {
                    finish();
                } else if (v.getId() == R.id.tv_right) {
                    showPopWindow();
                }
            }
        });
    }

    private String buildTransaction(final String type) {
        // Transaction id is the type followed by the current milliseconds, for example "image"
        // plus the time; a null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 显示popupwindow
     */
    private void showPopWindow(){
        // Built once: full screen width, wrap-content height, a transparent background and outside
        // touch enabled, so a tap outside closes it.
        if(sharePopWindow == null){
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.popwindow_recommend_scan_order,null);
            sharePopWindow = new PopupWindow(this);
            sharePopWindow.setBackgroundDrawable(new ColorDrawable(0));
            sharePopWindow.setFocusable(true);
            sharePopWindow.setOutsideTouchable(true);
            sharePopWindow.setWidth(DisplayUtil.getScreenWidth(this));
            sharePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopWindow.setTouchable(true);
            sharePopWindow.setContentView(view);

            tvWechatFriend = (TextView) view.findViewById(R.id.tv_wechat_friend);
            tvCircleFriend = (TextView) view.findViewById(R.id.tv_circle_friend);
            tvSaveLocal = (TextView) view.findViewById(R.id.tv_save_local);
            tvShareWw = (TextView) view.findViewById(R.id.share_ww);
        }

        // Dims the screen to 80% while the popup is shown; the dismiss listener sets it back to 1.
        ScreenUtil.backgroundAlpha(0.80f, this);

        // The listeners are set again on every show; each new one replaces the last.
        tvWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWX(false);
                sharePopWindow.dismiss();
            }
        });

        tvCircleFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWX(true);
                sharePopWindow.dismiss();
            }
        });

        tvShareWw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWx();
                sharePopWindow.dismiss();
            }
        });

        //保存到本地
        tvSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageToGallery();
                sharePopWindow.dismiss();
            }
        });

        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, by a button or an outside tap, so the brightness
                // is always restored.
                if(sharePopWindow != null){
                    sharePopWindow.dismiss();
                    ScreenUtil.backgroundAlpha(1f, RecommendActivity.this);
                }
            }
        });

        sharePopWindow.setAnimationStyle(R.style.AnimBottom);
        // Anchored to the bottom of the decor view using the AnimBottom style.
        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }



    //-----------------------------------------------------------分享到企业微信start--------------------------------------------------------
    private static final String APPID = "YOUR_WEWORK_CORP_ID";
    private static final String AGENTID = "YOUR_WEWORK_AGENT_ID";

    private static final String SCHEMA = "YOUR_WEWORK_SCHEMA";//企业微信
    IWWAPI iwwapi;
    private void shareWx() {
        // Shows a dialog and sends nothing when WeCom is not installed.
        if (!iwwapi.isWWAppInstalled()) {
            showDialog("您的设备没有安装企业微信");
            return;
        }

        WWMediaLink mediaLink = new WWMediaLink();
        // 100x100 thumbnail bytes made from shareBitmap by bitmapToByte.
        mediaLink.thumbData = bitmapToByte(shareBitmap);
        mediaLink.webpageUrl = URL;
        mediaLink.title = "壹网通2.0";
        mediaLink.description = DESCRI;
        mediaLink.appPkg = getPackageName();
        mediaLink.appName = "壹网通2.0";
        mediaLink.appId = APPID;
        mediaLink.agentId = AGENTID;

        iwwapi.sendMessage(mediaLink);

    }

    private byte[] bitmapToByte(Bitmap bitmap) {
        // Scales to a fixed 100x100 whatever the source size, then converts it with
        // Util.bmpToByteArray.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100 , 100 , true);
        return Util.bmpToByteArray(thumb, true);
    }
    //-----------------------------------------------------------分享到企业微信end--------------------------------------------------------


    /**
     * 分享图片到钉钉
     */
    private void sendOnlyPic(Bitmap bitmap) {
        boolean isDDAppInstalled = iddShareApi.isDDAppInstalled();
        boolean isDDSupportApi = iddShareApi.isDDSupportAPI();

        // Checks run in order: app installed, then API supported; the first one that fails shows
        // its dialog and stops.
        if (!isDDAppInstalled) {
            showDialog("您的设备没有安装钉钉");
            return;
        }

        if (!isDDSupportApi) {
            showDialog("您当前的钉钉版本不支持分享");
            return;
        }

        // 初始化一个DDImageMessage对象
        DDImageMessage imageObj = new DDImageMessage(bitmap);

        // The thumbnail must be made before the source is recycled, because a recycled bitmap can
        // no longer be read.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        if (bitmap != null){
            bitmap.recycle();
        }

        DDMediaMessage mediaObj = new DDMediaMessage();

        mediaObj.mMediaObject = imageObj;
        mediaObj.mThumbData = Util.bmpToByteArray(thumb, true);

        // 构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaObj;
        // Transaction id of the form "image" plus the current milliseconds, from buildTransaction.
        req.mTransaction = buildTransaction("image");


        // 调用api接口，发送数据到钉钉
        iddShareApi.sendReq(req);
    }

    /**
     * 发送到微信
     */
    private void sendWX(boolean isTimelineCb){
        // Creates a new client on every call, with signature checking turned on.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        if (!api.isWXAppInstalled()) {
            showDialog("您的设备没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "壹网通2.0";
        msg.description = DESCRI;
        // WeChat thumbnail is 200x200, larger than the 100x100 used for WeCom and DingTalk.
        Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 200, 200, true);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // false sends to a chat session; true posts to the timeline and replaces the title with
        // DESCRI.
        if (!isTimelineCb) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            // 目前支持会话和朋友圈
            msg.title = DESCRI ;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }

    private void showDialog(String content) {
        // Blank positive and negative texts with "确定" as the neutral text; the dialog can't be
        // dismissed by an outside touch or the back key.
        CustomDialog customDialog = new CustomDialog(new CustomBuilder(RecommendActivity.this)
                .content(content)
                .title("提示")
                .positiveText("")
                .neutralText("确定")
                .negativeText("")
        );

        customDialog.setCanceledOnTouchOutside(false);//触摸外部不可取消
        customDialog.setCancelable(false);//返回键不可取消
        customDialog.show();
    }


    //保存到本地相册
    private void setTvSaveLocal2() {
        // The drawing cache is built now and read 100 ms later on mHandler, then destroyed after
        // saving as "wxUce".
        layout_wrap.setDrawingCacheEnabled(true);
        layout_wrap.buildDrawingCache();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = layout_wrap.getDrawingCache();
                RecommendActivity.saveBitmap(bitmap, "wxUce", layout_wrap,RecommendActivity.this);
                layout_wrap.destroyDrawingCache();
                UIUtil.showToast("保存成功");
            }
        },100);

    }
    /**
     *
     * @Desc:保存bitmap到本地
     *
     * @param bitmap
     * @param picName
     * @param view 需要刷新的view 以便立即在相册中显示
     */
    public static boolean saveBitmap(Bitmap bitmap, String picName,View view,Context mContext) {
        boolean isSuccess = false;
        // Written to the root of external storage as picName plus ".png", for example "wxUce"
        // becomes wxUce.png; an existing file is deleted first so it is replaced.
        final File f = new File(Environment.getExternalStorageDirectory(), picName +".png");
        if (f.exists()) {
            f.delete();
        }
        try {
            // A failure here is only logged; the stream below still tries to open the file.
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The media scan request is posted through the view so the new file shows up in the
            // gallery.
            view.post(new Runnable() {
                @Override
                public void run() {
                    //图库更新缓存
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(f);
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);
                }
            });
            // Reaches true only when the write, flush and close all succeeded; either exception
            // leaves it false.
            isSuccess = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * 图片保存本地方法
     */
    @SuppressLint("CheckResult")
    public void saveImageToGallery() {
        // Asks for write-storage permission; if granted, the snapshot is saved, otherwise the
        // SD-card permission prompt is shown.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            setTvSaveLocal2();
                        } else {
                            BMSApplication.showPermission((Activity) mContext,R.string.please_sdcard_permissions);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
