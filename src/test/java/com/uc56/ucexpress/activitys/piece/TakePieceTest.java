package com.uc56.ucexpress.activitys.piece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.activitys.CancelOrderActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;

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
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        Staff.set("userMap.opBizSource", "1");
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
        return OnScreen.first((RecyclerView) screen.todayTakePresenter.getRootView().findViewById(R.id.recyclerView), R.id.txt_order_back);
    }

    @Test
    public void aTaskIsHandedBackWithAReasonFromTheBaseData() throws Exception {
        GreenDaoPresenter.getInstance().getDaoSession().getQSysTypeDao().insert(new QSysType(null, "1", "ORDER_FAILURE_REMARK", "2", "客户取消", null, null));
        GreenDaoPresenter.getInstance().getDaoSession().getQSysTypeDao().insert(new QSysType(null, "2", "ORDER_FAILURE_REMARK", "1", "地址错误", null, null));
        GreenDaoPresenter.getInstance().getDaoSession().getQSysTypeDao().insert(new QSysType(null, "3", "OTHER_REMARK", "0", "别的原因", null, null));
        TakePiece screen = AppRun.open(TakePiece.class, new Intent());
        String query = desk.await("/order/ucbquerywaitreceive");
        assertTrue(query, query.contains("\"salesmanCode\":\"U1001\"") && query.contains("\"sourceZoneCode\":\"A01\""));
        OnScreen.tap(firstTask(screen).findViewById(R.id.txt_order_back));
        Intent intent = AppRun.started(screen);
        assertEquals(CancelOrderActivity.class.getName(), intent.getComponent().getClassName());
        final CancelOrderActivity cancel = AppRun.open(CancelOrderActivity.class, intent);
        RecyclerView reasons = cancel.findViewById(R.id.returnbackRv);
        View first = OnScreen.first(reasons, R.id.reasonTv);
        assertEquals("地址错误", ((android.widget.TextView) first.findViewById(R.id.reasonTv)).getText().toString());
        assertEquals(2, reasons.getAdapter().getItemCount());
        OnScreen.tap(cancel.findViewById(R.id.tv_right));
        assertEquals(cancel.getString(R.string.returnback_reason_nullnote), ShadowToast.getTextOfLatestToast());
        OnScreen.tap(OnScreen.withText(reasons, R.id.reasonTv, "客户取消").findViewById(R.id.chooseCb));
        OnScreen.tap(cancel.findViewById(R.id.tv_right));
        String back = desk.await("/api/order/mobileLanhuoOrder");
        assertTrue(back, back.contains("\"reason\":\"客户取消\"") && back.contains("\"orderNoArray\":[\"D200\"]") && back.contains("\"operType\":6"));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cancel.isFinishing();
            }
        });
        Shadows.shadowOf(screen).receiveResult(intent, Shadows.shadowOf(cancel).getResultCode(), null);
        assertEquals(0, ((com.uc56.ucexpress.adpter.piece.OrderAdapter) ((RecyclerView) screen.todayTakePresenter.getRootView().findViewById(R.id.recyclerView)).getAdapter()).getAdapterItemCount());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void aTaskOpensAsAWaybill() throws Exception {
        TakePiece screen = AppRun.open(TakePiece.class, new Intent());
        OnScreen.tap(firstTask(screen).findViewById(R.id.txt_open_order));
        Intent bill = AppRun.started(screen);
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("D200", ((com.uc56.ucexpress.beans.order.OrderItem) bill.getSerializableExtra("bill")).orderNo);
    }

    @Test
    public void aListErrorIsShown() throws Exception {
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
