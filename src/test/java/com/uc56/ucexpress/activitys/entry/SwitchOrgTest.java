/*
 * Checks switching outlet or part-time post from the home screen's avatar. logIn logs the staff in
 * and serves a two-entry part-time list whose second entry carries contract K9. openFromTheAvatar
 * opens the main screen, taps the avatar, opens the screen that was started and waits for the list
 * request. The tests either pick row 1 and submit, or load a one-entry list. The outcomes are a
 * changed login, a hidden picker, or a refused change that keeps department A01. Answers put into
 * staff.answers before openFromTheAvatar decide what the screens receive.
 */
package com.uc56.ucexpress.activitys.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A7: the staff switch to another outlet or part-time post from the home avatar and come back logged in there. */
@RunWith(RobolectricTestRunner.class)
public class SwitchOrgTest {
    /**
     * Prefix of a success body; each answer appends its data and the closing brace.
     */
    private static final String OK = "{\"success\":true,\"data\":";
    private static final String PARTS = "/galaxy-user-business/user/yhUser/queryUserPartTimeInfo";
    private static final String CHANGE = "/galaxy-user-business/sys/user/changeCurrentUser";
    private Staff staff;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        staff = new Staff().logIn();
        // Default list: row 0 is the current outlet A01, and row 1 is B02 with contract K9, the
        // row the tests pick.
        staff.answers.put(PARTS, OK + "[{\"siteCode\":\"A01\",\"compCode\":\"C01\",\"sectionName\":\"测试网点\",\"sectionCode\":\"A01\"},"
                + "{\"siteCode\":\"B02\",\"compCode\":\"C01\",\"sectionName\":\"第二网点\",\"sectionCode\":\"B02\","
                + "\"contractCode\":\"K9\",\"contractName\":\"承包区九\"}]}");
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    /**
     * Call only after the test's answers are set, because the screens request them while opening.
     */
    private SwitchOrg openFromTheAvatar() throws Exception {
        main = staff.openMain();
        OnScreen.tap(main.findViewById(R.id.img_avatar));
        SwitchOrg screen = AppRun.open(SwitchOrg.class, AppRun.started(main));
        staff.waitFor(PARTS);
        return screen;
    }

    /**
     * Waits for exactly two bound rows, matching the default list, before returning child i.
     */
    private View row(SwitchOrg screen, int i) throws Exception {
        final RecyclerView rows = screen.findViewById(R.id.recyclerView);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() == 2;
            }
        });
        return rows.getChildAt(i);
    }

    @Test
    public void aPickedOutletBecomesTheLoginAndTheMainScreenReopens() throws Exception {
        // After the switch the app fetches the current user; this answer places the user in B02
        // with contractor K9, which the assertions read back.
        staff.answers.put("/galaxy-user-business/api/userDept/getCurrentUser", OK + "{\"userCode\":\"U1001\",\"deptCode\":\"B02\","
                + "\"deptName\":\"第二网点\",\"userName\":\"张三\",\"compCode\":\"C01\",\"userMap\":{\"contractorOrgCode\":\"K9\",\"opBizSource\":\"1\"}}}");
        final SwitchOrg screen = openFromTheAvatar();
        OnScreen.tap(row(screen, 1));
        OnScreen.tap(screen.findViewById(R.id.submit));
        String change = staff.waitFor(CHANGE);
        // The change request must carry row 1's company, department and contract, plus version=1.
        assertTrue(change, change.contains("companyCode=C01") && change.contains("deptCode=B02")
                && change.contains("contractCode=K9") && change.contains("version=1"));
        assertEquals(MainActivity.class.getName(), AppRun.started(screen).getComponent().getClassName());
        // On success the switch screen starts MainActivity and finishes itself.
        assertTrue(screen.isFinishing());
        LoginInfoBean user = BMSApplication.sBMSApplication.getDaoInfoYh();
        assertEquals("B02", user.getDeptCode());
        // The contractor name appears only in the picked part-time row, not in the getCurrentUser
        // answer, so this checks the row's name is kept.
        assertEquals("承包区九", user.getUserMap().getContractorOrgName());
        assertEquals(Session.ACCOUNT, user.getWorkNum());
        // The picked site is saved under "site_code" joined with the user code, here
        // "site_codeU1001".
        assertEquals("B02", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("site_codeU1001", ""));
        // The device login sent afterwards carries the new department.
        assertTrue(staff.body("/galaxy-sso-business/devicesLogin").contains("\"deptCode\":\"B02\""));
    }

    @Test
    public void withOneOutletThereIsNothingToSwitch() throws Exception {
        // Replaces the default with a single entry, so there is nothing to switch to.
        staff.answers.put(PARTS, OK + "[{\"siteCode\":\"A01\",\"compCode\":\"C01\",\"sectionName\":\"测试网点\"}]}");
        final SwitchOrg screen = openFromTheAvatar();
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.recyclerView).getVisibility() == View.GONE;
            }
        });
        // With one outlet, the list is hidden, a note is shown and submit is removed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_note).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void aRefusedSwitchShowsTheServersMessageAndKeepsTheLogin() throws Exception {
        // A failing change answer; its message must reach the user as a toast.
        staff.answers.put(CHANGE, "{\"success\":false,\"message\":\"无此机构权限\"}");
        SwitchOrg screen = openFromTheAvatar();
        OnScreen.tap(row(screen, 1));
        OnScreen.tap(screen.findViewById(R.id.submit));
        staff.waitFor(CHANGE);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "无此机构权限".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(screen.isFinishing());
        // The stored login keeps the original department A01.
        assertEquals("A01", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
    }
}
