/*
 * Covers the settings screen's password change, its choice of network line, and the rows that open
 * other screens. Each test starts from a fresh Staff login, with settings opened through the main
 * screen's Me tab. passwordScreen fills the three password fields and submits. The tests then
 * check the request body Staff recorded, the latest toast and the password kept in the
 * application's DaoInfoYh. The network-line test relies on DomainManager's singleton being cleared
 * in setUp, and the row test checks each row's started intent in order before opening the device
 * list.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.blue.DeviceManagerActivity;
import com.uc56.ucexpress.activitys.other.DeviceActivity;
import com.uc56.ucexpress.activitys.other.DeviceInfoActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.domain.DomainManager;
import com.uc56.ucexpress.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * A9: from settings the staff change their password and pick the network line the app uses; each
 * row opens its screen, and the device list opens a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Used both to script or inspect the password request and to check whether it was sent at all.
     */
    private static final String PASSWORD = "/bms25-main/home/v1/updatePassword.action";
    private Staff staff;
    private SettingActivity settings;

    /**
     * The reflected field name singleton must match DomainManager's static field, or
     * setStaticField fails before any test runs.
     */
    @Before
    public void openSettings() throws Exception {
        // A new process: the line list with its measured delays is a static singleton.
        ReflectionHelpers.setStaticField(DomainManager.class, "singleton", null);
        staff = new Staff().logIn();
        MainActivity main = staff.openMain();
        OnScreen.tap(main.findViewById(R.id.line_myself));
        // The main looper is idled after switching to the Me tab, so the MySelf fragment and its
        // view exist before the settings icon is looked up.
        ShadowLooper.idleMainLooper();
        OnScreen.tap(main.getSupportFragmentManager().findFragmentByTag("MySelf").getView().findViewById(R.id.img_right));
        // started(main) with no class takes the intent the main screen started last.
        settings = AppRun.open(SettingActivity.class, AppRun.started(main));
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    private UpdatePasswordActivity passwordScreen(String old, String fresh, String confirm) throws Exception {
        OnScreen.tap(settings.findViewById(R.id.change_Password));
        UpdatePasswordActivity screen = AppRun.open(UpdatePasswordActivity.class, AppRun.started(settings));
        // The old-password field is tapped before the three fields are set, and the submit button
        // is tapped after them.
        OnScreen.tap(screen.findViewById(R.id.old_password));
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirmNew_password)).setText(confirm);
        OnScreen.tap(screen.findViewById(R.id.ok_updata));
        return screen;
    }

    @Test
    public void aNewPasswordIsSentAndKept() throws Exception {
        final UpdatePasswordActivity screen = passwordScreen(Session.PASSWORD, "abc12345", "abc12345");
        String body = staff.body(PASSWORD);
        // Both passwords go out as MD5Util hashes in the body, while the password kept after
        // success is the plain text abc12345.
        assertTrue(body, body.contains("oldPassword=" + MD5Util.MD5Encode(Session.PASSWORD))
                && body.contains("newPassword=" + MD5Util.MD5Encode("abc12345")));
        // The screen finishes only after the reply is handled, so the test waits for that before
        // checking the toast and the stored password.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(screen.getString(R.string.success_modify_password), ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", BMSApplication.sBMSApplication.getDaoInfoYh().getPassword());
    }

    @Test
    public void aConfirmationThatDiffersIsRefused() throws Exception {
        // The confirmation differs from the new password in its last character.
        UpdatePasswordActivity screen = passwordScreen(Session.PASSWORD, "abc12345", "abc12346");
        // The toast is already there right after the tap, with no looper idle, so this check runs
        // before anything is sent.
        assertEquals(screen.getString(R.string.and_old_password_not_please_input), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // After idling, no password request has been recorded and the screen is still open.
        assertFalse(staff.has(PASSWORD));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() throws Exception {
        // A failed reply with a message: the toast must show that message exactly as the server
        // gave it.
        staff.answers.put(PASSWORD, "{\"success\":false,\"message\":\"原密码错误\"}");
        final UpdatePasswordActivity screen = passwordScreen("wrong1", "abc12345", "abc12345");
        staff.waitFor(PASSWORD);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(screen.isFinishing());
        // The stored password stays the login password, because the change failed.
        assertEquals(Session.PASSWORD, BMSApplication.sBMSApplication.getDaoInfoYh().getPassword());
    }

    @Test
    public void aPickedNetworkLineIsKeptAndUsedForDownloads() throws Exception {
        // A delay of 5 is set for the /bms25-main/ key so that the measured lines have a delay to
        // show.
        staff.delays.put("/bms25-main/", 5L);
        OnScreen.tap(settings.findViewById(R.id.linear_net_line));
        final NetLineActivity lines = AppRun.open(NetLineActivity.class, AppRun.started(settings));
        final RecyclerView rows = lines.findViewById(R.id.netline_recycler);
        // The list fills asynchronously, so the test waits until all three lines are on screen.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() == 3;
            }
        });
        // The first row's delay text must end in ms.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.item_delaytime)).getText().toString().endsWith("ms"));
        // Tapping the second row changes the current-line label, the stored CURRENT_DOMAIN_NET,
        // isMainNet and the download address together.
        OnScreen.tap(rows.getChildAt(1).findViewById(R.id.netline_layout));
        assertEquals("备用1", ((TextView) lines.findViewById(R.id.netline_current)).getText().toString());
        assertEquals("https://app-b.express.example/",
                BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(DomainManager.CURRENT_DOMAIN_NET, ""));
        assertFalse(DomainManager.getSingleton().isMainNet());
        assertEquals("https://download-b.express.example/update/bms/prod/", DomainManager.getSingleton().getAppDownloadUrl());
    }

    @Test
    public void eachRowOpensItsScreenAndTheDeviceListADevice() throws Exception {
        // The device list is answered with a single device, so the first row is that device.
        staff.answers.put("/ympDevice/queryDevices", "{\"success\":true,\"data\":[{\"deviceNumber\":\"P2\",\"deviceModel\":\"M2\","
                + "\"lastLoginTime\":\"2024-01-01 08:00:00\"}]}");
        // rows and screens are parallel arrays: tapping the i-th row must start the i-th screen,
        // so both must keep the same length and order.
        int[] rows = {R.id.Update_the_basics, R.id.crash_Linear, R.id.lin_registration_message, R.id.linear_blue_device, R.id.on_Ysb,
                R.id.versionUpdate, R.id.device_Linear};
        Class<?>[] screens = {UpdateDataBaseActivity.class, CrashListActivity.class, RegistrationMessageActivity.class,
                DeviceManagerActivity.class, AboutActivity.class, UpdateVersionActivity.class, DeviceActivity.class};
        Intent opened = null;
        for (int i = 0; i < rows.length; i++) {
            OnScreen.tap(settings.findViewById(rows[i]));
            // opened is overwritten on each pass and keeps only the last started intent.
            opened = AppRun.started(settings);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // After the loop, opened is DeviceActivity's intent because device_Linear comes last.
        // Reordering the arrays would open a different screen here.
        DeviceActivity devices = AppRun.open(DeviceActivity.class, opened);
        // Tapping the first device's name must start DeviceInfoActivity.
        OnScreen.tap(OnScreen.first(devices.findViewById(R.id.recyclerView), R.id.device_name));
        assertEquals(DeviceInfoActivity.class.getName(), AppRun.started(devices).getComponent().getClassName());
    }
}
