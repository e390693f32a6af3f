/*
 * Drives the switches screen through the Me tab of a logged-in main screen and checks what each
 * switch does. Each test puts canned replies for server paths into staff.answers before
 * openSwitches, because the screen asks for its dict lists and the freight switch's state as it
 * opens. openSwitches must come first in a test because it sets main, which meRow reads. meRow is
 * used again later to reach settings and to reopen the switches screen. The crash-switch test
 * checks that its choice outlives the screen by reading it back from settings and from a second
 * switches screen.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * A10: the switches screen from the Me tab saves the outlet's freight switch on the server and
 * the device switches in its preferences, where the code that reads them finds them; rows show
 * by job.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchPermissionTest {
    /**
     * Prefix of a successful reply; each use appends the data value and the closing brace, so OK +
     * "true}" makes a reply whose data is true.
     */
    private static final String OK = "{\"success\":true,\"data\":";
    /**
     * Ends in dictCode=, so appending a code such as ysb_yfxg gives the exact path the screen
     * requests for that list.
     */
    private static final String DICT = "/galaxy-basedict-business/api/dict/queryDict?dictCode=";
    private Staff staff;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        staff = new Staff().logIn();
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    /**
     * Taps the Me tab and idles the main looper so the fragment tagged MySelf is attached before
     * the row is looked up in it; main must already be set by openSwitches.
     */
    private View meRow(int id) {
        OnScreen.tap(main.findViewById(R.id.line_myself));
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag("MySelf").getView().findViewById(id);
    }

    /**
     * Opens the main screen and taps the switches row on the Me tab, then opens the activity that
     * tap started, so the screen is reached the way a user reaches it.
     */
    private SwitchPermissionActivity openSwitches() throws Exception {
        main = staff.openMain();
        OnScreen.tap(meRow(R.id.linear_switch_permission));
        return AppRun.open(SwitchPermissionActivity.class, AppRun.started(main));
    }

    @Test
    public void theOutletsFreightSwitchIsSavedOnTheServer() throws Exception {
        // J01 is in the freight-switch job list here and the row stays, while in rowsShowByJob the
        // same list without J01 hides the row, so the row follows whether the list names the
        // logged-in staff's job.
        staff.answers.put(DICT + "ysb_yfxg", OK + "[{\"dictValue\":\"J01\"}]}");
        // The server reports the switch as on, which the screen shows as a selected checkbox.
        staff.answers.put("/galaxy-mobile-business/ucb/sysParam/query", OK + "true}");
        final SwitchPermissionActivity screen = openSwitches();
        // Waits until the server's true has reached the checkbox before anything is checked.
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.cb_freight_switch).isSelected();
            }
        });
        // The state query is made for outlet A01, the logged-in staff's outlet.
        assertTrue(staff.waitFor("/galaxy-mobile-business/ucb/sysParam/query").contains("orgCode=A01"));
        OnScreen.tap(screen.findViewById(R.id.cb_freight_switch));
        // Tapping the switch sends a save whose body names the outlet and carries switchValue 1,
        // after which the checkbox shows unselected.
        JSONObject saved = new JSONObject(staff.body("/galaxy-mobile-business/ucb/sysParam/save"));
        assertEquals("A01", saved.getString("orgCode"));
        assertEquals("1", saved.getString("switchValue"));
        assertFalse(screen.findViewById(R.id.cb_freight_switch).isSelected());
        // The toast follows the save reply, so it is waited for rather than read at once.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "开关保存成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void rowsShowByJob() throws Exception {
        // The order-voice list holds J01 among other jobs, so its row shows; the freight list
        // holds only J07, so that row is gone.
        staff.answers.put(DICT + "order_message_push_task", OK + "[{\"dictValue\":\"J07\"},{\"dictValue\":\"J01\"}]}");
        staff.answers.put(DICT + "ysb_yfxg", OK + "[{\"dictValue\":\"J07\"}]}");
        final SwitchPermissionActivity screen = openSwitches();
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.layout_order_voice).getVisibility() == View.VISIBLE
                        && screen.findViewById(R.id.freight_switch_layout).getVisibility() == View.GONE;
            }
        });
        // With the freight row hidden the switch's state is never asked for, so no sysParam query
        // reaches the server.
        assertFalse(staff.has("/galaxy-mobile-business/ucb/sysParam/query"));
    }

    @Test
    public void theCrashSwitchDecidesWhetherSettingsListCrashFiles() throws Exception {
        SwitchPermissionActivity screen = openSwitches();
        // No answers are set in this test, so the crash switch starts selected without any server
        // reply.
        assertTrue(screen.findViewById(R.id.cb_collect_crash).isSelected());
        OnScreen.tap(screen.findViewById(R.id.cb_collect_crash));
        assertFalse(screen.findViewById(R.id.cb_collect_crash).isSelected());
        // Turning it off also puts the collect_crash_data_note text in the intro line.
        assertEquals(screen.getString(R.string.collect_crash_data_note),
                ((android.widget.TextView) screen.findViewById(R.id.tv_intro)).getText().toString());
        // img_right on the Me tab opens settings, where the crash files row stays hidden while the
        // switch is off.
        OnScreen.tap(meRow(R.id.img_right));
        SettingActivity settings = AppRun.open(SettingActivity.class, AppRun.started(main));
        assertEquals(View.GONE, settings.findViewById(R.id.crash_Linear).getVisibility());
        // A second switches screen, opened again from the Me tab, reads the switch back as off.
        OnScreen.tap(meRow(R.id.linear_switch_permission));
        SwitchPermissionActivity again = AppRun.open(SwitchPermissionActivity.class, AppRun.started(main));
        assertFalse(again.findViewById(R.id.cb_collect_crash).isSelected());
    }
}
