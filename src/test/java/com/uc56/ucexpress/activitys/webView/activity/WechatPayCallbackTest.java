package com.uc56.ucexpress.activitys.webView.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** K9: an H5 page pays through a WeChat mini program; WeChat's answer comes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class WechatPayCallbackTest {

    @Test
    public void wechatAnswerIsPassedToThePage() throws Exception {
        new Session().logIn();
        DaJianWebAcNew page = AppRun.open(DaJianWebAcNew.class,
                new Intent(RuntimeEnvironment.getApplication(), DaJianWebAcNew.class).putExtra("load_url", "https://h5.example/pay"));
        WebView web = (WebView) page.myWebview.getView();
        UcbDajianJavascriptInterface bridge = (UcbDajianJavascriptInterface) Shadows.shadowOf(web).getJavascriptInterface("ISANDNative");
        bridge.CallApp("{\"action\":\"getUserInfo\",\"jsCallBackId\":\"cb7\"}");
        bridge.CallApp("{\"action\":\"nativePay\",\"jsCallBackId\":\"cb8\",\"params\":{\"payType\":2,"
                + "\"data\":{\"payUrl\":\"pages/pay?id=1\",\"prepayId\":\"gh_1\"}}}");
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("张三"));

        WXEntryActivity entry = AppRun.open(WXEntryActivity.class, new Intent());
        entry.onResp(new WXLaunchMiniProgram.Resp());
        ShadowLooper.idleMainLooper();
        String told = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(told, told.startsWith("javascript:ISJSBridge.AppCallBack(") && told.contains("cb7") && !told.contains("张三"));
        assertTrue(entry.isFinishing());
    }
}
