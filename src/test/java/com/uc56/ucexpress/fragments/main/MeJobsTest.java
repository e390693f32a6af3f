/*
 * Tests of the rows of the "Me" tab. Most tests start from the main intent that Session.logIn
 * returns and use a ScriptedReplies server, which answers by path fragment and records each
 * request. The others start from Session.atStandIns and leave server null. openMe opens
 * MainActivity, taps line_myself and returns the view of the Myself fragment. texts, awaitText and
 * rows gather shown text, so a test can wait for an answer to appear and report the whole screen
 * when it does not. Each test taps a row, opens the started activity with AppRun.open, and then
 * checks request bodies and shown values.
 */
package com.uc56.ucexpress.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.wallet_old.BillQueryActivity;
import com.uc56.ucexpress.activitys.wallet_old.OldWalletActivity;
import com.uc56.ucexpress.ScriptedReplies;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.ElectronicsBalanceActivity;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.MyCustomerActivity;
import com.uc56.ucexpress.activitys.RecommendActivity;
import com.uc56.ucexpress.activitys.bill.BillIdSettingActivity;
import com.uc56.ucexpress.activitys.mysalary.MySalaryActivity;
import com.uc56.ucexpress.activitys.payment.MyPaymentCodeActivity;
import com.uc56.ucexpress.activitys.wallet.BindAlipayAccountActivity;
import com.uc56.ucexpress.activitys.wallet.MyWalletActivity;
import com.uc56.ucexpress.activitys.wallet.WalletSettingActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.PaymentCodePresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.widgets.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** H1..H6: the jobs of the "Me" tab, from the main screen of a logged-in member of staff. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Set by logIn, or directly by the tests that go through Session.atStandIns; openMe opens the
     * main screen from it.
     */
    private Intent mainIntent;
    private ScriptedReplies server;
    /**
     * The MainActivity that openMe opened last; the tests read the intents it started.
     */
    private MainActivity main;

    private void logIn() throws Exception {
        mainIntent = new Session().logIn();
        server = new ScriptedReplies();
    }

    @After
    public void stop() throws Exception {
        // Queued main-thread work runs before the server stops. server stays null in the test that
        // only uses Session.atStandIns, hence the check.
        ShadowLooper.idleMainLooper();
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the main screen and its "Me" tab; returns the tab's view. */
    private View openMe() throws Exception {
        main = AppRun.open(MainActivity.class, mainIntent);
        OnScreen.tap(main.findViewById(R.id.line_myself));
        // The tab's fragment is found by its type. If no Myself fragment was added, the method
        // throws an AssertionError instead of returning null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Myself) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * Joins the texts of every view under the window's decor view, so waits and failure messages
     * see the whole screen.
     */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        Start.printTexts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * A failed wait is rethrown with the screen's texts appended, so the message shows what was on
     * screen instead of the wanted text.
     */
    static void awaitText(final Activity activity, final String text) throws Exception {
        try {
            waitText(activity, text);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in\n" + texts(activity));
        }
    }

    private static void waitText(final Activity activity, final String text) throws Exception {
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity).contains(text);
            }
        });
    }

    @Test
    public void h1SalaryOfThisMonthShowsItsFigures() throws Exception {
        logIn();
        server.answer("wage/getSalaryByEmp", "{\"success\":true,\"data\":{\"title\":\"本月提成\",\"totalIncome\":\"5330.5\","
                + "\"baseSalary\":\"1800\",\"totalDeduct\":\"120\"}}");
        // Calendar months start at 0, hence the + 1. "%d-%02d" pads the month, so month index 2
        // gives the year followed by "-03", the salaryMonth the request must carry.
        Calendar now = Calendar.getInstance();
        String month = String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        OnScreen.tap(openMe().findViewById(R.id.linear_my_salary));
        MySalaryActivity salary = AppRun.open(MySalaryActivity.class, AppRun.started(main));
        // The salary query must carry this month, the employee U1001 and the org A01.
        String body = server.awaitBody("/financial-site/wage/getSalaryByEmp");
        assertTrue(body, body.contains("salaryMonth=" + month) && body.contains("empCode=U1001") && body.contains("orgCode=A01"));
        // The net pay is totalIncome minus totalDeduct: 5330.5 - 120 = 5210.5, shown with two
        // decimals as 5210.50.
        awaitText(salary, "实发工资：5210.50");
        assertEquals("1800", ((TextView) salary.findViewById(R.id.base_salary_tv)).getText().toString());
        assertEquals("120", ((TextView) salary.findViewById(R.id.deductions_total_tv)).getText().toString());
    }

    /**
     * With the stand-ins alone (no PRS_WALLET_SWITCH): the old wallet shows the seed's balance, 提现
     * hands over to DingTalk (not installed here), and 账单 lists the seed's trades of the month.
     */
    @Test
    public void h2WalletRowIsHiddenAndItsClickOpensTheOldWalletWithTheSeedsBalanceAndBills() throws Exception {
        // Logs in through NewLoginActivity with Session.ACCOUNT and Session.PASSWORD; no
        // ScriptedReplies server is set up here.
        mainIntent = Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD);
        View me = openMe();
        View wallet = me.findViewById(R.id.linear_my_wallet);
        // The wallet row is hidden, but performClick still runs its listener, which must open
        // OldWalletActivity.
        assertEquals(View.GONE, wallet.getVisibility());
        wallet.performClick();
        OldWalletActivity old = AppRun.open(OldWalletActivity.class, AppRun.started(main, OldWalletActivity.class));
        awaitText(old, "320.5");
        assertEquals("320.5", ((TextView) old.findViewById(R.id.tv_account_balance)).getText().toString());
        OnScreen.tap(old.findViewById(R.id.tv_withdrawal));
        // 提现 shows a dialog with the novalue_dingding text. The dialog is dismissed before the
        // test goes on to the title bar.
        assertEquals(old.getString(R.string.novalue_dingding), OnScreen.dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // The title bar's right text opens the old BillQueryActivity.
        OnScreen.tap(((TitleBar) old.findViewById(R.id.title_bar)).getRightTextView());
        BillQueryActivity bills = AppRun.open(BillQueryActivity.class, AppRun.started(old, BillQueryActivity.class));
        final RecyclerView list = bills.findViewById(R.id.recyclerview);
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bill list must end with exactly two trades.
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // Each trade row is found by its label in tv_value1, and its signed amount is read from
        // tv_value3.
        assertEquals("+200.0", ((TextView) OnScreen.withText(list, R.id.tv_value1, "派件奖励").findViewById(R.id.tv_value3)).getText().toString());
        assertEquals("+120.5", ((TextView) OnScreen.withText(list, R.id.tv_value1, "揽件提成").findViewById(R.id.tv_value3)).getText().toString());
    }

    /** With the wallet switch on (PRS_WALLET_SWITCH): the new wallet's bills by income, and its settings bind an Alipay account. */
    @Test
    public void h2WalletSwitchOpensTheNewWalletItsBillsAndSettings() throws Exception {
        logIn();
        // PRS_WALLET_SWITCH with value "1" switches the "Me" tab to the new wallet.
        server.answer("param/list.action", "{\"success\":true,\"status\":2000,\"data\":[{\"paramId\":9,"
                + "\"paramClass\":\"PRS_WALLET_SWITCH\",\"paramValue\":\"1\"}]}");
        server.answer("wallet/findAccountInfo.action", "{\"success\":true,\"data\":{\"accountId\":\"W1\",\"accountMoney\":\"88.5\","
                + "\"availMoney\":\"88.5\",\"lockMoney\":\"0\",\"thirdAccount\":\"\",\"transPasswordFlag\":\"true\"}}");
        View me = openMe();
        // The click would go to the old wallet until the switch answer has been parsed, so the
        // test waits for SystemConfigPresenter to report it.
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new SystemConfigPresenter().isWalletbyPrs();
            }
        });
        me.findViewById(R.id.linear_my_wallet).performClick();
        MyWalletActivity wallet = AppRun.open(MyWalletActivity.class, AppRun.started(main, MyWalletActivity.class));
        awaitText(wallet, "88.5");
        OnScreen.tap(wallet.findViewById(R.id.linear_wallet_setting));
        WalletSettingActivity settings = AppRun.open(WalletSettingActivity.class, AppRun.started(wallet, WalletSettingActivity.class));
        OnScreen.tap(settings.findViewById(R.id.my_account_linear));
        BindAlipayAccountActivity bind = AppRun.open(BindAlipayAccountActivity.class, AppRun.started(settings, BindAlipayAccountActivity.class));
        ((TextView) bind.findViewById(R.id.alipay_account_et)).setText("alipay@example");
        ((TextView) bind.findViewById(R.id.transaction_password_et)).setText("123456");
        OnScreen.tap(bind.findViewById(R.id.binding_btn));
        // The form body URL-encodes the account, so its @ appears as %40.
        assertTrue(server.awaitBody("wallet/createThirdAccount.action").contains("thirdAccount=alipay%40example"));
        Thread.sleep(1000); // the wallet takes one tap a second
        OnScreen.tap(wallet.findViewById(R.id.linear_wallet_account_query));
        com.uc56.ucexpress.activitys.wallet.BillQueryActivity bills = AppRun.open(com.uc56.ucexpress.activitys.wallet.BillQueryActivity.class,
                AppRun.started(wallet, com.uc56.ucexpress.activitys.wallet.BillQueryActivity.class));
        // "0.00 元" on screen shows the new BillQueryActivity has loaded its totals.
        awaitText(bills, "0.00 元");
        // Clearing the requests makes awaitBody find the findTrade request sent after the income
        // tap, with tradeType=1, and not an earlier one.
        server.requests.clear();
        OnScreen.tap(bills.findViewById(R.id.income_relat));
        assertTrue(server.awaitBody("wallet/findTrade.action").contains("tradeType=1"));
    }

    @Test
    public void h3PaymentCodePickedFromTheGalleryIsKept() throws Exception {
        logIn();
        View me = openMe();
        // The payment-code row is hidden, but its click still opens MyPaymentCodeActivity.
        assertEquals(View.GONE, me.findViewById(R.id.linear_my_payment_code).getVisibility());
        me.findViewById(R.id.linear_my_payment_code).performClick();
        MyPaymentCodeActivity codes = AppRun.open(MyPaymentCodeActivity.class, AppRun.started(main));
        // The first-choice box stays disabled until a code image is loaded.
        assertFalse(codes.findViewById(R.id.one_first_choice_cb).isEnabled());
        OnScreen.reach(codes.findViewById(R.id.two_load_linear));
        OnScreen.tap(codes.findViewById(R.id.one_load_linear));
        pickerRow("从相册选择").performClick();
        // The gallery pick goes out as a chooser intent started for a result.
        Intent gallery = Shadows.shadowOf(codes).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // A 40x40 PNG written to the cache directory is returned as the picked image's file URI.
        File png = new File(codes.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(codes).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Idling the looper lets the activity handle the result before the checks.
        ShadowLooper.idleMainLooper();
        // Once the image is kept, the preview shows and the load row hides; the presenter's stored
        // path points at an existing file.
        assertEquals(View.VISIBLE, codes.findViewById(R.id.one_preview_img).getVisibility());
        assertEquals(View.GONE, codes.findViewById(R.id.one_load_linear).getVisibility());
        assertTrue(new File(new PaymentCodePresenter().getOne()).exists());
        OnScreen.tap(codes.findViewById(R.id.one_first_choice_cb));
        // Tapping the now enabled box makes code one the first choice.
        assertEquals(1, new PaymentCodePresenter().getFirstChoice());
        OnScreen.tap(codes.findViewById(R.id.one_pre_img));
        com.uc56.ucexpress.activitys.payment.MyPaymentCodePreviewActivity preview = AppRun.open(com.uc56.ucexpress.activitys.payment.MyPaymentCodePreviewActivity.class,
                AppRun.started(codes, com.uc56.ucexpress.activitys.payment.MyPaymentCodePreviewActivity.class));
        OnScreen.reach(preview.viewPager.findViewById(R.id.subsamplingScaleImageView));
    }

    /** The row of the photo picker sheet that shows the text. */
    private static View pickerRow(String text) {
        // Looks in the latest dialog's bottom sheet. found.get(0) throws if no view there shows
        // the text.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.support.design.R.id.design_bottom_sheet);
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void h4ElectronicWaybillBalanceIsListed() throws Exception {
        logIn();
        server.answer("/serial/account/getAccountPage", "{\"status\":\"2000\",\"data\":[{\"orgName\":\"测试网点\","
                + "\"accountBalance\":\"350\",\"billCodeType\":1,\"enabled\":1,\"accountProperty\":1}]}");
        OnScreen.tap(openMe().findViewById(R.id.linear_electronics));
        ElectronicsBalanceActivity balance = AppRun.open(ElectronicsBalanceActivity.class, AppRun.started(main));
        String body = server.awaitBody("/serial/account/getAccountPage");
        // The balance query must carry accountProperty and a page size of 30.
        assertTrue(body, body.contains("accountProperty") && body.contains("pageSize=30"));
        awaitText(balance, "350");
        // With the single account answered, backbill_linear_note stays hidden.
        assertEquals(View.GONE, balance.findViewById(R.id.backbill_linear_note).getVisibility());
    }

    /** The customers are looked up by the employee id of the account the app kept (DaoInfo). */
    @Test
    public void h5MyWeChatCustomersAreCounted() throws Exception {
        logIn();
        // 小李 has a mobile number and 小王 has none; the list must show "---" in its place.
        server.answer("qWxUserList", "{\"response\":{\"success\":true,\"data\":{\"totalCount\":2,\"lossCount\":1,"
                + "\"list\":[{\"wxUser\":[{\"nickname\":\"小李\",\"currentMobile\":\"13900000001\",\"bindingStatus\":\"DONE\","
                + "\"updateTime\":\"1700000000000\"},{\"nickname\":\"小王\",\"bindingStatus\":\"DGE\",\"updateTime\":\"1700000000000\"}]}]}}}");
        // The kept account with employee id E77 is set before the tab opens, and the customer
        // query must carry E77.
        DaoInfo oldAccount = new DaoInfo();
        oldAccount.setId(1L);
        oldAccount.setEmpId("E77");
        oldAccount.setPositionFlag(0);
        BMSApplication.sBMSApplication.setDaoInfo(oldAccount);
        OnScreen.tap(openMe().findViewById(R.id.linear_my_customer));
        MyCustomerActivity customers = AppRun.open(MyCustomerActivity.class, AppRun.started(main));
        assertTrue(server.awaitBody("qWxUserList").contains("E77"));
        awaitText(customers, "2");
        // The totals come from totalCount 2 and lossCount 1.
        assertEquals("2", ((TextView) customers.findViewById(R.id.txt_totalCount)).getText().toString());
        assertEquals("1", ((TextView) customers.findViewById(R.id.txt_lossCount)).getText().toString());
        String rows = rows((RecyclerView) customers.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("小李") && rows.contains("13900000001") && rows.contains("小王") && rows.contains("---"));
    }

    /** The texts of a list's rows, each bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    static String rows(final RecyclerView list) throws Exception {
        // Waits until the adapter has rows. It then creates and binds one holder per position
        // directly, so the texts of every row are read, including rows the list has not laid out.
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            Start.printTexts(row.itemView, out);
        }
        return out.toString();
    }

    @Test
    public void h6AreaLeaderIsShownAndCalled() throws Exception {
        logIn();
        server.answer("mdpSysOrg/queryLeaderPhone", "{\"success\":true,\"data\":{\"compPrincipalName\":\"李总\","
                + "\"compPrincipalPhone\":\"13700000001\",\"smallAreaPrincipalName\":\"王组长\",\"smallAreaPrincipalPhone\":\"13700000002\"}}");
        final View me = openMe();
        // orgCode=A01 is checked in the request path, not in a body.
        assertTrue(server.awaitPath("mdpSysOrg/queryLeaderPhone").contains("orgCode=A01"));
        final TextView area = me.findViewById(R.id.AreaPrincipal_phone);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13700000002".equals(area.getText().toString());
            }
        });
        // manager_phone joins the company principal's name and phone with a space. Each phone tap
        // starts ACTION_DIAL with a tel: URI.
        assertEquals("李总 13700000001", ((TextView) me.findViewById(R.id.manager_phone)).getText().toString());
        OnScreen.tap(area);
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000002", dial.getDataString());
        OnScreen.tap(me.findViewById(R.id.manager_phone));
        assertEquals("tel:13700000001", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The rows that open a screen or page of their own, and the guide row that asks for the guide banners. */
    @Test
    public void theOtherRowsOpenTheirScreens() throws Exception {
        logIn();
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("key_home_h5_first_new", false);
        View me = openMe();
        OnScreen.tap(me.findViewById(R.id.linear_recommend));
        assertEquals(RecommendActivity.class.getName(), AppRun.started(main).getComponent().getClassName());
        OnScreen.tap(me.findViewById(R.id.linear_waybill_config));
        assertEquals(BillIdSettingActivity.class.getName(), AppRun.started(main).getComponent().getClassName());
        OnScreen.tap(me.findViewById(R.id.linear_my_wechat_customer));
        // The WeChat customer row and the QR icon each start a page with a fixed load_url.
        assertEquals("https://applet.courier.example/salesman/staff", AppRun.started(main).getStringExtra("load_url"));
        OnScreen.tap(me.findViewById(R.id.iv_qcode));
        assertEquals("https://applet.express.example/APPqrcode", AppRun.started(main).getStringExtra("load_url"));
        OnScreen.tap(me.findViewById(R.id.linear_guide));
        // The guide row must send a banner query of type Guide; request[0] holds each recorded
        // request's path.
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String[] request : server.requests) {
                    if (request[0].contains("bannerTypeCode=Guide")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void changePhoneOpensItsH5PageOnlyForOtherDepartmentTypes() throws Exception {
        logIn();
        // The logged-in user has deptType 0, and the change-phone row is hidden for it.
        assertEquals(View.GONE, openMe().findViewById(R.id.linear_change_phone).getVisibility());
        // The user is round-tripped through JSON with deptType switched to 2; opening the tab
        // again must then show the row.
        String user = GsonHelper.objectToString(BMSApplication.sBMSApplication.getDaoInfoYh());
        BMSApplication.sBMSApplication.setDaoInfoYh(GsonHelper.jsonToClazz(
                user.replace("\"deptType\":0", "\"deptType\":2"), LoginInfoBean.class));
        View row = openMe().findViewById(R.id.linear_change_phone);
        assertEquals(View.VISIBLE, row.getVisibility());
        OnScreen.tap(row);
        Intent page = AppRun.started(main);
        assertEquals(DaJianWebAcNew.class.getName(), page.getComponent().getClassName());
        // The row starts DaJianWebAcNew with the updatePhone URL and the menu code
        // code_phone_change.
        assertEquals("https://h5-portal.example/updatePhone", page.getStringExtra("load_url"));
        assertEquals("code_phone_change", page.getStringExtra("menu_code"));
    }

    @Test
    public void stationWithoutContactPhoneIsCalledOnItsServicePhone() throws Exception {
        logIn();
        // The answer holds only the forward station's name and service phone, with no contact
        // phone and no area principal.
        server.answer("mdpSysOrg/queryLeaderPhone", "{\"success\":true,\"data\":{\"belongForwardName\":\"杭州中转\","
                + "\"belongForwardServicePhone\":\"057188880000\"}}");
        final View me = openMe();
        final TextView station = me.findViewById(R.id.belongForwardContactPhone);
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "057188880000".equals(station.getText().toString());
            }
        });
        // The station block shows and the area principal block hides. Tapping the station number
        // dials the service phone.
        assertEquals(View.VISIBLE, me.findViewById(R.id.belongForward_layout).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.AreaPrincipal_layout).getVisibility());
        OnScreen.tap(station);
        assertEquals("tel:057188880000", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }
}
