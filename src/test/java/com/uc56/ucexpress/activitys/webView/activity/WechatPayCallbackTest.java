/*
 * Drives the home banner into its H5 page, then checks that a WeChat mini-program reply reaches
 * the page under the pay call's callback id. The test scripts the banner query, taps the first
 * banner and opens the activity the tap started. It takes the bridge object registered under
 * ISANDNative, sends two calls and feeds a response into WXEntryActivity. The main looper is idled
 * after each step so that posted work reaches the WebView before its last loaded URL is read.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * K9: an H5 page opened from a home banner pays through a WeChat mini program; WeChat's answer
 * comes back to the page under the pay call's own callback id.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatPayCallbackTest {
    private Staff staff;

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    @Test
    public void wechatAnswerIsPassedToThePage() throws Exception {
        staff = new Staff().logIn();
        // The key is the exact path and query of the banner request, with empCode empty; the reply
        // holds one banner whose detailUrl is the page the tap opens.
        staff.answers.put("/ympBanner/query?empCode=&appCode=UCB-AHC&platformCode=1&bannerTypeCode=Carousel", "{\"success\":true,\"data\":"
                + "[{\"detailList\":[{\"id\":1,\"title\":\"缴费\",\"detailUrl\":\"https://h5.example/pay\",\"pngUrl\":\"https://files.example/b.png\"}]}]}");
        MainActivity main = staff.openMain();
        ViewPager banner = main.findViewById(R.id.cvp_banner);
        // The banner list arrives asynchronously, so tapping child 0 must wait for the adapter and
        // at least one child view.
        AppRun.untilClock(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        OnScreen.tap(banner.getChildAt(0));
        DaJianWebAcNew page = AppRun.open(DaJianWebAcNew.class, AppRun.started(main));
        WebView web = (WebView) page.myWebview.getView();
        UcbDajianJavascriptInterface bridge = (UcbDajianJavascriptInterface) Shadows.shadowOf(web).getJavascriptInterface("ISANDNative");
        // getUserInfo goes first so that its answer, which carries the name checked below, can be
        // told apart from the later pay answer.
        bridge.CallApp("{\"action\":\"getUserInfo\",\"jsCallBackId\":\"cb7\"}");
        // payType 2 with payUrl and prepayId is the mini-program case; cb8 is the id the WeChat
        // answer must carry.
        bridge.CallApp("{\"action\":\"nativePay\",\"jsCallBackId\":\"cb8\",\"params\":{\"payType\":2,"
                + "\"data\":{\"payUrl\":\"pages/pay?id=1\",\"prepayId\":\"gh_1\"}}}");
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("张三"));

        WXEntryActivity entry = AppRun.open(WXEntryActivity.class, new Intent());
        entry.onResp(new WXLaunchMiniProgram.Resp());
        ShadowLooper.idleMainLooper();
        String told = Shadows.shadowOf(web).getLastLoadedUrl();
        // Passing told as the message shows the real URL on failure; the absent name shows this is
        // a new load and not the getUserInfo answer.
        assertTrue(told, told.startsWith("javascript:ISJSBridge.AppCallBack(") && told.contains("cb8") && !told.contains("张三"));
        assertTrue(entry.isFinishing());
    }
}
