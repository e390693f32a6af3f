/*
 * Exercises do-not-disturb periods from the screens down to the push code. open() logs in and
 * walks from the main screen's self tab to the switches screen and then to the periods screen,
 * which every test uses. addPeriod() adds a period by the title-bar icon and sets start and end on
 * TimeSelectActivity. It then hands that screen's result back to the periods screen, after which
 * the period is in PushPresenter's list. The tests read that list and ask PushPresenter whether
 * given times today are quiet, which depends on the switch and on each period's checked state.
 */
package com.uc56.ucexpress.activitys.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.beans.other.DisturbTime;
import com.uc56.ucexpress.presenter.PushPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A10: do-not-disturb periods picked on the time screens (reached from the period text of the
 * switches screen, which then shows the period) are kept, and with the switch on the push code
 * finds a time inside a period (across midnight) quiet and one outside not.
 */
@RunWith(RobolectricTestRunner.class)
public class DisturbTimeTest {
    /**
     * Logged-in session; stop() ends it after each test.
     */
    private Staff staff;
    private SwitchPermissionActivity switches;
    private DisturbTimeSettingActivity periods;

    @Before
    public void open() throws Exception {
        staff = new Staff().logIn();
        MainActivity main = staff.openMain();
        OnScreen.tap(main.findViewById(R.id.line_myself));
        // The self page is a fragment tagged MySelf, and its switch-permission row opens the
        // switches screen.
        OnScreen.tap(main.getSupportFragmentManager().findFragmentByTag("MySelf").getView().findViewById(R.id.linear_switch_permission));
        switches = AtWork.next(main, SwitchPermissionActivity.class);
        // The period text on the switches screen opens the periods screen.
        OnScreen.tap(switches.findViewById(R.id.disturb_time_tv));
        periods = AtWork.next(switches, DisturbTimeSettingActivity.class);
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    private void pick(final TimeSelectActivity screen, int field, int hour, int minute) {
        // Taps the start or end field, then the picker, before setting hour and minute.
        OnScreen.tap(screen.findViewById(field));
        TimePicker picker = screen.findViewById(R.id.tv_date_picker);
        OnScreen.tap(picker);
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    /** Adds a period through the title bar's add icon and the time screen. */
    private void addPeriod(int startHour, int startMinute, int endHour, int endMinute) throws Exception {
        OnScreen.tap(periods.getTitleBar().getRightImageView());
        // Kept so the time screen's result can be delivered against this request.
        Intent opened = AppRun.started(periods);
        final TimeSelectActivity screen = AppRun.open(TimeSelectActivity.class, opened);
        pick(screen, R.id.tv_date_startDay, startHour, startMinute);
        pick(screen, R.id.tv_date_endDay, endHour, endMinute);
        // The title bar's right text confirms the period and finishes the time screen.
        OnScreen.tap(screen.getTitleBar().getRightTextView());
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // The time screen's result is passed to the periods screen by hand, since the two are
        // opened separately.
        Shadows.shadowOf(periods).receiveResult(opened, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());
    }

    /**
     * Today's date at hour:minute; seconds and milliseconds keep the current values.
     */
    private static long today(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        return at.getTimeInMillis();
    }

    @Test
    public void aPeriodAcrossMidnightIsKeptAndKeepsPushesQuiet() throws Exception {
        // 22:00 to 07:30 runs across midnight.
        addPeriod(22, 0, 7, 30);
        List<DisturbTime> kept = PushPresenter.getInstance().getTimeList();
        assertEquals(1, kept.size());
        assertEquals("22:00", kept.get(0).getStartTime());
        assertEquals("07:30", kept.get(0).getEndTime());
        // A new period starts checked.
        assertTrue(kept.get(0).getSelected());
        // 23:30 is not yet quiet, because the do-not-disturb switch is still off.
        assertFalse(PushPresenter.getInstance().isInNotDisturbTime(today(23, 30)));
        OnScreen.tap(periods.getTitleBar().getLeftImageView());
        // Going back returns the periods screen's result to the switches screen, which then shows
        // the period.
        AtWork.returnResult(switches, periods);
        assertEquals("22:00--07:30", ((TextView) switches.findViewById(R.id.disturb_time_tv)).getText().toString());
        // With the switch on, the period applies: 23:30 and 05:00 fall inside it on either side of
        // midnight, and 12:00 does not.
        OnScreen.tap(switches.findViewById(R.id.cb_not_disturb));
        assertTrue(PushPresenter.getInstance().isInNotDisturbTime(today(23, 30)));
        assertTrue(PushPresenter.getInstance().isInNotDisturbTime(today(5, 0)));
        assertFalse(PushPresenter.getInstance().isInNotDisturbTime(today(12, 0)));
    }

    @Test
    public void aFourthPeriodIsRefused() throws Exception {
        addPeriod(1, 0, 2, 0);
        addPeriod(3, 0, 4, 0);
        addPeriod(5, 0, 6, 0);
        // With three periods kept, the add icon gives the limit toast, and the list stays at
        // three.
        OnScreen.tap(periods.getTitleBar().getRightImageView());
        assertEquals("免打扰时间段设置已达上限3个，不可添加", ShadowToast.getTextOfLatestToast());
        assertEquals(3, PushPresenter.getInstance().getTimeList().size());
    }

    @Test
    public void anUncheckedPeriodNoLongerApplies() throws Exception {
        // Turns the switch on directly, so the period applies as soon as it is added.
        PushPresenter.getInstance().setNotDisturbSwitch(true);
        addPeriod(12, 0, 13, 0);
        assertTrue(PushPresenter.getInstance().isInNotDisturbTime(today(12, 30)));
        final RecyclerView rows = periods.findViewById(R.id.recyclerView);
        // Waits until the list shows its one row.
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() == 1;
            }
        });
        // Unchecking the row's box deselects the period in PushPresenter, so 12:30 is no longer
        // quiet.
        OnScreen.tap(rows.getChildAt(0).findViewById(R.id.cb_voice_broadcast));
        assertFalse(PushPresenter.getInstance().getTimeList().get(0).getSelected());
        assertFalse(PushPresenter.getInstance().isInNotDisturbTime(today(12, 30)));
    }
}
