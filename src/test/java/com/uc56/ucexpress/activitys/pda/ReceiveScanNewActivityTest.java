/*
 * Exercises the receive-by-scan screen against a LocalServer built on a WaybillDesk. logIn sets
 * the session and opBizSource and registers default replies before the server starts. Individual
 * tests override single paths before they open the screen. A scan passes through weight
 * validation, a format check, an existence check and an order search before any upload, and each
 * test stops the chain at a different point. It then checks whether later requests were made at
 * all, through a null body.
 */
package com.uc56.ucexpress.activitys.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.fragments.receivescan.ScanSuccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** C10: parcels received by scanning their waybill numbers with the handheld's scanner, each uploaded with its weight. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveScanNewActivityTest {
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        // opBizSource is set to 1 for every test here.
        Staff.set("opBizSource", "1");
        // Defaults: the waybill is not yet recorded (data false), the order search finds nothing,
        // and the monitor list is empty.
        desk.answer("/api/waybill/checkWaybillNoExist", "{\"success\":true,\"data\":false}");
        desk.answer("/order/ywtQueryOrderPage", "{\"success\":true,\"data\":{\"records\":[]}}");
        desk.answer("/sys/waybillMonitor/queryMonitorByUcb", "{\"success\":true,\"data\":{\"records\":[],\"totalPage\":1,\"totalRecord\":0}}");
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * showedToast matches any toast shown with the text, not only the latest, so a later toast
     * cannot hide it.
     */
    private static void awaitToast(final String text) throws Exception {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** The receive screen as the menu opens it, with the parcel on the scale. */
    private static ReceiveScanNewActivity weighed() {
        ReceiveScanNewActivity screen = AppRun.open(ReceiveScanNewActivity.class, new Intent());
        OnScreen.tap(screen.findViewById(R.id.weight_et));
        ((EditText) screen.findViewById(R.id.weight_et)).setText("2.5");
        return screen;
    }

    @Test
    public void whileWeightIsRequiredAParcelWithoutOneIsNotSent() throws Exception {
        // Nothing is typed in the weight field, so scanning stops at the dialog about the required
        // weight and the existence check is never requested.
        AppRun.open(ReceiveScanNewActivity.class, new Intent());
        OnScreen.scan("880000000033");
        assertEquals("您已开启重量必填，若无需填写重量请关闭右上角重量必填设置", OnScreen.dialogText());
        assertNull(desk.body("/api/waybill/checkWaybillNoExist"));
    }

    @Test
    public void aScannedParcelIsUploadedWithItsWeight() throws Exception {
        ReceiveScanNewActivity screen = weighed();
        // The scan fills waybill_code and then sends the existence check, the order search and
        // finally the upload, each awaited in turn below.
        OnScreen.scan("880000000033");
        assertEquals("880000000033", ((EditText) screen.findViewById(R.id.waybill_code)).getText().toString());
        assertTrue(desk.await("/api/waybill/checkWaybillNoExist").contains("waybillNo=880000000033"));
        String search = desk.await("/order/ywtQueryOrderPage");
        // The order search uses the scanned number as its fuzzyCondition and the user's zone A01
        // as sourceZoneCode.
        assertTrue(search, search.contains("fuzzyCondition=880000000033") && search.contains("sourceZoneCode=A01"));
        String upload = desk.await("/ucb/scan/recive");
        // The upload is expected with the scanned number as childWaybillNo, a stowageNo starting
        // with P, and orderFlag 2.
        assertTrue(upload, upload.contains("\"childWaybillNo\":\"880000000033\"") && upload.contains("\"weight\":\"2.5\"")
                && upload.contains("\"stowageNo\":\"P") && upload.contains("\"orderFlag\":2"));
        awaitToast("880000000033上传成功");
    }

    @Test
    public void withCostsShownTheReceivedParcelsListEvenWithoutPrices() throws Exception {
        desk.answer("/sys/waybillMonitor/queryMonitorByUcb", "{\"success\":true,\"data\":{\"records\":[{\"waybillNo\":\"880000000033\"}],"
                + "\"totalPage\":1,\"totalRecord\":1}}");
        desk.answer("/api/waybill/queryWybillExtendVoByWaybillNoArray", "{\"success\":true,\"data\":{}}");
        ReceiveScanNewActivity screen = AppRun.open(ReceiveScanNewActivity.class, new Intent());
        OnScreen.tap(screen.findViewById(R.id.cb_cost));
        // The TabLayout's first child is its tab strip, and that strip's second child is the
        // second tab, which is selected after cb_cost is ticked.
        OnScreen.tap(((ViewGroup) ((TabLayout) screen.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        desk.await("/api/waybill/queryWybillExtendVoByWaybillNoArray");
        Fragment success = null;
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // Keeps the last ScanSuccess among the attached fragments.
            success = page instanceof ScanSuccess ? page : success;
        }
        // The row must appear even though the extend-info reply holds empty data.
        OnScreen.withText((RecyclerView) success.getView().findViewById(R.id.list_view), R.id.waybill_no, "880000000033");
    }

    @Test
    public void aCodeThatIsNoWaybillNumberIsNotSent() throws Exception {
        ReceiveScanNewActivity screen = AppRun.open(ReceiveScanNewActivity.class, new Intent());
        // A code of only five digits is refused with input_error_waybill before any request is
        // sent.
        OnScreen.scan("12345");
        assertEquals(screen.getString(R.string.input_error_waybill), ShadowToast.getTextOfLatestToast());
        assertNull(desk.body("/api/waybill/checkWaybillNoExist"));
    }

    @Test
    public void aWaybillAlreadyRecordedIsNotUploadedAgain() throws Exception {
        // data true means the waybill is already recorded: the screen toasts that, and no upload
        // follows.
        desk.answer("/api/waybill/checkWaybillNoExist", "{\"success\":true,\"data\":true}");
        weighed();
        OnScreen.scan("880000000033");
        awaitToast("880000000033已录单");
        assertNull(desk.body("/ucb/scan/recive"));
    }

    @Test
    public void aGuoguoOrderIsNotReceivedByScan() throws Exception {
        // A matching order with channel 246 makes the screen toast a refusal instead of uploading.
        desk.answer("/order/ywtQueryOrderPage", "{\"success\":true,\"data\":{\"records\":[{\"orderNo\":\"D300\",\"orderStatus\":5,"
                + "\"orderChannel\":246,\"weight\":1}]}}");
        weighed();
        OnScreen.scan("880000000033");
        awaitToast("菜鸟裹裹寄件运单,不支持收件扫描自动录单！");
        assertNull(desk.body("/ucb/scan/recive"));
    }
}
