/*
 * Tests collecting the outer boxes of a merged order. A weight is typed, and a box code is
 * scanned. The order is looked up by that box, the existing scan records are fetched by waybill,
 * and each box is posted as a child waybill before the whole order is submitted. box builds the
 * order-service answer for one box of order D400. The before-method registers box 1, in status 5
 * at outlet A01, and an empty record page. Further tests check that nothing is looked up without
 * weight or size, that a box already in the records is refused as a repeat, and that an order of
 * another outlet is refused before the records are read.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.WaybillDesk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** C11: the outer boxes of one merged order scanned one by one, then the order collected. */
@RunWith(RobolectricTestRunner.class)
public class ScanWaybillActivityTest {
    /**
     * An order answer is the answer for box 1.
     */
    static String order(int status, String outlet) {
        return box(1, status, outlet);
    }

    /** The merged order D400 (waybill 880000000041, two boxes) as the order service finds it by one of its boxes. */
    static String box(int index, int status, String outlet) {
        // The order holds two boxes, and the child waybill number is the waybill plus a
        // three-digit box index, so index 1 gives 880000000041001.
        return "{\"success\":true,\"data\":{\"order\":{\"orderNo\":\"D400\",\"waybillNo\":\"880000000041\",\"outBoxIndex\":" + index + ","
                + "\"quantity\":2,\"orderStatus\":" + status + ",\"sourceZoneCode\":\"" + outlet + "\"}}}";
    }

    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        Staff.set("opBizSource", "1");
        desk.answer("/ucb/oms/api/detail", order(5, "A01"));
        desk.answer("/rh/scan/records/page", "{\"success\":true,\"data\":{\"records\":[]}}");
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * The field is tapped before text is set, so it has focus like a user's entry.
     */
    private static ScanWaybillActivity weighed(String weight) {
        ScanWaybillActivity screen = AppRun.open(ScanWaybillActivity.class, new Intent());
        OnScreen.tap(screen.findViewById(R.id.weight_et));
        ((EditText) screen.findViewById(R.id.weight_et)).setText(weight);
        return screen;
    }

    private static void awaitToast(final String text) throws Exception {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** The view in the dialog showing last that reads the text. */
    private static View dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search: returns the first TextView whose whole text equals the given text,
     * checking a view before its children, or null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aScannedBoxIsCollectedAndTheOrderSubmitted() throws Exception {
        ScanWaybillActivity screen = weighed("1.2");
        OnScreen.scan("BOX001");
        // The order lookup is made by the scanned box number.
        assertTrue(desk.await("/ucb/oms/api/detail").contains("\"outBoxNumber\":\"BOX001\""));
        // The records page is queried by the order's waybill number.
        assertTrue(desk.await("/rh/scan/records/page").contains("\"billNos\":\"880000000041\""));
        String collected = desk.await("/galaxy-pda-business/scan/recive");
        // Box 1 is posted as child 880000000041001 under package BOX001 with the typed weight and
        // operation type 27.
        assertTrue(collected, collected.contains("\"childWaybillNo\":\"880000000041001\"") && collected.contains("\"packageNo\":\"BOX001\"")
                && collected.contains("\"weight\":\"1.2\"") && collected.contains("\"operTypeCode\":27"));
        RecyclerView list = screen.findViewById(R.id.rv_waybill);
        View row = OnScreen.withText(list, R.id.waybill_tv, "880000000041");
        // The row shows the order's quantity of 2 and one box scanned.
        assertEquals("2", ((TextView) row.findViewById(R.id.quantity_tv)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.scan_tv)).getText().toString());
        OnScreen.tap(screen.findViewById(R.id.chooseBtn));
        // With only one of two boxes scanned, choosing selects nothing.
        assertEquals("已选:0", ((TextView) screen.findViewById(R.id.tv_choose)).getText().toString());
        // The lookup for BOX002 returns box index 2, the record page now holds box 1 at 1.2, and
        // clear drops the recorded bodies so the awaits below see only new requests.
        desk.answer("/ucb/oms/api/detail", "BOX002", box(2, 5, "A01"));
        desk.answer("/rh/scan/records/page", "{\"success\":true,\"data\":{\"records\":[{\"childWaybillNo\":\"880000000041001\",\"column7\":\"1.2\"}]}}");
        desk.clear();
        OnScreen.tap(screen.findViewById(R.id.weight_et));
        ((EditText) screen.findViewById(R.id.weight_et)).setText("0.8");
        OnScreen.scan("BOX002");
        assertTrue(desk.await("/galaxy-pda-business/scan/recive").contains("\"childWaybillNo\":\"880000000041002\""));
        final TextView scanned = OnScreen.withText(list, R.id.waybill_tv, "880000000041").findViewById(R.id.scan_tv);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(scanned.getText().toString());
            }
        });
        OnScreen.tap(screen.findViewById(R.id.chooseBtn));
        // Once both boxes are scanned, choosing selects the order.
        assertEquals("已选:1", ((TextView) screen.findViewById(R.id.tv_choose)).getText().toString());
        OnScreen.tap(screen.findViewById(R.id.printBtn));
        OnScreen.tap(dialogButton("确认"));
        String receive = desk.await("/ucb/scan/recive");
        // The submitted weight is the sum of both boxes: 1.2 plus 0.8 gives 2.0.
        assertTrue(receive, receive.contains("\"childWaybillNo\":\"880000000041\"") && receive.contains("\"weight\":\"2.0\""));
        awaitToast("880000000041:上传成功");
        awaitToast("上传完成");
    }

    @Test
    public void withoutWeightOrSizeNothingIsLookedUp() throws Exception {
        AppRun.open(ScanWaybillActivity.class, new Intent());
        OnScreen.scan("BOX001");
        // Without weight or size a dialog asks for them, and no order lookup is made.
        assertEquals("请输入重量或体积", OnScreen.dialogText());
        assertNull(desk.body("/ucb/oms/api/detail"));
    }

    @Test
    public void aBoxScannedTwiceIsCountedOnce() throws Exception {
        // The records already hold box 1's child waybill, so scanning BOX001 is a repeat.
        desk.answer("/rh/scan/records/page", "{\"success\":true,\"data\":{\"records\":[{\"childWaybillNo\":\"880000000041001\",\"column7\":\"1.2\"}]}}");
        weighed("1.2");
        OnScreen.scan("BOX001");
        awaitToast("880000000041001重复扫描");
        assertNull(desk.body("/galaxy-pda-business/scan/recive"));
    }

    @Test
    public void anOrderOfAnotherOutletIsRefused() throws Exception {
        // The outlet is B02 instead of A01, so the lookup shows the not_sitcode_wx_open_order
        // dialog and the records page is never queried.
        desk.answer("/ucb/oms/api/detail", order(5, "B02"));
        final ScanWaybillActivity screen = weighed("1.2");
        OnScreen.scan("BOX001");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.getString(R.string.not_sitcode_wx_open_order).equals(OnScreen.dialogText());
            }
        });
        assertNull(desk.body("/rh/scan/records/page"));
    }
}
