/*
 * Receives callbacks from the WeChat Open SDK: onCreate and onNewIntent pass the launching intent
 * to the IWXAPI, which calls back onReq for requests sent from WeChat or onResp for results of
 * calls the app made. Subscribe-message, business-view and business-webview results are shown as
 * long toasts. A mini-program launch result is instead broadcast as the string "wechat_callback"
 * on the default EventBus. The activity finishes after every request and response, so it never
 * stays on screen as a page of its own.
 */
package com.uc56.ucexpress.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uc56.ucexpress.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = "MicroMsg.WXEntryActivity";

    private IWXAPI api;
    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument false turns off the SDK's signature check on incoming messages; the
        // api must exist before either intent handler runs.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        handler = new MyHandler(this);
        // Exceptions thrown while the SDK parses the launch intent are printed and not rethrown.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when WeChat reuses this
        // instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only show-message requests are examined; any other request type just closes the
        // activity.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            goToShowMsg((ShowMessageFromWX.Req) req);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The type checks are separate ifs on one type code, so at most one branch runs; each cast
        // relies on the SDK pairing that type code with the matching Resp subclass.
        if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                    subscribeMsgResp.openId, subscribeMsgResp.templateID,
                    subscribeMsgResp.scene, subscribeMsgResp.action,
                    subscribeMsgResp.reserved);

            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            // Subscribers to String events on the default EventBus receive this marker; none of
            // the response's own fields are forwarded.
            EventBus.getDefault().post("wechat_callback");
            finish();
            // Called after finish so the slide animation applies to the closing transition.
            overridePendingTransition(R.anim.push_left_in , R.anim.push_left_out);
        }

        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            WXOpenBusinessView.Resp launchMiniProResp = (WXOpenBusinessView.Resp) resp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s", launchMiniProResp.openId, launchMiniProResp.extMsg, launchMiniProResp.errStr, launchMiniProResp.businessType);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            WXOpenBusinessWebview.Resp response = (WXOpenBusinessWebview.Resp) resp;
            String text = String.format("businessType=%d\nresultInfo=%s\nret=%d", response.businessType, response.resultInfo, response.errCode );
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
        // Every response ends here, including types that none of the branches above handle.
        finish();
    }


    /**
     * Casts the message's media object to WXAppExtendObject, so a show-message request carrying
     * another media type raises ClassCastException here.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //自定义Handler
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message cannot keep a finished activity from being garbage
         * collected.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity payActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(payActivity);
        }

        public void handleMessage(Message msg) {
            int flag = msg.what;
        }
    }
}
