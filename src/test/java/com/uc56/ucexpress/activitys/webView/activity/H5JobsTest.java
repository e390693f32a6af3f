/*
 * Tests of the H5 pages reached from the privilege menu the server sends a logged-in member of
 * staff. Setup logs in, sets the op business source to "1", scripts the privilege answer, opens
 * MainActivity, and waits until the last menu entry has been stored. tap() hands a privilege to
 * the app's router and returns the screen it started. Each test then opens that screen and follows
 * what it loads or requests, or what its bridge answers, through ScriptedReplies and the H5Page
 * helpers.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.tencent.smtt.sdk.WebView;
import com.thinkcore.storage.TFilePath;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.ScriptedReplies;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.MeasuringVolumeActivity;
import com.uc56.ucexpress.activitys.webView.H5Page;
import com.uc56.ucexpress.activitys.webView.LocalFileWebActivity;
import com.uc56.ucexpress.activitys.webView.UcbDajianJavascriptInterface;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.bridgeh5.BridgeH5Interface;
import com.uc56.ucexpress.bridgeh5.BridgeWebActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.MainOperateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** I1..I7: the H5 pages, opened from the menu the server gives a logged-in member of staff. */
@RunWith(RobolectricTestRunner.class)
public class H5JobsTest {
    /**
     * Six menu entries. Plugin entries (pluginType 3) give a base address and a path that are
     * joined, for example desk/index.html under the H5 base; the others give one address. It is
     * public because the bridge tests reuse it.
     */
    public static final String PRIVILEGES = "{\"success\":true,\"data\":[{\"assignedList\":["
            + "{\"privilegeCode\":\"gzt\",\"privilegeName\":\"工作台\",\"menuType\":1,\"pluginType\":3,"
            + "\"pluginRouterMain\":\"https://h5.example/\",\"pluginRouterPath\":\"desk/index.html\"},"
            + "{\"privilegeCode\":\"wxkh\",\"privilegeName\":\"我的微信客户\",\"menuType\":1,"
            + "\"pluginRouterMain\":\"https://applet.courier.example/salesman/staff\"},"
            + "{\"privilegeCode\":\"yqg\",\"privilegeName\":\"一起购\",\"menuType\":1,\"pluginType\":3,"
            + "\"pluginRouterMain\":\"https://www.store-a.example/\",\"pluginRouterPath\":\"mall\"},"
            + "{\"privilegeCode\":\"h5ts\",\"privilegeName\":\"H5调试1\",\"menuType\":1,"
            + "\"pluginRouterMain\":\"https://h5.example/bridge/home\"},"
            + "{\"privilegeCode\":\"itfwt\",\"privilegeName\":\"IT服务台\",\"menuType\":1,"
            + "\"pluginRouterMain\":\"https://it-support.example/desk/?empCode=\"},"
            + "{\"privilegeCode\":\"WDQB\",\"privilegeName\":\"我的钱包\",\"menuType\":1,\"pluginType\":3,"
            + "\"pluginRouterMain\":\"https://h5.example/wallet/\",\"pluginRouterPath\":\"\"}]}]}";
    /**
     * Answers the app's requests by path fragment and records each request it received, which
     * awaitPath returns.
     */
    private ScriptedReplies server;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        Intent intent = new Session().logIn();
        LoginInfoBean user = BMSApplication.sBMSApplication.getDaoInfoYh();
        // Changed on the stored user and written back before MainActivity opens, so the menu code
        // sees the new value.
        user.getUserMap().setOpBizSource("1");
        BMSApplication.sBMSApplication.setDaoInfoYh(user);
        server = new ScriptedReplies();
        server.answer("queryUserJobAndPrivilege", PRIVILEGES);
        main = AppRun.open(MainActivity.class, intent);
        // WDQB is the last entry in the menu answer, so its presence means the privileges have
        // been stored.
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BMSApplication.sBMSApplication.getPrivilegeBean("WDQB") != null;
            }
        });
    }

    @After
    public void stop() throws Exception {
        // Runs any posted main-thread work before the scripted server stops.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** Taps the menu entry: the menu hands the privilege to the app's router. */
    private Intent tap(String code) throws Exception {
        // Passes null as the third argument to the router, then returns the intent of the screen
        // it started.
        new MainOperateUtils().mutualJumpOpenActivity(BMSApplication.sBMSApplication.getPrivilegeBean(code), main, null);
        return AppRun.started(main);
    }

    static UcbDajianJavascriptInterface bridge(WebView web) {
        return (UcbDajianJavascriptInterface) H5Page.bridge(web);
    }

    @Test
    public void i1PluginPageLoadsAndItsBridgeGivesTheUser() throws Exception {
        Intent intent = tap("gzt");
        assertEquals(DaJianWebAcNew.class.getName(), intent.getComponent().getClassName());
        DaJianWebAcNew page = AppRun.open(DaJianWebAcNew.class, intent);
        assertEquals("https://h5.example/desk/index.html", H5Page.loaded(page.myWebview));
        // The callback is loaded as a javascript: address calling ISJSBridge.AppCallBack, with the
        // callback id, the user code and code 1.
        bridge(page.myWebview).CallApp("{\"action\":\"getUserInfo\",\"jsCallBackId\":\"cb1\",\"params\":{}}");
        ShadowLooper.idleMainLooper();
        String js = H5Page.answer(page.myWebview);
        assertTrue(js, H5Page.loaded(page.myWebview).startsWith("javascript:ISJSBridge.AppCallBack(") && js.contains("\"jsCallBackId\":\"cb1\"")
                && js.contains("\"userCode\":\"U1001\"") && js.contains("\"code\":1"));
    }

    @Test
    public void i2SsoPageFromTheMenuLoadsItsAddress() throws Exception {
        // The SSO page first fetches the org record by the user's org code A01, and its web view
        // exists only after that answer arrives, hence the wait below.
        server.answer("queryOrgBaseByOrgCode", "{\"success\":true,\"data\":{\"id\":42,\"orgFullId\":\"1.42\"}}");
        Intent intent = tap("wxkh");
        assertEquals(SsoWebAcNew.class.getName(), intent.getComponent().getClassName());
        SsoWebAcNew page = AppRun.open(SsoWebAcNew.class, intent);
        assertFalse(page.isFinishing());
        assertTrue(server.awaitPath("queryOrgBaseByOrgCode").contains("orgCode=A01"));
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.myWebview != null;
            }
        });
        assertEquals("https://applet.courier.example/salesman/staff", H5Page.loaded(page.myWebview));
        // The page stores the returned orgFullId on the logged-in user.
        assertEquals("1.42", BMSApplication.sBMSApplication.getDaoInfoYh().getOrgFullId());
    }

    /** The IT service desk needs the employee code of the account the app kept (DaoInfo). */
    @Test
    public void i2ItServiceDeskLoadsWithTheEmployeeCode() throws Exception {
        // The desk address ends in empCode=, and the employee code of this stored account is
        // appended to it.
        DaoInfo account = new DaoInfo();
        account.setId(1L);
        account.setPositionFlag(0);
        account.setOmgEmpCode("E9");
        BMSApplication.sBMSApplication.setDaoInfo(account);
        DaJianWebAcNew page = AppRun.open(DaJianWebAcNew.class, tap("itfwt"));
        assertFalse(page.isFinishing());
        assertEquals("https://it-support.example/desk/?empCode=E9", H5Page.loaded(page.myWebview));
    }

    @Test
    public void i3GroupBuyStoreOpensWithItsToken() throws Exception {
        server.answer("sso/user/createToken", "{\"success\":true,\"data\":\"T0K3N\"}");
        // Calls the router directly rather than through tap(), because the page is started only
        // after the token request has been answered.
        new MainOperateUtils().mutualJumpOpenActivity(BMSApplication.sBMSApplication.getPrivilegeBean("yqg"), main, null);
        // The joined address of the store entry is sent URL-encoded as the uri parameter.
        assertTrue(server.awaitPath("sso/user/createToken").contains("uri=https%3A%2F%2Fwww.store-a.example%2Fmall"));
        Intent intent = AppRun.started(main);
        assertEquals(DaJianWebAcNew.class.getName(), intent.getComponent().getClassName());
        // The returned token is added as a token query parameter, and the menu entry's name
        // becomes the title.
        assertEquals("https://www.store-a.example/mall?token=T0K3N", intent.getStringExtra("load_url"));
        assertEquals("一起购", intent.getStringExtra("load_title"));
    }

    @Test
    public void i4DebugBridgePageLoadsAfterItsTokenAndHandsItToThePage() throws Exception {
        server.answer("home/v1/getSSOToken.action", "{\"success\":true,\"data\":{\"token\":\"SSO-1\",\"otherOrgIdStr\":\"9\"}}");
        Intent intent = tap("h5ts");
        assertEquals(BridgeWebActivity.class.getName(), intent.getComponent().getClassName());
        BridgeWebActivity page = AppRun.open(BridgeWebActivity.class, intent);
        // The bridge page's web view is the first child of its wrapper.
        final WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webViewWrapper)).getChildAt(0);
        // The page loads its address only after the SSO token answer, which is why the load is
        // awaited after this request.
        server.awaitPath("home/v1/getSSOToken.action");
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "https://h5.example/bridge/home".equals(H5Page.loaded(web));
            }
        });
        ((BridgeH5Interface) H5Page.bridge(web)).CallApp("{\"action\":\"getUserInfo\",\"jsCallBackId\":\"k1\"}");
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This bridge answers through evaluated script rather than a javascript: address,
                // so the test waits for an evaluation.
                return H5Page.evaluated(web) != null;
            }
        });
        String js = H5Page.evaluated(web);
        assertTrue(js, js.contains("k1") && js.contains("SSO-1"));
    }

    @Test
    public void i5VolumeMeasuredOnTheTofDeviceGoesBackToThePage() throws Exception {
        // Sets the device brand and model so the measuring action counts as supported, the
        // opposite of the bridge test's unsupported case.
        ShadowBuild.setBrand("QUARIZA");
        ShadowBuild.setModel("ME61");
        Intent plugin = tap("gzt");
        DaJianWebAcNew page = AppRun.open(DaJianWebAcNew.class, plugin);
        bridge(page.myWebview).CallApp("{\"action\":\"measuringVolume\",\"jsCallBackId\":\"v1\","
                + "\"params\":{\"waybillNo\":\"100200300400\",\"realWeight\":\"2.5\"}}");
        // The measuring screen is started for a result, carrying the waybill number and weight
        // from the page's params.
        Intent measure = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MeasuringVolumeActivity.class.getName(), measure.getComponent().getClassName());
        assertEquals("100200300400", measure.getStringExtra("waybillNo"));
        assertEquals("2.5", measure.getStringExtra("realWeight"));
        Intent measured = new Intent().putExtra("length", "30").putExtra("width", "20").putExtra("height", "10")
                .putExtra("volume", "6000").putExtra("image", "oss/key.jpg").putExtra("name", "key.jpg");
        // Feeds a measured result back to the page, which must pass it on to the page under the
        // same callback id with support true.
        Shadows.shadowOf(page).receiveResult(measure, Activity.RESULT_OK, measured);
        ShadowLooper.idleMainLooper();
        String js = H5Page.answer(page.myWebview);
        assertTrue(js, js.contains("\"jsCallBackId\":\"v1\"") && js.contains("\"support\":true") && js.contains("\"volume\":\"6000\""));
    }

    @Test
    public void i6DocumentFromThePageIsDownloadedAndShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20 by 20 PNG; its byte count is compared with the downloaded file at the end.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The scripted server answers by path, so the page's request for the file address is
        // expected to receive these bytes.
        server.reply("/doc/notice.png", new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        DaJianWebAcNew page = AppRun.open(DaJianWebAcNew.class, tap("gzt"));
        bridge(page.myWebview).CallApp("{\"action\":\"gotoNative\",\"jsCallBackId\":\"f1\","
                + "\"params\":{\"url\":\"fileReader\",\"fileUrl\":\"https://files.example/doc/notice.png\"}}");
        Intent intent = AppRun.started(page);
        assertEquals(LocalFileWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://files.example/doc/notice.png", intent.getStringExtra("homeUrl"));
        LocalFileWebActivity reader = AppRun.open(LocalFileWebActivity.class, intent);
        final ViewGroup shown = reader.findViewById(R.id.contaner_frame);
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reader shows an image file in a single SubsamplingScaleImageView once the
                // download is done.
                return shown.getChildCount() == 1 && shown.getChildAt(0) instanceof SubsamplingScaleImageView;
            }
        });
        File file = new File(new TFilePath(reader).getExternalDownloadDir(), "notice.png");
        assertEquals(png.size(), file.length());
    }

    @Test
    public void i7DocumentTheServerLacksIsNotKept() throws Exception {
        // A 404 for the file; the reader must show the load-failed toast and keep no file in the
        // download directory.
        server.fail("/doc/gone.png", 404, "not found");
        DaJianWebAcNew page = AppRun.open(DaJianWebAcNew.class, tap("gzt"));
        bridge(page.myWebview).CallApp("{\"action\":\"gotoNative\",\"jsCallBackId\":\"f2\","
                + "\"params\":{\"url\":\"fileReader\",\"fileUrl\":\"https://files.example/doc/gone.png\"}}");
        final LocalFileWebActivity reader = AppRun.open(LocalFileWebActivity.class, AppRun.started(page));
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.getString(R.string.load_fail_and_again).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(new File(new TFilePath(reader).getExternalDownloadDir(), "gone.png").exists());
    }
}
