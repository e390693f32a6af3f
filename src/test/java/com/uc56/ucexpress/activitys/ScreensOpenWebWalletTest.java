/*
 * Opens wallet and web-page screens after a Session login. A ScriptedReplies server is made fresh
 * for each test, and its replies are set per path before a screen asks for them. shows reads the
 * screen's class back from the intent's component, opens the screen, and requires that it has not
 * finished and that its key view exists. It returns the activity for further lookups. One test
 * checks that the wallet takes its employee code from the DaoInfo account set on the application
 * and shows the balance from the reply. Another calls WalletPresenter directly for a trade total,
 * and the last opens each web screen with the URL extra it reads.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.ScriptedReplies;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.wallet.AliPayLoanActivity;
import com.uc56.ucexpress.activitys.wallet.BindAlipayAccountActivity;
import com.uc56.ucexpress.activitys.wallet.MyWalletActivity;
import com.uc56.ucexpress.activitys.wallet.WalletSettingActivity;
import com.uc56.ucexpress.activitys.wallet.WithdrawActivity;
import com.uc56.ucexpress.activitys.wallet.WithdrawRecordQueryActivity;
import com.uc56.ucexpress.activitys.wallet_old.OldWalletActivity;
import com.uc56.ucexpress.activitys.wallet_old.PickDateActivity;
import com.uc56.ucexpress.activitys.wallet_old.SendDirectFeeQueryActivity;
import com.uc56.ucexpress.activitys.webView.ComWebViewActivity;
import com.uc56.ucexpress.activitys.webView.ICSWebViewActivity;
import com.uc56.ucexpress.activitys.webView.LanPaiWebViewActivity;
import com.uc56.ucexpress.activitys.webView.LocalFileWebActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianLocationAc;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.bridgeh5.BridgeWebActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.wallet.WalletPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Wallet and web-page screens open for a logged-in member of staff and show their layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenWebWalletTest {
    /**
     * Created in logIn after the login, and stopped after each test.
     */
    private ScriptedReplies server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        server = new ScriptedReplies();
    }

    @After
    public void stop() throws Exception {
        // Tasks still posted by the last screen run on the main looper before the server stops.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    private static Intent to(Class<? extends Activity> screen) {
        // The component set here is what shows reads back to find the screen's class.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the screen, lets what it asked of the servers come back, and finds its key view. */
    private static Activity shows(Intent intent, int keyView) throws Exception {
        // getComponent() is null on an intent with no component, so intents must come from to().
        // The unchecked cast is why the warning is suppressed.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = AppRun.open(screen, intent);
        ScriptedReplies.until(() -> true);
        String name = screen.getSimpleName();
        // A screen that finishes itself while opening fails here, named by its simple name.
        assertFalse(name + " closed", activity.isFinishing());
        View key = activity.findViewById(keyView);
        // Only presence of the key view is required here, not isShown as in the other screen
        // tests.
        assertNotNull(name + " has no key view", key);
        return activity;
    }

    /** The wallet belongs to the account the app kept from the older login (DaoInfo). */
    @Test
    public void walletScreensOpen() throws Exception {
        // The account is set on the application before MyWalletActivity opens. Its empCode E9 is
        // what the request body must carry below.
        DaoInfo account = new DaoInfo();
        account.setId(1L);
        account.setPositionFlag(0);
        account.setEmpCode("E9");
        account.setOrgCode("A01");
        BMSApplication.sBMSApplication.setDaoInfo(account);
        // The reply is registered before the screen opens. Its balance of 88.5 is the text the
        // balance view is later awaited for.
        server.answer("wallet/findAccountInfo.action", "{\"success\":true,\"data\":{\"accountId\":\"W1\","
                + "\"accountMoney\":\"88.5\",\"availMoney\":\"88.5\",\"lockMoney\":\"0\",\"thirdAccount\":\"alipay@example\",\"transPasswordFlag\":\"true\"}}");
        // balance is final so the lambda in the wait below can read it.
        final TextView balance = shows(to(MyWalletActivity.class), R.id.tv_account_balance).findViewById(R.id.tv_account_balance);
        assertTrue(server.awaitBody("wallet/findAccountInfo.action").contains("empCode=E9"));
        // The balance is set only once the reply is handled, so the test waits for the text
        // instead of reading it right away.
        ScriptedReplies.until(() -> "88.5".equals(balance.getText().toString()));
        shows(to(OldWalletActivity.class), R.id.tv_account_balance);
        // Two BillQueryActivity classes exist in different packages, so both are written out in
        // full.
        shows(to(com.uc56.ucexpress.activitys.wallet.BillQueryActivity.class), R.id.xrefreshview);
        // The accountId W1 matches the accountId in the scripted wallet reply.
        shows(to(com.uc56.ucexpress.activitys.wallet_old.BillQueryActivity.class).putExtra("accountId", "W1"), R.id.recyclerview);
        shows(to(WithdrawActivity.class), R.id.withdraw_money_et);
        shows(to(WithdrawRecordQueryActivity.class), R.id.xrefreshview);
        shows(to(WalletSettingActivity.class), R.id.alipay_account_tv);
        shows(to(BindAlipayAccountActivity.class), R.id.alipay_account_et);
        shows(to(AliPayLoanActivity.class), R.id.webView);
        shows(to(SendDirectFeeQueryActivity.class), R.id.tv_pickdate);
        shows(to(PickDateActivity.class), R.id.tv_date_month);
    }

    /** The income total of a month and trade type reaches the caller as the server gave it. */
    @Test
    public void theTradeTotalIsHandedOn() throws Exception {
        server.answer("wallet/queryTradeTotalMoney.action", "{\"success\":true,\"data\":\"120.50\"}");
        CoreActivity wallet = (CoreActivity) shows(to(OldWalletActivity.class), R.id.tv_account_balance);
        // A one-slot array is used because the lambda can capture only effectively final locals.
        // The callback writes its result into slot 0.
        final Object[] total = {null};
        new WalletPresenter(wallet).doQueryTradeTotalMoney("W1", "2026-12", "1", result -> total[0] = result);
        // The wait uses String.equals, so it ends only if the callback hands on the String 120.50
        // unchanged. A number such as 120.5 would never match.
        ScriptedReplies.until(() -> "120.50".equals(total[0]));
    }

    @Test
    public void webPageScreensOpen() throws Exception {
        String page = "https://h5.example/page/index.html";
        // The token reply is set once, before any screen opens, so every screen in this test that
        // requests it gets the same answer.
        server.answer("home/v1/getSSOToken.action", "{\"success\":true,\"data\":{\"token\":\"T1\"}}");
        shows(to(DaJianWebAcNew.class).putExtra("load_url", page), R.id.yimi_webview);
        shows(to(DajianQcWebAcNew.class).putExtra("load_url", page), R.id.yimi_webview);
        shows(to(DaJianLocationAc.class).putExtra("load_url", page), R.id.yimi_webview);
        shows(to(SsoWebAcNew.class).putExtra("load_url", page), R.id.yimi_webview);
        // Each screen reads its URL under its own key: load_url, KEY_COM_WEB_URL, MANAGER_URL,
        // homeUrl or CONST_BRIDGE_URL.
        shows(to(ComWebViewActivity.class).putExtra(ComWebViewActivity.KEY_COM_WEB_URL, page), R.id.contaner_frame);
        // This screen also gets an app id under MANAGER_APPID along with its URL.
        shows(to(LanPaiWebViewActivity.class).putExtra(LanPaiWebViewActivity.MANAGER_URL, page)
                .putExtra(LanPaiWebViewActivity.MANAGER_APPID, "25"), R.id.contaner_frame);
        shows(to(ICSWebViewActivity.class).putExtra("homeUrl", page), R.id.contaner_frame);
        // LocalFileWebActivity is given a .pdf address under homeUrl rather than the shared page.
        shows(to(LocalFileWebActivity.class).putExtra("homeUrl", "https://docs.example/a.pdf"), R.id.contaner_frame);
        shows(to(BridgeWebActivity.class).putExtra(BridgeWebActivity.CONST_BRIDGE_URL, page), R.id.webViewWrapper);
    }
}
