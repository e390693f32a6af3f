/*
 * Checks handing a pickup order on, starting from the pickup list and going through a LocalServer
 * backed by a WaybillDesk's set answers. Each test logs in and gives the list one order, D100,
 * then sets the job config answer. An empty config leads to the courier transfer screen. A DDZQTWD
 * item plus the staff's bizSource and forward settings leads to the outlet screen. Tests pick a
 * target and commit, then read the request bodies the desk recorded. They check that the screen
 * finished with RESULT_OK, or that it stayed open after a refusal or an empty search.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.activitys.order.OrderNewActivity;
import com.uc56.ucexpress.activitys.orderreard.OrderReardNewActivity;
import com.uc56.ucexpress.activitys.orderreard.TransferRightPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** C2: a pickup order handed to another courier, or (where the job allows it) to another outlet. */
@RunWith(RobolectricTestRunner.class)
public class OrderReardActivityTest {
    /**
     * Shared by every test: it holds the answer per path, records the bodies sent, and backs the
     * server.
     */
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        desk.answer("/ywtQueryOrderPage", "{\"success\":true,\"data\":{\"totalPage\":1,\"records\":[{\"orderNo\":\"D100\","
                + "\"orderStatus\":4,\"sender\":\"李四\",\"orderTime\":\"2026-12-14T08:00:00.000Z\"}]}}");
        // Built once the list answer is set; stop() after each test releases it before the next
        // setUp builds another.
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** Taps "transfer" on the order's row of the pickup list; returns the screen that opens. */
    private Intent transferFromTheList() throws Exception {
        OrderNewActivity list = AppRun.open(OrderNewActivity.class, new Intent());
        // Taps the transfer view in the first row that has one; the list then queries the job
        // config before choosing a screen.
        OnScreen.tap(OnScreen.first((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerView), R.id.txt_transfer_order).findViewById(R.id.txt_transfer_order));
        // The config request must name item DDZQTWD, whose answer the tests vary to pick the
        // courier or the outlet screen.
        assertTrue(desk.await("/job/queryConfigItem").contains("\"jobItemCode\":\"DDZQTWD\""));
        // Returns the intent the list started instead of opening it, so each test can check which
        // screen was chosen.
        return AppRun.started(list);
    }

    /**
     * Polls until the screen finishes, then requires RESULT_OK, so a screen that closes on failure
     * still fails the test.
     */
    private static void awaitFinish(final Activity screen) throws Exception {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void anOrderGoesToTheChosenCourier() throws Exception {
        desk.answer("/job/queryConfigItem", "{\"success\":true,\"data\":{\"itemsVo\":[]}}");
        // The site's employee list holds one courier, code U2002, whose name is matched in the
        // list below.
        desk.answer("/yhUser/querySiteEmp", "{\"success\":true,\"data\":{\"records\":[{\"userCode\":\"U2002\","
                + "\"userName\":\"赵六\",\"column3\":\"U2002\",\"column5\":\"W2002\"}]}}");
        desk.answer("/yhEmp/findEmployee", "{\"success\":true,\"data\":{\"userName\":\"赵六\",\"phoneNum\":\"13600000000\"}}");
        Intent intent = transferFromTheList();
        assertEquals(OrderReardActivity.class.getName(), intent.getComponent().getClassName());
        OrderReardActivity screen = AppRun.open(OrderReardActivity.class, intent);
        View courier = OnScreen.withText(screen.recyclerView, R.id.tv_name, "赵六");
        OnScreen.tap(screen.findViewById(R.id.tv_commit));
        // Committing before any courier is chosen must stop at a prompt toast.
        assertEquals("请选择业务员", ShadowToast.getTextOfLatestToast());
        OnScreen.tap(courier);
        OnScreen.tap(screen.findViewById(R.id.tv_commit));
        // Commit first looks up the chosen employee by code; the phone from that answer is what
        // the transfer body carries as newSalesmanPhone.
        assertTrue(desk.await("/yhEmp/findEmployee").contains("userCode=U2002"));
        String transfer = desk.await("/ucb/api/order/transferOrder");
        assertTrue(transfer, transfer.contains("\"orderNo\":\"D100\"") && transfer.contains("\"newSalesmanCode\":\"U2002\"")
                && transfer.contains("\"newSalesmanPhone\":\"13600000000\"") && transfer.contains("\"baseSalesmanCode\":\"U1001\""));
        awaitFinish(screen);
        assertEquals("转单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whereTheJobAllowsItAnOrderGoesToAnotherOutlet() throws Exception {
        // A DDZQTWD item with yes/no choices, plus opBizSource 1 and belongForward F01 on the
        // staff, makes the list open the outlet screen instead.
        desk.answer("/job/queryConfigItem", "{\"success\":true,\"data\":{\"itemsVo\":[{\"code\":\"DDZQTWD\","
                + "\"itemJson\":[{\"name\":\"是\",\"value\":\"1\"},{\"name\":\"否\",\"value\":\"0\"}]}]}}");
        Staff.set("opBizSource", "1");
        Staff.set("belongForward", "F01");
        desk.answer("/fuzzyQueryDeptsByPage", "{\"success\":true,\"data\":{\"totalPage\":1,\"records\":[{\"deptCode\":\"B02\","
                + "\"deptName\":\"东城网点\"}]}}");
        Intent intent = transferFromTheList();
        assertEquals(OrderReardNewActivity.class.getName(), intent.getComponent().getClassName());
        OrderReardNewActivity screen = AppRun.open(OrderReardNewActivity.class, intent);
        TransferRightPresenter outlets = screen.rightPresenter;
        OnScreen.tap(screen.findViewById(R.id.right_list));
        final android.support.v4.view.ViewPager pages = screen.viewPager;
        // Tapping right_list scrolls the pager to its second page. The wait calls computeScroll to
        // move the scroller under the clock, and ends once the pager has scrolled one full width.
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pages.computeScroll();
                return pages.getScrollX() == pages.getWidth();
            }
        });
        OnScreen.tap(outlets.getRootView().findViewById(R.id.tv_commit));
        // Committing with no outlet chosen must stop at a prompt toast.
        assertEquals("请选择转单网点", ShadowToast.getTextOfLatestToast());
        // Outlet rows show the name followed by the code in 【】 brackets.
        OnScreen.tap(OnScreen.withText((android.support.v7.widget.RecyclerView) outlets.getRootView().findViewById(R.id.recyclerView), R.id.tv_name, "东城网点【B02】"));
        OnScreen.tap(outlets.getRootView().findViewById(R.id.tv_commit));
        String dispatch = desk.await("/order/manDispatchOrder");
        // The staff's forward setting F01 must reach the outlet search as belongForwardArrays.
        assertTrue(desk.body("/fuzzyQueryDeptsByPage").contains("belongForwardArrays=F01"));
        // The chosen outlet goes out as sourceZoneCode together with the order number.
        assertTrue(dispatch, dispatch.contains("\"sourceZoneCode\":\"B02\"") && dispatch.contains("\"orderNo\":\"D100\""));
        awaitFinish(screen);
    }

    @Test
    public void aRefusedTransferIsShownAndTheScreenStays() throws Exception {
        desk.answer("/job/queryConfigItem", "{\"success\":true,\"data\":{\"itemsVo\":[]}}");
        desk.answer("/yhUser/querySiteEmp", "{\"success\":true,\"data\":{\"records\":[{\"userCode\":\"U2002\","
                + "\"userName\":\"赵六\",\"column3\":\"U2002\",\"column5\":\"W2002\"}]}}");
        // This employee answer carries only a phone, no name.
        desk.answer("/yhEmp/findEmployee", "{\"success\":true,\"data\":{\"phoneNum\":\"13600000000\"}}");
        // The transfer is refused with a message, which must appear as a toast while the screen
        // stays open.
        desk.answer("/ucb/api/order/transferOrder", "{\"success\":false,\"message\":\"订单已揽收，不能转单\"}");
        OrderReardActivity screen = AppRun.open(OrderReardActivity.class, transferFromTheList());
        OnScreen.tap(OnScreen.withText(screen.recyclerView, R.id.tv_name, "赵六"));
        OnScreen.tap(screen.findViewById(R.id.tv_commit));
        desk.await("/ucb/api/order/transferOrder");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "订单已揽收，不能转单".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aSearchAfterOneThatFoundNobodyIsStillSent() throws Exception {
        desk.answer("/job/queryConfigItem", "{\"success\":true,\"data\":{\"itemsVo\":[]}}");
        // Data with no records is the case of finding nobody.
        desk.answer("/yhUser/querySiteEmp", "{\"success\":true,\"data\":{}}");
        final OrderReardActivity screen = AppRun.open(OrderReardActivity.class, transferFromTheList());
        desk.await("/yhUser/querySiteEmp");
        // Waits until the list stops refreshing, so the search below starts after the empty result
        // has been handled.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screen.xrefreshview.mPullRefreshing;
            }
        });
        // Clears what the desk recorded, so the await below can only match the new search.
        desk.clear();
        EditText emp = (EditText) screen.findViewById(R.id.emp);
        // Focus is taken, the code typed and focus dropped; that sequence is what sends the search
        // here.
        emp.requestFocus();
        emp.setText("U2002");
        emp.clearFocus();
        assertTrue(desk.await("/yhUser/querySiteEmp").contains("U2002"));
    }
}
