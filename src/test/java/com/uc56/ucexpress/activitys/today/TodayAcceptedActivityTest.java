/*
 * Robolectric tests of the screen that lists today's collected or signed waybills, run against a
 * LocalServer that serves the canned answers held in a WaybillDesk. Each test scripts answers,
 * opens the screen through open() with a page type, and waits for the request the screen sent. It
 * then checks that request's query parameters, the rows bound into the RecyclerView, the toasts
 * shown and the next activity started. The desk is the state shared between a test and the server:
 * answers a test adds after setup are in place before the screen is opened, and clear() empties
 * the recorded requests so the next await sees only a later request.
 */
package com.uc56.ucexpress.activitys.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.Areas;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.beans.waybill.WayBillBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** C8: the waybills collected or signed today at this outlet, and a collected one opened for change. */
@RunWith(RobolectricTestRunner.class)
public class TodayAcceptedActivityTest {
    /**
     * A one-page, one-record answer for the list endpoint. Tests build variants from it with
     * String.replace, for example setting totalPage to 2 or inserting address fields before
     * "sender". Those replacements must match this text exactly, so a change to field order or
     * spacing here breaks them.
     */
    static final String ROW = "{\"success\":true,\"data\":{\"totalPage\":1,\"totalRecord\":1,\"records\":[{\"waybillNo\":\"880000000017\","
            + "\"sender\":\"李四\",\"consignee\":\"王五\",\"quantity\":1,\"waybillStatus\":1,\"sourceZoneCode\":\"A01\",\"destZoneCode\":\"B02\"}]}}";
    /**
     * Holds the canned answer for each path and records the request each path received; await(),
     * body() and clear() read or reset those records.
     */
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    /**
     * The order matters: the session is logged in first, then the default list answer is set, and
     * only then is the server started over the desk, so any screen opened in a test finds both a
     * user and an answer.
     */
    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        desk.answer("/ucb/queryCollectByPage", ROW);
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        // Stops this test's server so the next test can start its own.
        server.stop();
    }

    /**
     * Page type 0 asks for the collected list (searchType=1, source zone) and 1 asks for the
     * signed list (searchType=2, destination zone), as the tests below check.
     */
    private static TodayAcceptedActivity open(int pageType) {
        Intent intent = new Intent();
        intent.putExtra("pageType", pageType);
        return AppRun.open(TodayAcceptedActivity.class, intent);
    }

    /**
     * Builds the waybill-extend answer for waybill 880000000017 with the given status; the tests
     * use 1 for a waybill that may be changed and 4 for one that may not.
     */
    private static String waybill(int status) {
        return "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":880000000017,\"waybillStatus\":" + status
                + ",\"waybillType\":1,\"createrTime\":\"2026-12-01 08:00:00\",\"consignee\":\"王五\"}]}}";
    }

    @Test
    public void theDaysCollectedWaybillsAreListedAndOneIsOpenedForChange() throws Exception {
        // Status 1 lets the modify tap go on to fetch the waybill list and open the change screen.
        desk.answer("/waybill/queryWybillExtendVoByWaybillNoArray", waybill(1));
        desk.answer("/sys/waybill/queryWaybillList", "{\"success\":true,\"data\":{\"records\":[{\"waybillNo\":880000000017,"
                + "\"applyAuditStatus\":0,\"insuranceAmount\":500}]}}");
        TodayAcceptedActivity screen = open(0);
        // Blocks until the screen has sent the list request and returns its query, which also
        // serves as the assertion message.
        String query = desk.await("/ucb/queryCollectByPage");
        assertTrue(query, query.contains("searchType=1") && query.contains("sourceZoneCode=A01") && query.contains("currentPage=1"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View row = OnScreen.withText(list, R.id.waybillcodeTv, "880000000017");
        // The row shows the consignee's name masked, not in full.
        assertEquals("收件人：王**", ((TextView) row.findViewById(R.id.tv_receive)).getText().toString());
        OnScreen.tap(row.findViewById(R.id.txt_modify));
        // Tapping modify first looks the waybill up by number, and only then starts
        // ModifyOrderActivity with the looked-up bean.
        assertTrue(desk.await("/sys/waybill/queryWaybillList").contains("waybillNoArr=880000000017"));
        Intent modify = AppRun.started(screen);
        assertEquals(ModifyOrderActivity.class.getName(), modify.getComponent().getClassName());
        WayBillBean bean = (WayBillBean) modify.getSerializableExtra("key_data");
        assertEquals(Long.valueOf(880000000017L), bean.getWaybillNo());
        // compareTo is used rather than equals, so 500 matches the bean's amount whatever its
        // scale, for example 500.00.
        assertEquals(0, new java.math.BigDecimal(500).compareTo(bean.getInsuranceAmount()));
    }

    @Test
    public void anAddressCodeWhoseParentIsNotInTheAreaTableShowsItsOwnName() throws Exception {
        // Seeds the area table that the row's address codes are resolved against; the assertions
        // below check only the start of each address line.
        Areas.seed();
        // Adds send and receive address codes and a sender address to the one record, inserted
        // just before its "sender" field.
        desk.answer("/ucb/queryCollectByPage", ROW.replace("\"sender\":", "\"sendAddressCode\":\"110000\",\"senderAddress\":\"东四北大街1号\","
                + "\"consigneeAddressCode\":\"310000\",\"sender\":"));
        TodayAcceptedActivity screen = open(0);
        View row = OnScreen.withText((RecyclerView) screen.findViewById(R.id.recyclerView), R.id.waybillcodeTv, "880000000017");
        assertTrue(((TextView) row.findViewById(R.id.sendaddressTv)).getText().toString().startsWith("寄件地址：北京"));
        assertTrue(((TextView) row.findViewById(R.id.tv_receive_address)).getText().toString().startsWith("收件地址：上海"));
    }

    @Test
    public void aWaybillOutForDeliveryCannotBeChanged() throws Exception {
        // Status 4 must stop the change before any lookup, so the test waits for the refusal toast
        // and then checks that the waybill-list path was never asked.
        desk.answer("/waybill/queryWybillExtendVoByWaybillNoArray", waybill(4));
        TodayAcceptedActivity screen = open(0);
        OnScreen.tap(OnScreen.withText((RecyclerView) screen.findViewById(R.id.recyclerView), R.id.waybillcodeTv, "880000000017")
                .findViewById(R.id.txt_modify));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "运单状态为：派送中或已签收, 不支持改单".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A null body means no request reached that path.
        assertEquals(null, desk.body("/sys/waybill/queryWaybillList"));
    }

    @Test
    public void theListIsFilteredByPaymentAndCollection() throws Exception {
        TodayAcceptedActivity screen = open(0);
        // Waits for the first load's row so that clearing the desk below cannot race with the
        // initial request.
        OnScreen.withText((RecyclerView) screen.findViewById(R.id.recyclerView), R.id.waybillcodeTv, "880000000017");
        OnScreen.tap(screen.findViewById(R.id.tv_select));
        View filter = OnScreen.popupWith(R.id.sure_btn).getContentView();
        OnScreen.tap(filter.findViewById(R.id.Topay));
        OnScreen.tap(filter.findViewById(R.id.collectTv));
        // Cleared after the filter choices and before confirming, so the awaited query is the
        // filtered reload and not the first load.
        desk.clear();
        OnScreen.tap(filter.findViewById(R.id.sure_btn));
        String query = desk.await("/ucb/queryCollectByPage");
        // Choosing to-pay and collection sends paymentType=2 and ct02Sign=1, and leaves ct04Sign
        // out of the query.
        assertTrue(query, query.contains("paymentType=2") && query.contains("ct02Sign=1") && !query.contains("ct04Sign"));
    }

    @Test
    public void theDaysSignedWaybillsAreAskedForByDestination() throws Exception {
        TodayAcceptedActivity screen = open(1);
        String query = desk.await("/ucb/queryCollectByPage");
        // The signed list is asked for by destination zone only; no source zone may appear.
        assertTrue(query, query.contains("searchType=2") && query.contains("destZoneCode=A01") && !query.contains("sourceZoneCode"));
        View row = OnScreen.withText((RecyclerView) screen.findViewById(R.id.recyclerView), R.id.waybillcodeTv, "880000000017");
        // On the signed list the row's bottom icon bar, which holds the modify action on the
        // collected list, is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.linear_bottom_icons).getVisibility());
    }

    @Test
    public void theBridgesSignedListCountsTheDaysSignatures() throws Exception {
        // Two records on one page; the screen's piece count is expected to read 2.
        desk.answer("/dispatch/querySignListByAppPage", "{\"success\":true,\"data\":{\"totalPage\":1,\"totalRecord\":2,"
                + "\"records\":[{\"waybillNo\":\"880000000017\"},{\"waybillNo\":\"880000000025\"}]}}");
        final TodaySignedActivity screen = AppRun.open(TodaySignedActivity.class, new Intent());
        String query = desk.await("/dispatch/querySignListByAppPage");
        // The signed screen uses its own endpoint, paged from 1, filtered by contractor org A01
        // and a begin time.
        assertTrue(query, query.contains("currentPage=1") && query.contains("contractorOrgCode=A01") && query.contains("beginTm="));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(((TextView) screen.findViewById(R.id.tv_sum_piece)).getText().toString());
            }
        });
        OnScreen.tap(screen.findViewById(R.id.linear_select));
        // Cleared after the popup opens, so the awaited request is the one caused by choosing
        // substitute signing.
        desk.clear();
        OnScreen.tap(OnScreen.popupWith(R.id.tv_sign_substitute).getContentView().findViewById(R.id.tv_sign_substitute));
        // Choosing substitute signing reloads through querySignListByApp with signExpressType=102.
        assertTrue(desk.await("/dispatch/querySignListByApp").contains("signExpressType=102"));
    }

    /** The outlet list: a further page that failed to load is asked for again when its footer is tapped. */
    @Test
    public void aFailedPageOfOutletsIsAskedForAgain() throws Exception {
        String depts = "/dept/fuzzyQueryDeptsByCustomPage";
        StringBuilder page = new StringBuilder();
        // Builds 20 outlet records, D0 to D19, each preceded by a comma except the first.
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"deptCode\":\"D").append(i).append("\",\"deptName\":\"网点").append(i).append("\"}");
        }
        // Answers are keyed by a query fragment: page 1 succeeds and reports 3 pages, while page 2
        // fails with a message toast.
        desk.answer(depts, "currentPage=1", "{\"success\":true,\"data\":{\"totalPage\":3,\"records\":[" + page + "]}}");
        desk.answer(depts, "currentPage=2", "{\"success\":false,\"message\":\"查询超时\"}");
        TodayAcceptedActivity screen = open(0);
        // The first page's rows and its footer fit in the popup, so the second page may be asked
        // for (and fail) as soon as the list shows.
        ShadowToast.reset();
        OnScreen.tap(screen.findViewById(R.id.tv_site));
        final RecyclerView outlets = OnScreen.popupWith(R.id.recycle_view).getContentView().findViewById(R.id.recycle_view);
        // 21 items means the 20 outlet rows plus the footer row at position 20.
        AppRun.until(() -> outlets.getAdapter().getItemCount() == 21);
        OnScreen.row(outlets, 20);
        // Waits until the failed second page has shown its message, so the footer is in its failed
        // state before the tap.
        AppRun.until(() -> ShadowToast.showedToast("查询超时"));
        // Cleared so the awaited request below can only be the retry.
        desk.clear();
        OnScreen.tap(OnScreen.row(outlets, 20));
        OnScreen.row(outlets, 20);
        // The retry asks for page 2 again, so the failed page number was not moved past.
        assertTrue(desk.await(depts).contains("currentPage=2"));
    }

    /** Loads more as the refresh view does when its list is pulled up past the end. */
    private static void pullUp(View refresh) {
        // Calls the refresh view's non-public startLoadMore(false) by reflection, the same step a
        // pull past the end triggers.
        ReflectionHelpers.callInstanceMethod(refresh, "startLoadMore", ReflectionHelpers.ClassParameter.from(boolean.class, false));
    }

    @Test
    public void aFailedLaterPageIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // Two pages make a further load possible, and page 2 is scripted to fail.
        desk.answer("/ucb/queryCollectByPage", ROW.replace("\"totalPage\":1", "\"totalPage\":2"));
        desk.answer("/ucb/queryCollectByPage", "currentPage=2", "{\"success\":false,\"message\":\"查询超时\"}");
        final TodayAcceptedActivity screen = open(0);
        OnScreen.withText((RecyclerView) screen.findViewById(R.id.recyclerView), R.id.waybillcodeTv, "880000000017");
        View refresh = screen.findViewById(R.id.xrefreshview);
        pullUp(refresh);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A failed later page shows the data_empty2 toast, the same one a failed first
                // load shows.
                return screen.getString(R.string.data_empty2).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        desk.clear();
        // A second pull after the failure must ask for page 2 again, not page 3.
        pullUp(refresh);
        String query = desk.await("/ucb/queryCollectByPage");
        assertTrue(query, query.contains("currentPage=2"));
    }

    @Test
    public void aListErrorShowsNoData() throws Exception {
        // A failing first page; the test passes once the screen shows the data_empty2 toast.
        desk.answer("/ucb/queryCollectByPage", "{\"success\":false,\"message\":\"查询超时\"}");
        final TodayAcceptedActivity screen = open(0);
        desk.await("/ucb/queryCollectByPage");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.getString(R.string.data_empty2).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
