/*
 * Tests how functions open. Most tests log in through Staff, which serves canned answers by path.
 * main() opens the main screen lazily, and open() routes a PrivilegeBean through
 * MainOperateUtils.mutualJumpOpenActivity, returning the first explicit intent that the screen
 * started. The home-grid tests tap a cell and check the screen started and the usage record sent.
 * The last test uses Session.atStandIns and Backend, and captures System.err to check how the
 * record's answer was handled.
 */
package com.uc56.ucexpress.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Backend;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianLocationAc;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.config.BMSApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;


/**
 * A5: a function opens from the home grid; MainOperateUtils routes H5 plugins by their route,
 * the group-buy store through a token, and native screens by privilegeName.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFunctionTest {
    /**
     * Prefix of a success answer. Callers append the data and the closing brace.
     */
    private static final String OK = "{\"success\":true,\"data\":";
    private Staff staff;
    private MainActivity main;

    private void logIn() throws Exception {
        // Staff logs in and keeps the canned answers that openMain uses.
        staff = new Staff().logIn();
    }

    @After
    public void stop() throws Exception {
        // staff is null in the test that logs in through Session instead.
        if (staff != null) {
            staff.stop();
        }
    }

    /**
     * In these tests, pluginType 3 marks a routed H5 plugin and 1 a native function. Either may
     * carry null routes.
     */
    private static PrivilegeBean privilege(String code, String name, int pluginType, String routeMain, String routePath) {
        PrivilegeBean bean = new PrivilegeBean();
        bean.privilegeCode = code;
        bean.privilegeName = name;
        bean.pluginType = pluginType;
        bean.pluginRouterMain = routeMain;
        bean.pluginRouterPath = routePath;
        return bean;
    }

    /** Routes the privilege from the main screen and returns the intent of the screen it opens, or null. */
    private Intent open(PrivilegeBean bean) {
        // main() opens the screen first if no test has yet.
        new MainOperateUtils().mutualJumpOpenActivity(bean, main(), null);
        Intent next;
        // Intents without a component are skipped. The first explicit one is returned, and any
        // started after it stay queued.
        while ((next = Shadows.shadowOf(main).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        // Null means the privilege opened no screen.
        return null;
    }

    @Test
    public void aTapOnTheHomeGridOpensItsScreenAndRecordsTheUse() throws Exception {
        logIn();
        String tracking = BMSApplication.sBMSApplication.getString(R.string.new_Waybill_tracking);
        // The privilege answer lists one assigned function, menuType 2, named with the tracking
        // string.
        staff.answers.put("/galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege", OK + "[{\"assignedList\":["
                + "{\"privilegeCode\":\"hpsm\",\"privilegeName\":\"" + tracking + "\",\"menuType\":2}]}]}");
        main = staff.openMain();
        // The grid must have two cells: the assigned function, then the "more" cell.
        RecyclerView grid = Staff.homeGrid(main, 2);
        assertEquals(tracking, ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(main.getString(R.string.main_more), ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        OnScreen.tap(grid.getChildAt(0).findViewById(R.id.rl_item));
        assertEquals(WaybilltrackingActivity.class.getName(), AppRun.started(main).getComponent().getClassName());
        // Opening the function posts a usage record that names it and contains "UCB".
        String record = staff.waitFor("/ympBusinessRecord/add");
        assertTrue(record, record.contains(tracking) && record.contains("UCB"));
    }

    @Test
    public void anH5PluginOpensItsRouteInThePageItsRouteNames() throws Exception {
        logIn();
        // load_url is the route main followed by the route path. The code and title are passed as
        // extras.
        Intent page = open(privilege("gzt", "工作台", 3, "https://h5.example/", "desk"));
        assertEquals(DaJianWebAcNew.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/desk", page.getStringExtra("load_url"));
        assertEquals("gzt", page.getStringExtra("menu_code"));
        assertEquals("工作台", page.getStringExtra("load_title"));
        // A route main containing DajianQcWebAcNew.galaxy_qc opens the QC page, which gets no
        // title.
        Intent qc = open(privilege("qc", "质控", 3, "https://qc.example/" + DajianQcWebAcNew.galaxy_qc + "/", "x"));
        assertEquals(DajianQcWebAcNew.class.getName(), qc.getComponent().getClassName());
        assertNull(qc.getStringExtra("load_title"));
        // This name opens the location page, even though its route has the same form as the first
        // one.
        Intent site = open(privilege("wd", "网点信息采集", 3, "https://h5.example/", "site"));
        assertEquals(DaJianLocationAc.class.getName(), site.getComponent().getClassName());
    }

    @Test
    public void aPluginWithoutARouteFallsBackToItsName() throws Exception {
        logIn();
        // With no route, the tracking name still opens its native screen.
        Intent tracking = open(privilege("x", main().getString(R.string.new_Waybill_tracking), 3, null, null));
        assertEquals(WaybilltrackingActivity.class.getName(), tracking.getComponent().getClassName());
        // An unknown name with no route opens nothing.
        assertNull(open(privilege("y", "没有这个功能", 1, null, null)));
    }

    @Test
    public void cloudCallsNeedAnOpenedIpCallAccount() throws Exception {
        logIn();
        // Without an opened IP-call account, the cloud-call function opens nothing and shows a
        // toast.
        assertNull(open(privilege("yhdh", "云呼电话", 1, null, null)));
        assertEquals("您的账号尚未开通此服务~", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the stand-ins alone: the opening of a function from the home grid is recorded, and the
     * record's answer is read as a success (a failed reply without a message throws in the callback).
     */
    @Test
    public void aFunctionsOpeningIsRecordedAndItsAnswerReadWithoutAFailure() throws Exception {
        // This test logs in through Session.atStandIns, not through Staff.
        main = AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
        RecyclerView grid = main.findViewById(R.id.rv_main);
        // The grid gets its adapter only after the privileges have loaded.
        AppRun.untilClock(() -> grid.getAdapter() != null);
        // Earlier logs are dropped, so the wait below sees only this tap's callback.
        ShadowLog.clear();
        // The real stream is kept so that finally can restore it.
        PrintStream shown = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Anything printed to System.err, such as a stack trace from the callback, is captured
        // here. Auto-flush makes it visible at once.
        System.setErr(new PrintStream(printed, true));
        try {
            OnScreen.tap(OnScreen.withText(grid, R.id.tv_name, "运单跟踪").findViewById(R.id.rl_item));
            AppRun.started(main, WaybilltrackingActivity.class);
            // The LogHelper line shows that the record's answer reached NewHttpCallback.
            AppRun.until(() -> ShadowLog.getLogsForTag("LogHelper").toString().contains("NewHttpCallback->"));
        } finally {
            // System.err is restored even if a wait fails, so later tests print normally.
            System.setErr(shown);
        }
        assertTrue(Backend.running().requests.toString().contains("运单跟踪"));
        // No trace mentioning RespBase.getErrorMessages() was printed, so the answer was not read
        // as a failure.
        assertFalse(printed.toString(), printed.toString().contains("RespBase.getErrorMessages()"));
    }

    private MainActivity main() {
        // The screen is opened on first use only, and reused after that.
        if (main == null) {
            main = staff.openMain();
        }
        return main;
    }
}
