package com.uc56.ucexpress.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** B6: the Find tab shows the discovery page, which gets the user through the app's bridge and opens functions. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    private Staff staff;
    private MainActivity main;
    private ShadowWebView page;
    private UcbDajianJavascriptInterface bridge;

    @Before
    public void openFind() throws Exception {
        staff = new Staff().logIn();
        String tracking = BMSApplication.sBMSApplication.getString(R.string.new_Waybill_tracking);
        staff.answers.put("/galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege", "{\"success\":true,\"data\":[{\"assignedList\":["
                + "{\"privilegeCode\":\"ydgz\",\"privilegeName\":\"" + tracking + "\",\"menuType\":2}]}]}");
        main = staff.openMain();
        AppRun.until(() -> BMSApplication.sBMSApplication.getPrivilegeBean("ydgz") != null);
        OnScreen.tap(main.findViewById(R.id.line_find));
        X5WebView x5 = main.getSupportFragmentManager().findFragmentByTag("find").getView().findViewById(R.id.yimi_webview);
        page = Shadows.shadowOf((WebView) x5.getView());
        bridge = (UcbDajianJavascriptInterface) page.getJavascriptInterface("ISANDNative");
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    @Test
    public void theDiscoveryPageGetsTheUserThroughTheBridge() throws Exception {
        assertEquals("https://portal.example/merak-front/find", page.getLastLoadedUrl());
        bridge.CallApp("{\"action\":\"getUserInfo\",\"jsCallBackId\":\"cb7\"}");
        AppRun.until(() -> page.getLastLoadedUrl().startsWith("javascript:ISJSBridge.AppCallBack("));
        // The bridge escapes the quotes of its JSON answer for the script's string.
        String answer = page.getLastLoadedUrl().replace("\\u0022", "\"");
        assertTrue(answer, answer.contains("\"jsCallBackId\":\"cb7\"") && answer.contains("\"userCode\":\"U1001\"")
                && answer.contains("\"deptCode\":\"A01\""));
    }

    @Test
    public void thePageOpensAFunctionTheUserHoldsAndRefusesOthers() throws Exception {
        bridge.CallApp("{\"action\":\"privilegeCode\",\"params\":{\"privilegeCode\":\"ydgz\"}}");
        assertEquals(WaybilltrackingActivity.class.getName(), AppRun.started(main).getComponent().getClassName());
        bridge.CallApp("{\"action\":\"privilegeCode\",\"params\":{\"privilegeCode\":\"xyz\"}}");
        assertEquals(main.getString(R.string.error_auth), ShadowToast.getTextOfLatestToast());
    }
}
