/*
 * Drives the settings screen reached from the main screen's Me tab through six cases. They are:
 * switching to another account of the device, refusing a switch to the current one, the prompt for
 * the account flagged in the reply, deleting an account, logging out, and a 403 on the account
 * list. Most tests log in through Staff, script the account-list reply and open settings with
 * openSettingsFromMe. The first test instead opens the main screen from a launched login and
 * scripts nothing. accounts opens the list dialog and checks its size and its first row, and
 * confirm presses the dialog's OK button. Logging out and the 403 both end at NewLoginActivity
 * with login_41 stored as false.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.config.BMSApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * A8: from the Me tab's settings the staff log out, or switch to another account of this device
 * (through the stand-in servers alone, the seed's other account); the list's other rules and an
 * expired session (403), which sends them back to log in, with scripted answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountTest {
    /**
     * The same path is used to script the account list, to force the 403 and to wait for the
     * request.
     */
    private static final String ACCOUNTS = "/galaxy-mobile-business/mobile/changeAccount/queryAccountList";
    /**
     * Stays null in the test that does not call openSettingsFromMe, which is why stop checks it.
     */
    private Staff staff;
    private SettingActivity settings;

    /** Logs in with scripted answers (the device's account list among them) and opens settings. */
    private void openSettingsFromMe() throws Exception {
        staff = new Staff().logIn();
        // The reply lists a2, then a3 (flagged isDelete, with no userName), then a1, whose login
        // name is Session.ACCOUNT. The list shows a1 first, then a2 and a3, so rows 0, 1 and 2 are
        // a1, a2 and a3 in the tests.
        staff.answers.put(ACCOUNTS, "{\"success\":true,\"data\":{\"code\":0,\"data\":["
                + "{\"id\":\"a2\",\"compCode\":\"C02\",\"loginName\":\"13900000002\",\"userPwd\":\"pw2\",\"userName\":\"李四\"},"
                + "{\"id\":\"a3\",\"compCode\":\"C03\",\"loginName\":\"13900000003\",\"userPwd\":\"pw3\",\"isDelete\":true},"
                + "{\"id\":\"a1\",\"compCode\":\"C01\",\"loginName\":\"" + Session.ACCOUNT + "\",\"userName\":\"张三\"}]}}");
        settings = settingsFrom(staff.openMain());
    }

    /** Opens settings from the Me tab (a guide the main screen opens meanwhile is passed by). */
    private static SettingActivity settingsFrom(MainActivity main) throws Exception {
        // Taps the Me tab, then the settings icon in the fragment tagged MySelf.
        OnScreen.tap(main.findViewById(R.id.line_myself));
        OnScreen.tap(main.getSupportFragmentManager().findFragmentByTag("MySelf").getView().findViewById(R.id.img_right));
        // Passing SettingActivity.class picks the settings intent from among the intents the main
        // screen started.
        return AppRun.open(SettingActivity.class, AppRun.started(main, SettingActivity.class));
    }

    @After
    public void stop() throws Exception {
        if (staff != null) {
            staff.stop();
        }
    }

    /** Opens the account list and returns it, with the number of accounts it holds; the current account comes first. */
    private RecyclerView accounts(int count) throws Exception {
        OnScreen.tap(settings.findViewById(R.id.account_button));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the newest dialog to be showing and to hold pw_recycler, since the
                // list dialog can appear only after the tap is handled.
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest.isShowing() && latest.findViewById(R.id.pw_recycler) != null;
            }
        });
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.pw_recycler);
        // The count includes the current account, so three scripted entries give 3.
        assertEquals(count, rows.getAdapter().getItemCount());
        // Row 0's button must carry the current-account label.
        assertEquals("当前登录", ((TextView) OnScreen.row(rows, 0).findViewById(R.id.item_button)).getText().toString());
        return rows;
    }

    private void confirm() {
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok));
        // Results of the press, such as toasts or follow-up dialogs, are posted to the main
        // looper, so it is idled before callers assert on them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anotherAccountOfTheDeviceOpensTheLoginScreenFilledWithItAndLogsIn() throws Exception {
        // This test does not call openSettingsFromMe, so staff stays null and no account list is
        // scripted. The list it expects has two rows.
        Intent main = Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD);
        settings = settingsFrom(AppRun.open(MainActivity.class, main));
        RecyclerView rows = accounts(2);
        assertEquals("李四", ((TextView) OnScreen.row(rows, 1).findViewById(R.id.item_name)).getText().toString());
        // Picking row 1 and confirming switches accounts: settings finishes and the login screen
        // opens with that account's name and password filled in.
        OnScreen.tap(OnScreen.row(rows, 1));
        confirm();
        NewLoginActivity login = AppRun.open(NewLoginActivity.class, AppRun.started(settings, NewLoginActivity.class));
        assertTrue(settings.isFinishing());
        assertEquals("13900002222", ((TextView) login.findViewById(R.id.user_name)).getText().toString());
        assertEquals("pass456", ((TextView) login.findViewById(R.id.password)).getText().toString());
        // Logging in with the filled values makes that account the one kept in DaoInfoYh.
        AppRun.open(MainActivity.class, Session.atStandIns(login, "13900002222", "pass456"));
        assertEquals("李四", BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
    }

    @Test
    public void theCurrentAccountIsNoSwitch() throws Exception {
        openSettingsFromMe();
        RecyclerView rows = accounts(3);
        // Confirming with no row picked gives the refusal toast, and so does confirming row 0, the
        // current account.
        confirm();
        assertEquals("请选择其他账号切换", ShadowToast.getTextOfLatestToast());
        OnScreen.tap(OnScreen.row(rows, 0));
        confirm();
        assertEquals("请选择其他账号切换", ShadowToast.getTextOfLatestToast());
        // Both refusals leave settings open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void anAccountUnusedFor30DaysMustLogInAgainWithoutItsPassword() throws Exception {
        openSettingsFromMe();
        RecyclerView rows = accounts(3);
        // Row 2 is a3, the entry flagged isDelete in the reply.
        OnScreen.tap(OnScreen.row(rows, 2));
        confirm();
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该账号超30天未登录，为了账号安全，请重新登录", prompt.getContentView().getText().toString());
        // After the prompt, the login screen gets a3's login name as work number and an empty
        // password, even though the reply gave a3 userPwd pw3.
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(NewLoginActivity.class.getName(), AppRun.started(settings).getComponent().getClassName());
        assertEquals("13900000003", BMSApplication.sBMSApplication.getDaoInfoYh().getWorkNum());
        assertEquals("", BMSApplication.sBMSApplication.getDaoInfoYh().getPassword());
    }

    @Test
    public void aDeletedAccountLeavesTheListAndTheServerIsTold() throws Exception {
        openSettingsFromMe();
        RecyclerView rows = accounts(3);
        // The row's item_button, not the row itself, starts the deletion of a2.
        OnScreen.tap(OnScreen.row(rows, 1).findViewById(R.id.item_button));
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        // The removeAccount body must name a2, and the list drops from 3 to 2 rows.
        assertTrue(staff.waitFor("/galaxy-mobile-business/mobile/changeAccount/removeAccount").contains("accountId=a2"));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() throws Exception {
        openSettingsFromMe();
        OnScreen.tap(settings.findViewById(R.id.Write_off));
        assertEquals(NewLoginActivity.class.getName(), AppRun.started(settings).getComponent().getClassName());
        // getValue defaults to true, so false here means the app stored false under login_41, not
        // that the key is missing.
        assertFalse(BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("login_41", true));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLogIn() throws Exception {
        openSettingsFromMe();
        // From now on the account-list path answers with status 403.
        staff.codes.put(ACCOUNTS, 403);
        OnScreen.tap(settings.findViewById(R.id.account_button));
        // Waiting for the request first ensures the 403 was sent before the test looks for the
        // expiry dialog.
        staff.waitFor(ACCOUNTS);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                // contentEquals compares against the dialog's CharSequence content without
                // converting it first.
                return latest instanceof MaterialDialog && latest.isShowing()
                        && "您的登录信息已失效，请重新登录".contentEquals(((MaterialDialog) latest).getContentView().getText());
            }
        });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        // The dialog's NEUTRAL button leads to login, and login_41 is stored false as in a normal
        // logout.
        assertEquals(NewLoginActivity.class.getName(), AppRun.started(settings).getComponent().getClassName());
        assertFalse(BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("login_41", true));
    }
}
