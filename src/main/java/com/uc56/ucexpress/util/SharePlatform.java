/*
 * Shares content through the WX open SDK. Each method creates an IWXAPI and stops with a toast if
 * the app is not installed. Otherwise it builds a WXMediaMessage with a logo thumbnail and sends
 * it in a SendMessageToWX.Req. shareWx sends a web page to a chat session. shareWxPengYou sends a
 * bitmap to a session or to the timeline, depending on its flag.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uc56.ucexpress.R;

public class SharePlatform {

    /**
     * 分享网页到微信朋友
     *
     * @param context
     * @param url
     * @param title
     * @param details
     */
    public static void shareWx(Context context, String url, String title, String details) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",true);
        // Returns early after the toast, so no message or request is built when the app is
        // missing.
        if(!api.isWXAppInstalled()){
            UIUtil.showToast("您的设备没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = details;

        // The logo resource is decoded and scaled to 200x200 with filtering on every call; nothing
        // is cached between shares.
        msg.setThumbImage(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo), 200, 200, true));


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds as text, so two requests made in
        // different milliseconds get different ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * 分享图片到微信好友或朋友圈
     *
     * @param context
     * @param bmp     图片
     * @param title 标题
     * @param share   true 发给好友，false 发到朋友圈
     */
    public static void shareWxPengYou(Context context, Bitmap bmp, String title,boolean share) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",true);
        if(!api.isWXAppInstalled()){
            UIUtil.showToast("您的设备没有安装微信");
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);//发送本地图片
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.title = title;
        msg.setThumbImage(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo), 200, 200, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // true selects the session scene and false the timeline scene, whereas shareWx always
        // sends to the session scene.
        if(share){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }
}
