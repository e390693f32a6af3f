/*
 * Tests of the CallApp bridge that DaJianWebAcNew gives its H5 page, calling it directly with the
 * JSON an H5 page sends. Setup logs in, marks the user's op business source as "1", and scripts
 * the privilege menu. It then opens MainActivity and waits until the wallet privilege has loaded,
 * opens the plugin page on an address, and records that address. Each call idles the main looper.
 * The effect is then read from the web view's last loaded address (the AppCallBack script), the
 * activities started, the toasts and the dialogs shown.
 */
package com.uc56.ucexpress.activitys.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.ScriptedReplies;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.MeasuringVolumeActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.H5JobsTest;
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The ISANDNative.CallApp bridge of the H5 pages: each action as an H5 page sends it, on a plugin
 * page of a logged-in member of staff whose menu the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class UcbDajianJavascriptInterfaceTest {
    /**
     * Scripted answers for the app's requests, matched by path fragment.
     */
    private ScriptedReplies server;
    private DaJianWebAcNew page;
    private X5WebView web;
    /**
     * The address loaded when the page opened; answer() treats an unchanged last address as "no
     * callback".
     */
    private String opened;

    @Before
    public void openPage() throws Exception {
        Intent main = new Session().logIn();
        LoginInfoBean user = BMSApplication.sBMSApplication.getDaoInfoYh();
        // Set before MainActivity opens, and saved back with setDaoInfoYh so the app reads the
        // changed user.
        user.getUserMap().setOpBizSource("1");
        BMSApplication.sBMSApplication.setDaoInfoYh(user);
        server = new ScriptedReplies();
        server.answer("queryUserJobAndPrivilege", H5JobsTest.PRIVILEGES);
        AppRun.open(MainActivity.class, main);
        // Without this wait, actions that look up the wallet privilege could run before the menu
        // has arrived.
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BMSApplication.sBMSApplication.getPrivilegeBean("WDQB") != null;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaJianWebAcNew.class)
                .putExtra("load_url", "https://h5.example/desk/index.html");
        page = AppRun.open(DaJianWebAcNew.class, intent);
        web = page.findViewById(R.id.yimi_webview);
        opened = H5Page.loaded(web);
    }

    @After
    public void stop() throws Exception {
        // Runs any work still posted to the main thread before the scripted server is stopped.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    private void call(String json) {
        ((UcbDajianJavascriptInterface) H5Page.bridge(web)).CallApp(json);
        // CallApp may post its work to the main thread; idling runs it before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /** What the app answered the page, or null when it did not. */
    private String answer() {
        String last = H5Page.loaded(web);
        return last.equals(opened) ? null : H5Page.answer(web);
    }

    /**
     * Each call removes one started intent from the shadow's queue, so it returns null once all
     * have been read.
     */
    private Intent next() {
        return Shadows.shadowOf(page).getNextStartedActivity();
    }

    /** The screens asked for since the last look, latest first. */
    private List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        Intent intent;
        // Drains the queue, so a later next() sees only screens started after this call.
        while ((intent = next()) != null) {
            all.add(intent);
        }
        return all;
    }

    @Test
    public void unknownActionIsNeitherAnsweredNorActedOn() {
        // An unknown action gets no callback, starts nothing and leaves the page open.
        call("{\"action\":\"launchRocket\",\"jsCallBackId\":\"x1\",\"params\":{}}");
        assertNull(answer());
        assertNull(next());
        assertFalse(page.isFinishing());
    }

    @Test
    public void phoneCallNeedsANumber() {
        // Params given as a bare string are rejected with a toast and no confirmation dialog; only
        // an object holding phoneNum brings up the call prompt.
        call("{\"action\":\"callPhone\",\"jsCallBackId\":\"p1\",\"params\":\"13900000001\"}");
        assertEquals("callPhone方法参数错误", ShadowToast.getTextOfLatestToast());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof MaterialDialog);
        }
        call("{\"action\":\"callPhone\",\"jsCallBackId\":\"p2\",\"params\":{\"phoneNum\":\"13900000001\"}}");
        MaterialDialog ask = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Keeps the last MaterialDialog among those shown, which is the prompt raised by the
            // second call.
            ask = shown instanceof MaterialDialog ? (MaterialDialog) shown : ask;
        }
        assertEquals("拨打 13900000001？", ask.getContentView().getText().toString());
    }

    @Test
    public void storedItemsAreGivenBackAndDeleted() {
        // The stored value is a JSON array written as a string.
        call("{\"action\":\"storageSetItem\",\"jsCallBackId\":\"s1\",\"params\":{\"key\":\"H5_SCANS_A01\","
                + "\"value\":\"[{\\\"waybillNo\\\":\\\"100200300400\\\",\\\"routeCode\\\":\\\"R9\\\"}]\"}}");
        assertTrue(answer(), answer().contains("\"jsCallBackId\":\"s1\""));
        call("{\"action\":\"storageGetItem\",\"jsCallBackId\":\"g1\",\"params\":{\"key\":\"H5_SCANS_A01\"}}");
        // The waybill number appears with plain quotes in the decoded callback, so the stored
        // array comes back as JSON and not as an escaped string.
        assertTrue(answer(), answer().contains("\"jsCallBackId\":\"g1\"") && answer().contains("\"waybillNo\":\"100200300400\""));
        call("{\"action\":\"storageDelItem\",\"jsCallBackId\":\"d1\",\"params\":{\"key\":\"H5_SCANS_A01\"}}");
        assertTrue(answer(), answer().contains("\"jsCallBackId\":\"d1\""));
        call("{\"action\":\"storageGetItem\",\"jsCallBackId\":\"g2\",\"params\":{\"key\":\"H5_SCANS_A01\"}}");
        // After deletion a read still answers its callback id, but without the stored data.
        assertTrue(answer(), answer().contains("\"jsCallBackId\":\"g2\"") && !answer().contains("100200300400"));
    }

    @Test
    public void storedOrdinaryValueIsGivenBack() {
        call("{\"action\":\"storageSetItem\",\"jsCallBackId\":\"s2\",\"params\":{\"key\":\"deskTab\",\"value\":\"orders\"}}");
        call("{\"action\":\"storageGetItem\",\"jsCallBackId\":\"g3\",\"params\":{\"key\":\"deskTab\"}}");
        // A plain string value comes back as a string in "data".
        assertTrue(answer(), answer().contains("\"jsCallBackId\":\"g3\"") && answer().contains("\"data\":\"orders\""));
    }

    /** H2: the wallet is an H5 page, opened from a page through the wallet privilege. */
    @Test
    public void walletPrivilegeOpensTheH5WalletBills() {
        // The wallet address is built from the WDQB privilege's address, with the extras value as
        // incomeDirection and the logged-in user's code.
        call("{\"action\":\"privilegeCodeExtras\",\"jsCallBackId\":\"w1\",\"params\":{\"privilegeCode\":\"WDQB\",\"extras\":\"1\"}}");
        Intent wallet = next();
        assertEquals(DaJianWebAcNew.class.getName(), wallet.getComponent().getClassName());
        assertEquals("https://h5.example/wallet/accountBill/?incomeDirection=1&userCode=U1001", wallet.getStringExtra("load_url"));
    }

    @Test
    public void linkOpensThePageItsAddressBelongsTo() {
        // openLink picks the screen by address: this one opens SsoWebAcNew, and the string "true"
        // for showBar becomes a show_header extra of true.
        call("{\"action\":\"openLink\",\"params\":{\"url\":\"https://uwt.express.example/uct-app-webapi/x\",\"showBar\":\"true\",\"title\":\"T\"}}");
        Intent sso = next();
        assertEquals(SsoWebAcNew.class.getName(), sso.getComponent().getClassName());
        assertEquals("https://uwt.express.example/uct-app-webapi/x", sso.getStringExtra("load_url"));
        assertTrue(sso.getBooleanExtra("show_header", false));
        call("{\"action\":\"openLink\",\"params\":{\"url\":\"https://qc.example/" + DajianQcWebAcNew.galaxy_qc + "/a\"}}");
        // An address containing the QC path segment starts exactly one QC page.
        List<Intent> qc = started();
        assertEquals(1, qc.size());
        assertEquals(DajianQcWebAcNew.class.getName(), qc.get(0).getComponent().getClassName());
        call("{\"action\":\"openLink\",\"params\":{\"url\":\"https://h5.example/other\"}}");
        Intent other = next();
        assertEquals(DaJianWebAcNew.class.getName(), other.getComponent().getClassName());
        // Any other address opens the plugin page again, with no header.
        assertFalse(other.getBooleanExtra("show_header", true));
    }

    @Test
    public void waybillDetailNeedsATwelveDigitNumber() {
        // A five-digit number is rejected with a toast and no detail screen is started.
        call("{\"action\":\"gotoNative\",\"params\":{\"url\":\"waybillDetailPage\",\"waybillNo\":\"12345\"}}");
        assertEquals("方法参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void volumeIsNotMeasuredOnOtherDevices() {
        // No device brand is set here, so the page is told support is false, with a message, and
        // no measuring screen is started for a result.
        call("{\"action\":\"measuringVolume\",\"jsCallBackId\":\"v1\",\"params\":{\"waybillNo\":\"100200300400\"}}");
        assertTrue(answer(), answer().contains("\"support\":false") && answer().contains("当前设备不支持此功能"));
        ShadowActivity.IntentForResult asked;
        while ((asked = Shadows.shadowOf(page).getNextStartedActivityForResult()) != null) {
            assertFalse(String.valueOf(asked.intent.getComponent()).contains(MeasuringVolumeActivity.class.getSimpleName()));
        }
    }

    @Test
    public void closeCallEndsThePage() {
        // closeWebView finishes the page that holds the bridge.
        call("{\"action\":\"closeWebView\",\"jsCallBackId\":\"c1\",\"params\":{}}");
        assertTrue(page.isFinishing());
    }
}
