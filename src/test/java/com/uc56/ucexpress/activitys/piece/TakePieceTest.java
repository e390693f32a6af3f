/*
 * Tests of the older pickup task list (TakePiece) against a LocalServer that serves the
 * WaybillDesk replies. logIn signs in, sets the operator's business source to "1" and gives the
 * list one waiting task, D200 with status 5. stop shuts the server after each test. The tests hand
 * a task back through CancelOrderActivity, checking the backend order and the shrunken list, open
 * a task as a waybill in BillActivity, and show a list error as a toast.
 */
package com.uc56.ucexpress.activitys.piece;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uc56.ucexpress.AppRun;
import backend.Backend;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.activitys.CancelOrderActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.adpter.piece.OrderAdapter;
import com.uc56.ucexpress.beans.order.OrderItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** C9: the older pickup task list: a task opened as a waybill or handed back with a reason from the local base data. */
@RunWith(RobolectricTestRunner.class)
public class TakePieceTest {
    /**
     * Created with each test instance, so replies registered in one test do not reach another.
     */
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        Staff.set("userMap.opBizSource", "1");
        // One page holding one waiting task, D200, with status 5.
        desk.answer("/order/ucbquerywaitreceive", "{\"success\":true,\"data\":{\"totalPage\":1,\"totalRecord\":1,\"records\":[{"
                + "\"orderNo\":\"D200\",\"orderStatus\":5,\"orderChannel\":10,\"sender\":\"赵七\",\"sendPhone\":\"13500000000\","
                + "\"orderTime\":\"2026-12-14T08:00:00.000Z\"}]}}");
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private View firstTask(TakePiece screen) throws Exception {
        // Returns the first task row that has a hand-back button.
        return OnScreen.first((RecyclerView) screen.todayTakePresenter.getRootView().findViewById(R.id.recyclerView), R.id.txt_order_back);
    }

    /** From the start through the stand-ins alone: the reasons are the ones the app ships in its database. */
    @Test
    public void aTaskIsHandedBackWithAReasonFromTheBaseData() throws Exception {
        // Signs in through the real login screen rather than relying only on logIn.
        Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD);
        TakePiece screen = AppRun.open(TakePiece.class, new Intent());
        // Final so that the anonymous Callable below can read it.
        final OrderAdapter tasks = (OrderAdapter) ((RecyclerView) screen.todayTakePresenter.getRootView().findViewById(R.id.recyclerView)).getAdapter();
        View task = firstTask(screen);
        // Count before handing back, so the shrink by one can be checked later.
        final int shown = tasks.getAdapterItemCount();
        OnScreen.tap(task.findViewById(R.id.txt_order_back));
        // The hand-back tap starts CancelOrderActivity with the task under extra "bill".
        Intent intent = AppRun.started(screen);
        assertEquals(CancelOrderActivity.class.getName(), intent.getComponent().getClassName());
        final CancelOrderActivity cancel = AppRun.open(CancelOrderActivity.class, intent);
        RecyclerView reasons = cancel.findViewById(R.id.returnbackRv);
        View first = OnScreen.first(reasons, R.id.reasonTv);
        assertEquals("客户取消寄件", ((TextView) first.findViewById(R.id.reasonTv)).getText().toString());
        // The base data offers three reasons, with 客户取消寄件 first.
        assertEquals(3, reasons.getAdapter().getItemCount());
        // Confirming with no reason chosen is refused with a toast.
        OnScreen.tap(cancel.findViewById(R.id.tv_right));
        assertEquals(cancel.getString(R.string.returnback_reason_nullnote), ShadowToast.getTextOfLatestToast());
        OnScreen.tap(OnScreen.withText(reasons, R.id.reasonTv, "联系不上客户").findViewById(R.id.chooseCb));
        OnScreen.tap(cancel.findViewById(R.id.tv_right));
        // The cancel screen finishes once the hand-back request has succeeded.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cancel.isFinishing();
            }
        });
        // Looks up the order by the orderNo carried in the intent. The backend moved it from
        // status 5 to 6 and stored the chosen reason.
        JsonObject order = Backend.running().orders.get(((OrderItem) intent.getSerializableExtra("bill")).orderNo);
        assertEquals(6, order.get("orderStatus").getAsInt());
        assertEquals("联系不上客户", order.get("acceptFailureReason").getAsString());
        // Robolectric does not route the finished screen's result back by itself, so it is handed
        // to TakePiece here.
        Shadows.shadowOf(screen).receiveResult(intent, Shadows.shadowOf(cancel).getResultCode(), null);
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tasks.getAdapterItemCount() == shown - 1;
            }
        });
        // TakePiece sets RESULT_OK for its own caller once it has handled the hand-back.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void aTaskOpensAsAWaybill() throws Exception {
        TakePiece screen = AppRun.open(TakePiece.class, new Intent());
        OnScreen.tap(firstTask(screen).findViewById(R.id.txt_open_order));
        // The open button starts BillActivity with the task's OrderItem under extra "bill".
        Intent bill = AppRun.started(screen);
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("D200", ((com.uc56.ucexpress.beans.order.OrderItem) bill.getSerializableExtra("bill")).orderNo);
    }

    @Test
    public void aListErrorIsShown() throws Exception {
        // Replaces the list reply with a refusal; its message must reach the toast.
        desk.answer("/order/ucbquerywaitreceive", "{\"success\":false,\"message\":\"订单服务维护中\"}");
        AppRun.open(TakePiece.class, new Intent());
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "订单服务维护中".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
