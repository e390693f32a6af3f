/*
 * Drives the new-orders screen under Robolectric against a LocalServer built on a WaybillDesk.
 * Each test first registers canned JSON replies for endpoint paths on the desk. It then opens the
 * activity, acts on its rows, keypad or follow-up screens, and waits for the request the screen
 * sent so it can check that body. logIn must run before each test so every screen finds a
 * logged-in session, and stop shuts the server afterwards.
 */
package com.uc56.ucexpress.activitys.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import backend.LocalServer;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.widgets.keyboard.KeyboardView2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Date;
import java.util.concurrent.Callable;

/** C1: the pickup orders of the day: accept, refuse, verify the pickup code, pick the days listed. */
@RunWith(RobolectricTestRunner.class)
public class OrderNewActivityTest {
    /**
     * One desk per test: replies are registered on it by path, and await reads back what the
     * screen sent to a path.
     */
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Wraps the given records in a one-page list reply. orders is pasted raw between the brackets,
     * so callers pass whole objects already joined by commas; for example, page("{" + ORDER +
     * ",\"orderStatus\":4}") gives one record.
     */
    static String page(String orders) {
        return "{\"success\":true,\"data\":{\"totalPage\":1,\"records\":[" + orders + "]}}";
    }

    /**
     * Holds no braces and no status, so each test closes it with its own orderStatus and, for the
     * pick-code cases, channel and verify fields. The requests are later matched on orderNo D100.
     */
    static final String ORDER = "\"orderNo\":\"D100\",\"waybillNo\":\"880000000017\",\"sender\":\"李四\","
            + "\"sendPhone\":\"13900000000\",\"senderAddress\":\"长安街1号\",\"consignee\":\"王五\","
            + "\"consigneePhone\":\"13700000000\",\"orderTime\":\"2026-12-14T08:00:00.000Z\"";

    /**
     * Returns the first list row that holds a txt_open_order view.
     * theLastSevenDaysArePickedAndListed calls it only to be sure a row is there before tapping
     * the time filter.
     */
    private static View firstRow(OrderNewActivity screen) throws Exception {
        return OnScreen.first(screen.orderListPresenter.recyclerView, R.id.txt_open_order);
    }

    @Test
    public void acceptingAnOrderSendsItAndOpensTheWaybillEntry() throws Exception {
        // With status 4 the row button reads 受理, as asserted below.
        desk.answer("/ywtQueryOrderPage", page("{" + ORDER + ",\"orderStatus\":4}"));
        OrderNewActivity screen = AppRun.open(OrderNewActivity.class, new Intent());
        View row = firstRow(screen);
        assertEquals("李四", ((TextView) row.findViewById(R.id.txt_sender_name)).getText().toString());
        TextView button = row.findViewById(R.id.txt_open_order);
        assertEquals("受理", button.getText().toString());
        OnScreen.tap(button);
        // Accepting posts the order number inside an orderNoArray together with the logged-in
        // driver code U1001.
        String accept = desk.await("/api/order/mobileOrderAccept");
        assertTrue(accept, accept.contains("\"orderNoArray\":[\"D100\"]") && accept.contains("\"driverCode\":\"U1001\""));
        // A successful accept also starts BillActivity, passing the order as the serializable
        // extra "bill".
        Intent bill = AppRun.started(screen);
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        OrderItem order = (OrderItem) bill.getSerializableExtra("bill");
        assertEquals("D100", order.orderNo);
        // The handed-over order carries status 5 rather than the 4 from the list reply, so the
        // screen updates the order before passing it on.
        assertEquals(5, order.orderStatus.intValue());
    }

    @Test
    public void refusalNeedsAReasonAndADescriptionForOther() throws Exception {
        desk.answer("/ywtQueryOrderPage", page("{" + ORDER + ",\"orderStatus\":4}"));
        desk.answer("/queryDict", "orderreturn", "{\"success\":true,\"data\":[{\"dictKey\":\"3\",\"dictValue\":\"客户不在\",\"orderNo\":\"1\"},"
                + "{\"dictKey\":\"8\",\"dictValue\":\"其他\",\"orderNo\":\"2\"}]}");
        OrderNewActivity list = AppRun.open(OrderNewActivity.class, new Intent());
        // Tapping the refuse control does not refuse directly: it starts a screen carrying
        // orderNo, and the test opens that screen itself from the started intent.
        OnScreen.tap(firstRow(list).findViewById(R.id.txt_order_back));
        Intent intent = AppRun.started(list);
        assertEquals("D100", intent.getStringExtra("orderNo"));
        final OrderRefusedActivity screen = AppRun.open(OrderRefusedActivity.class, intent);
        View other = OnScreen.withText(screen.mRecycleView, R.id.refused_text, "其他");
        // Commit is tried first with no reason picked and then with 其他 picked but no text, so each
        // validation toast is checked in turn before the valid submit.
        OnScreen.tap(screen.findViewById(R.id.commit_button));
        assertEquals("请选择拒绝类型", ShadowToast.getTextOfLatestToast());
        OnScreen.tap(other);
        OnScreen.tap(screen.findViewById(R.id.commit_button));
        assertEquals("请描述原因", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.other_text)).setText("地址不对");
        OnScreen.tap(screen.findViewById(R.id.commit_button));
        // The refusal goes to the same accept endpoint, marked by operType 11, with the picked
        // dictKey 8 as the failure code and the typed text as the reason.
        String refuse = desk.await("/api/order/mobileOrderAccept");
        assertTrue(refuse, refuse.contains("\"acceptFailureReason\":\"地址不对\"") && refuse.contains("\"acceptFailureCode\":\"8\"")
                && refuse.contains("\"operType\":11") && refuse.contains("D100"));
        // The screen finishes only after the reply arrives, so the test polls isFinishing before
        // it reads the result code.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void aRejectedPickupCodeIsShownOnTheKeypad() throws Exception {
        // Status 5 with channel 135 and pddVerifyStatus 0 makes the row button read 核销取件码 instead
        // of 受理.
        desk.answer("/ywtQueryOrderPage", page("{" + ORDER + ",\"orderStatus\":5,\"orderChannel\":135,\"pddVerifyStatus\":0}"));
        desk.answer("/findBillInfoByBillCode", "{\"success\":true,\"data\":{\"order\":{" + ORDER + ",\"pddVerifyStatus\":0}}}");
        // The outer success is true while the inner success is false, so the request itself goes
        // through but the code is refused, with the message in the inner data.
        desk.answer("/verifyCheckPddPickCode", "{\"success\":true,\"data\":{\"success\":false,\"data\":\"取件码不正确\"}}");
        final OrderNewActivity screen = AppRun.open(OrderNewActivity.class, new Intent());
        TextView button = firstRow(screen).findViewById(R.id.txt_open_order);
        assertEquals("核销取件码", button.getText().toString());
        OnScreen.tap(button);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.corePopupKeyBoard != null && screen.corePopupKeyBoard.isShowing();
            }
        });
        // Four digit key events go straight to the activity's onKey. No further action follows
        // before the verify request is awaited, so the fourth digit alone triggers sending the
        // code.
        for (String key : new String[]{"1", "2", "3", "4"}) {
            screen.onKey(new KeyboardView2.MyKeyEvent(0, key));
        }
        String verify = desk.await("/verifyCheckPddPickCode");
        assertTrue(verify, verify.contains("\"pickCode\":\"1234\"") && verify.contains("\"orderNo\":\"D100\""));
        // The refusal message is expected inside the keypad popup, not as a toast.
        final TextView error = screen.corePopupKeyBoard.getContentView().findViewById(R.id.pdd_error_message);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取件码不正确".equals(error.getText().toString());
            }
        });
        // A refused code keeps the keypad open and leaves the listed order's pddVerifyStatus at 0.
        assertTrue(screen.corePopupKeyBoard.isShowing());
        assertEquals(Integer.valueOf(0), ((OrderItem) screen.orderListPresenter.getPageManger().getData().get(0)).pddVerifyStatus);
    }

    @Test
    public void theKeypadDeleteKeyRemovesTheLastDigit() throws Exception {
        desk.answer("/ywtQueryOrderPage", page("{" + ORDER + ",\"orderStatus\":5,\"orderChannel\":135,\"pddVerifyStatus\":0}"));
        desk.answer("/findBillInfoByBillCode", "{\"success\":true,\"data\":{\"order\":{" + ORDER + ",\"pddVerifyStatus\":0}}}");
        final OrderNewActivity screen = AppRun.open(OrderNewActivity.class, new Intent());
        OnScreen.tap(firstRow(screen).findViewById(R.id.txt_open_order));
        // Both the popup and the keypad view inside it must be showing before key can find the
        // pad's children.
        AppRun.until(() -> screen.corePopupKeyBoard != null && screen.corePopupKeyBoard.isShowing());
        AppRun.untilClock(() -> screen.coreKeyBoardView != null && screen.coreKeyBoardView.isShown());
        GridView pad = screen.coreKeyBoardView.findViewById(R.id.grid_view);
        OnScreen.tap(key(pad, "1"));
        OnScreen.tap(key(pad, "2"));
        // After 1, 2 and delete, the screen's edit text and edit_long both read 1 while edit_width
        // stays empty, so here the digits land in edit_long.
        OnScreen.tap(key(pad, "删除"));
        assertEquals("1", screen.coreEditText.getText().toString());
        assertEquals("1", ((TextView) screen.corePopupKeyBoard.getContentView().findViewById(R.id.edit_long)).getText().toString());
        assertEquals("", ((TextView) screen.corePopupKeyBoard.getContentView().findViewById(R.id.edit_width)).getText().toString());
    }

    /** The pad's key with the label, once the pad shows it. */
    private static View key(GridView pad, String label) throws Exception {
        // A one-element array lets the lambda store the match, because a lambda can only capture
        // effectively final locals.
        final View[] key = new View[1];
        AppRun.untilClock(() -> {
            // Every child is checked on each poll; if two keys share a label, the last one wins.
            for (int i = 0; i < pad.getChildCount(); i++) {
                if (label.equals(((TextView) pad.getChildAt(i)).getText().toString())) {
                    key[0] = pad.getChildAt(i);
                }
            }
            return key[0] != null;
        });
        return key[0];
    }

    @Test
    public void theLastSevenDaysArePickedAndListed() throws Exception {
        desk.answer("/ywtQueryOrderPage", page("{" + ORDER + ",\"orderStatus\":4}"));
        OrderNewActivity screen = AppRun.open(OrderNewActivity.class, new Intent());
        firstRow(screen);
        OnScreen.tap(screen.findViewById(R.id.layout_order_time));
        Intent pick = AppRun.started(screen);
        OrderTimeActivity picker = AppRun.open(OrderTimeActivity.class, pick);
        OnScreen.tap(picker.findViewById(R.id.tv_seven));
        OnScreen.tap(picker.findViewById(R.id.ok));
        // The desk is cleared before the picker's result is delivered, so the await below is meant
        // to read the query that the result triggers.
        desk.clear();
        // The result is fed back by hand through receiveResult, using the intent the list started
        // and the picker's own result code and intent.
        Shadows.shadowOf(screen).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // Seven days counts today as day 0 plus the six before it, so both the GMT start time and
        // the shown MM.dd range use the offset -6.
        String start = DateHelper.convertTimeToGmt00(new Date(), -6);
        // The query arrives URL-encoded, so it is decoded before the start time is matched.
        String query = URLDecoder.decode(desk.await("/ywtQueryOrderPage"), "UTF-8");
        assertTrue(query, query.contains("orderStartTime=" + start));
        assertEquals(DateHelper.getOldDate(new Date(), -6, "MM.dd") + "-" + DateHelper.getStringDate(new Date(), "MM.dd"),
                ((TextView) screen.findViewById(R.id.order_time)).getText().toString());
    }

    @Test
    public void aListErrorFromTheServerIsShown() throws Exception {
        // With success false, the screen is expected to toast the reply's message, which the test
        // polls for.
        desk.answer("/ywtQueryOrderPage", "{\"success\":false,\"message\":\"订单服务繁忙\"}");
        AppRun.open(OrderNewActivity.class, new Intent());
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "订单服务繁忙".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
