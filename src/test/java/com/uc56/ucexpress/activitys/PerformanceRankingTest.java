/*
 * Opens the ranking screen from the main screen's Me tab, after a Staff login whose answer for
 * queryAchievement is one record. Each test first waits until the pickup page shows that record's
 * count, 35. Tests that switch to the month view or the signing page clear the sent log first, so
 * waitFor returns the new request. Each checks the request's parameters and then the page's values
 * and labels.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.fragments.PerformanceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** B5: the Me tab's ranking shows the staff's pickup figures by day, by month, and the signing page. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceRankingTest {
    private static final String RANKING = "/galaxy-mobile-business/bi/queryAchievement";
    private Staff staff;
    private PerformanceRanking ranking;

    @Before
    public void openFromMe() throws Exception {
        staff = new Staff().logIn();
        staff.answers.put(RANKING, "{\"success\":true,\"data\":{\"records\":[{\"num\":\"35\",\"numRank\":\"3\",\"empNum\":\"120\","
                + "\"qty\":\"30\",\"weight\":\"88.5\",\"proAvgNum\":\"28\",\"allAvgNum\":\"31\",\"currentArray\":\"1,2,3,4,5,6,7\","
                + "\"previousArray\":\"1,1,1,1,1,1,1\"}]}}");
        MainActivity main = staff.openMain();
        OnScreen.tap(main.findViewById(R.id.line_myself));
        // Lets the tab switch run, so the Me fragment is attached before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        OnScreen.tap(main.getSupportFragmentManager().findFragmentByTag("MySelf").getView().findViewById(R.id.linear_my_rank));
        // The rank row starts PerformanceRanking from main; that started intent is opened here.
        ranking = AppRun.open(PerformanceRanking.class, AppRun.started(main));
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    /**
     * Returns the view of the PerformanceFragment whose "type" argument matches, and fails the
     * test if no such page is attached.
     */
    private View page(int type) {
        for (Fragment fragment : ranking.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PerformanceFragment && fragment.getArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Formats the date back days before now with the pattern: back 1 with yyyyMMdd gives
     * yesterday, and back 1 with yyyyMM gives yesterday's month.
     */
    private static String day(int back, String pattern) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, -back);
        return new SimpleDateFormat(pattern).format(at.getTime());
    }

    @Test
    public void theLastSevenDaysOfPickupsAreShownWithTheRank() throws Exception {
        final View pickups = page(PerformanceFragment.TYPE_LAN_PIECE);
        AppRun.untilClock(() -> "35".equals(text(pickups, R.id.sign_piece_count_tv)));
        String asked = staff.waitFor(RANKING);
        // The window runs from seven days back to yesterday. The first date is followed by an
        // encoded comma (%2C), and yesterday ends the value before the next &.
        assertTrue(asked, asked.contains("timeList=" + day(7, "yyyyMMdd") + "%2C") && asked.contains(day(1, "yyyyMMdd") + "&")
                && asked.contains("dayFlag=1") && asked.contains("scanState=1") && asked.contains("empCode=U1001") && asked.contains("orgCode=A01"));
        assertEquals("3", text(pickups, R.id.sign_piece_ranking_tv));
        // The unit is 名/ joined to the record's empNum of 120.
        assertEquals("名/120", text(pickups, R.id.sign_piece_ranking_unit_tv));
        assertEquals("88.5", text(pickups, R.id.sign_piece_weight_tv));
        assertEquals(ranking.getString(R.string.day_lan_piece_count_label), text(pickups, R.id.sign_piece_count_label_tv));
    }

    @Test
    public void theMonthViewAsksForSixMonthsAndComparesWithLastYear() throws Exception {
        final View pickups = page(PerformanceFragment.TYPE_LAN_PIECE);
        AppRun.untilClock(() -> "35".equals(text(pickups, R.id.sign_piece_count_tv)));
        // Clears the log so waitFor returns the month request, not the day request already sent.
        staff.sent.clear();
        OnScreen.tap(pickups.findViewById(R.id.month_dimension_tv));
        AppRun.untilClock(() -> pickups.findViewById(R.id.month_dimension_tv).isSelected());
        String asked = staff.waitFor(RANKING);
        // The month view sends dayFlag=2 and ends its month list with yesterday's month.
        assertTrue(asked, asked.contains("dayFlag=2") && asked.contains(day(1, "yyyyMM") + "&"));
        assertEquals(ranking.getString(R.string.the_same_period_last_year), text(pickups, R.id.chart_last_week_tv));
        assertEquals(ranking.getString(R.string.month_lan_piece_count_label), text(pickups, R.id.sign_piece_count_label_tv));
    }

    @Test
    public void theSigningTabLoadsSigningFiguresWhenChosen() throws Exception {
        final View pickups = page(PerformanceFragment.TYPE_LAN_PIECE);
        AppRun.untilClock(() -> "35".equals(text(pickups, R.id.sign_piece_count_tv)));
        staff.sent.clear();
        OnScreen.tap(ranking.findViewById(R.id.sign_piece_tv));
        final View signs = page(PerformanceFragment.TYPE_SIGN);
        // The signing page loads only once chosen; it also shows 35 because the same answer serves
        // every RANKING request.
        AppRun.untilClock(() -> "35".equals(text(signs, R.id.sign_piece_count_tv)));
        // Signing figures differ from pickups only by scanState=2 instead of 1.
        assertTrue(staff.waitFor(RANKING).contains("scanState=2"));
        assertTrue(ranking.findViewById(R.id.sign_piece_tv).isSelected());
        assertEquals(ranking.getString(R.string.day_sign_piece_count_label), text(signs, R.id.sign_piece_count_label_tv));
    }
}
