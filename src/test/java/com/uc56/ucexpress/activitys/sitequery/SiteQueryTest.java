/*
 * Drives SiteQueryActivity's outlet page against canned answers that Served records. query() opens
 * the screen and waits for the switch dictionary. It then slides to the outlet page, returns
 * outlet B02 as the outlet list's result and taps query. The dictionary answer set before start()
 * decides the path. With town_fee_swtich_flag open for biz source 1, the delivery-zone and limit
 * services are asked. With a value naming another company, the older destination-outlet lookup is
 * used instead. A last test opens DestinationSiteDetailActivity directly with a prepared bean.
 */
package com.uc56.ucexpress.activitys.sitequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Shown;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.DestinationSiteDetailActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.beans.base.okgo.DeptDetailBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/** G2: the destination outlet of a chosen outlet is looked up, with its delivery zone and limits. */
@RunWith(RobolectricTestRunner.class)
public class SiteQueryTest {
    /**
     * Switch dictionary; each test sets its answer before served.start().
     */
    private static final String SWITCHES = "/galaxy-mobile-business/dictionary/queryBatchDistValues";
    private static final String ZONE = "/galaxy-gis-business/gisService/getDeliveryZone";
    private static final String LIMIT = "/galaxy-waybillconfig-business/waybill/rateLimit/checkLimitDept";
    private static final String OLD = "/galaxy-mobile-business/destinationDept/queryDestinationDeptByHCode";
    private Served served;
    private SiteQueryActivity screen;

    @Before
    public void setUp() throws Exception {
        // Logs in at biz source one, the value that the outlet list intent and the zone request
        // carry.
        Staff.logInAtBizSourceOne();
        // Answers shared by every test; SWITCHES is left for each test to set, since it chooses
        // the path.
        served = new Served()
                .answer(LIMIT, "{\"success\":true,\"data\":{\"message\":\"该网点今日限流\"}}")
                .answer(ZONE, "{\"success\":true,\"data\":{\"contactPhone\":\"021-5550001\",\"undeliveryAreaZone\":\"东区不派送\","
                        + "\"appendDescList\":[{\"fullAddress\":\"终点镇\",\"fee\":\"5\"}]}}")
                .answer(OLD, "{\"success\":true,\"data\":[{\"deptCode\":\"B02\",\"deptName\":\"终点网点\",\"detailAddress\":\"终点路1号\","
                        + "\"contactPhone\":\"021-5550002\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    /** Picks outlet B02 in the outlet list and asks for its destination outlet. */
    private void query() throws Exception {
        screen = AppRun.open(SiteQueryActivity.class, new Intent(RuntimeEnvironment.getApplication(), SiteQueryActivity.class));
        // Waits for the dictionary request naming ywt_tsqyjs, so the switch values are in before
        // the screen is used.
        served.awaitAsked(SWITCHES, "ywt_tsqyjs");
        // Starts the pager moving to the outlet page.
        OnScreen.tap(screen.findViewById(R.id.tab_right));
        // The pager slides to the outlet page frame by frame; Robolectric draws no frames, so each is stepped here.
        View pages = screen.findViewById(R.id.view_pager);
        AppRun.untilClock(() -> {
            pages.computeScroll();
            // The pager is on the second page once it has scrolled one full width.
            return pages.getScrollX() == pages.getWidth();
        });
        OnScreen.tap(screen.findViewById(R.id.tv_dept));
        // The outlet list is started with bizSource 1.
        Intent list = AppRun.started(screen);
        assertEquals(1, list.getIntExtra("bizSource", 0));
        DeptBean dept = new DeptBean();
        dept.deptCode = "B02";
        dept.deptName = "终点网点";
        // compCode C02 is not the C03 that the second test's switch value names.
        dept.compCode = "C02";
        // Hands the chosen outlet back as the list's result.
        Shadows.shadowOf(screen).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra(SendMechNameActivity.CHOOSEPART, dept));
        assertEquals("终点网点", ((TextView) screen.findViewById(R.id.tv_dept)).getText().toString());
        // Sends the query for B02.
        OnScreen.tap(sitePage().findViewById(R.id.query));
    }

    /** The outlet page of the two (the address page has a query button too). */
    private View sitePage() {
        // The outlet page is the child holding pw_recycler; if no child holds it, the test fails.
        ViewGroup pages = (ViewGroup) screen.findViewById(R.id.view_pager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(R.id.pw_recycler) != null) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no outlet page");
    }

    @Test
    public void theDestinationsDeliveryZoneAndItsLimitAreShown() throws Exception {
        served.answer(SWITCHES, "{\"success\":true,\"data\":{\"ywt_tsqyjs\":{\"1\":\"1\"},\"town_fee_swtich_flag\":{\"1\":\"open\"}}}").start();
        query();
        // The limit service's message is shown in a dialog.
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return Shown.dialog().contains("该网点今日限流");
            }
        });
        String zone = served.awaitAsked(ZONE, "B02");
        // The zone request body is JSON naming B02, biz source 1 and abType 1.
        assertTrue(zone, zone.contains("\"deptCode\":\"B02\"") && zone.contains("\"bizSource\":\"1\"") && zone.contains("\"abType\":\"1\""));
        String limit = served.last(LIMIT);
        // The limit check sends query parameters going from zone A01 to B02.
        assertTrue(limit, limit.contains("sourceZoneCode=A01") && limit.contains("destZoneCode=B02") && limit.contains("dataSourceType=3"));
        final RecyclerView rows = (RecyclerView) screen.findViewById(R.id.pw_recycler);
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // The first zone row shows the zone's contact phone, not the outlet's.
        String shown = Shown.texts(OnScreen.row(rows, 0));
        assertTrue(shown, shown.contains("021-5550001"));
    }

    @Test
    public void anOutletTheZoneSwitchDoesNotNameGetsTheOutletInformation() throws Exception {
        // C03 does not name the chosen outlet's company, C02.
        served.answer(SWITCHES, "{\"success\":true,\"data\":{\"ywt_tsqyjs\":{\"1\":\"1\"},\"town_fee_swtich_flag\":{\"1\":\"C03\"}}}").start();
        query();
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return "终点路1号".equals(((TextView) screen.findViewById(R.id.dept_address)).getText().toString());
            }
        });
        // The address and phone come from the older destination-outlet lookup, asked for B02; the
        // zone service was never asked.
        assertEquals("021-5550002", ((TextView) screen.findViewById(R.id.dept_phone)).getText().toString());
        assertTrue(served.last(OLD).contains("deptCode=B02"));
        assertTrue(served.asked(ZONE).isEmpty());
    }

    /** An outlet's detail with a single start attribute (no comma) shows that attribute. */
    @Test
    public void aSingleAttributeOfTheOutletIsShown() throws Exception {
        // Starts with the shared answers only; this screen is opened directly.
        served.start();
        DeptDetailBean.DeptDetail detail = new DeptDetailBean.DeptDetail();
        detail.setDeptName("终点网点");
        detail.setDeptBizSource(1);
        detail.setStartAttribute1("可派送");
        DeptDetailBean bean = new DeptDetailBean();
        bean.setData(detail);
        // The bean reaches the detail screen as an intent extra.
        Activity shown = AppRun.open(DestinationSiteDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DestinationSiteDetailActivity.class)
                .putExtra(DestinationSiteDetailActivity.RESPDATADESTINATIONSITEDETAIL, bean));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.layout_startAttribute1).getVisibility());
        // One attribute without a comma gives one list item.
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.recyclerView_startAttribute1)).getAdapter().getItemCount());
    }
}
