/*
 * Checks the relabelling screen that looks up a customer's outside order by a scanned number and
 * binds an outside box number to it. logIn logs in, sets the lookup reply and starts a LocalServer
 * over the WaybillDesk; the tests read the desk's recorded requests with await and body.
 * foundOutsideOrder types the customer code, scans the order number, checks the lookup request and
 * waits for the found waybill. It then clears the desk's records so later checks see only what
 * follows. With the box field focused, a scan is taken as a box number and, unless the screen
 * rejects it, is sent to the binding path.
 */
package com.uc56.ucexpress.activitys.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.WaybillDesk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** C12: a customer's outside order found by scanning its number, and an outside box number bound to it. */
@RunWith(RobolectricTestRunner.class)
public class OutWaybillActivityTest {
    /**
     * The found order is waybill 880000000058 with child count 2, shown as 880000000058 (2件); its
     * first child 880000000058001 is what the binding request carries.
     */
    static final String FOUND = "{\"success\":true,\"data\":{\"waybillNo\":\"880000000058\",\"childNo\":\"880000000058001\","
            + "\"outSideNo\":\"OUT123\",\"childNum\":2,\"childVos\":[{\"childNo\":\"880000000058001\",\"isPrint\":1},"
            + "{\"childNo\":\"880000000058002\",\"isPrint\":1}]}}";
    /**
     * Holds the canned replies and records requests; it is created for each test instance and
     * handed to the server.
     */
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        // The lookup reply is set before the server starts; the binding path gets a reply only
        // when a test adds one.
        desk.answer("/api/waybill/queryWaybillOutSideNo", FOUND);
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** Opens relabelling as the menu does, for customer VIP001, and scans the outside order number. */
    private static OutWaybillActivity foundOutsideOrder(WaybillDesk desk) throws Exception {
        // Opened from an empty intent, with no extras.
        final OutWaybillActivity screen = AppRun.open(OutWaybillActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.input_customer)).setText("VIP001");
        OnScreen.scan("OUT123");
        String query = desk.await("/api/waybill/queryWaybillOutSideNo");
        // The lookup names the outside order, the customer and chooseType 2.
        assertTrue(query, query.contains("\"outSideNo\":\"OUT123\"") && query.contains("\"sendCusCode\":\"VIP001\"")
                && query.contains("\"chooseType\":\"2\""));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "880000000058 (2件)".equals(((TextView) screen.findViewById(R.id.tv_waybill)).getText().toString());
            }
        });
        // Clears the recorded requests, so body checks afterwards see only requests made once the
        // order was found.
        desk.clear();
        return screen;
    }

    @Test
    public void aScannedBoxNumberIsBoundToTheOutsideOrder() throws Exception {
        OutWaybillActivity screen = foundOutsideOrder(desk);
        // Focusing the box field makes the next scan a box number rather than a new order number.
        screen.findViewById(R.id.out_box).requestFocus();
        OnScreen.scan("BOX9");
        String bind = desk.await("/api/waybill/bindingOutSideNo");
        assertTrue(bind, bind.contains("\"outBoxNo\":\"BOX9\"") && bind.contains("\"outSideNo\":\"OUT123\"")
                && bind.contains("\"waybillNo\":\"880000000058\"") && bind.contains("\"childNo\":\"880000000058001\"")
                && bind.contains("\"bindingType\":\"1\""));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The desk was cleared after the first lookup, so a recorded lookup body here
                // means the order was looked up again after the binding succeeded.
                return ShadowToast.showedToast("绑定成功") && desk.body("/api/waybill/queryWaybillOutSideNo") != null;
            }
        });
    }

    @Test
    public void aBoxNumberEqualToTheWaybillNumberIsNotBound() throws Exception {
        OutWaybillActivity screen = foundOutsideOrder(desk);
        screen.findViewById(R.id.out_box).requestFocus();
        // The box number equals the found waybill number; the screen rejects it and sends no
        // binding request.
        OnScreen.scan("880000000058");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "外部箱号不能与外部订单号,运单号,子单一致".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(desk.body("/api/waybill/bindingOutSideNo"));
    }

    @Test
    public void withoutACustomerCodeNothingIsLookedUp() throws Exception {
        // No customer code is typed, so the scan is refused with a toast and no lookup is sent.
        AppRun.open(OutWaybillActivity.class, new Intent());
        OnScreen.scan("OUT123");
        assertEquals("请先输入客户编码", ShadowToast.getTextOfLatestToast());
        assertNull(desk.body("/api/waybill/queryWaybillOutSideNo"));
    }

    @Test
    public void aBindingTheServerRefusesIsShown() throws Exception {
        // The binding path now answers success false, and the server's message becomes the latest
        // toast.
        desk.answer("/api/waybill/bindingOutSideNo", "{\"success\":false,\"message\":\"箱号已被其他运单使用\"}");
        OutWaybillActivity screen = foundOutsideOrder(desk);
        screen.findViewById(R.id.out_box).requestFocus();
        OnScreen.scan("BOX9");
        desk.await("/api/waybill/bindingOutSideNo");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "箱号已被其他运单使用".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
