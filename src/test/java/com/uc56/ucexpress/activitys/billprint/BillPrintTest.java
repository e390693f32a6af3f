/*
 * Exercises the e-waybill label screen. Each test opens BillPrintActivity with an empty waybillNo
 * extra, types a number into its single editable box and taps the scan control. That queries the
 * waybill service and, in the found cases, the trace service. Most tests register their answers on
 * Served and start it inside the test; the unknown-number case logs in with a Session instead.
 * Outcomes are read from the left presenter's query list, toasts or dialogs. In the print case
 * they are also read from the command text written to the printer socket and from the print-log
 * request.
 */
package com.uc56.ucexpress.activitys.billprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.Labels;
import printer.PrinterSocket;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Shown;
import com.uc56.ucexpress.Staff;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

/** F1: the e-waybill label screen, opened from the menu, finds a waybill and prints its labels. */
@RunWith(RobolectricTestRunner.class)
public class BillPrintTest {
    private static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    private static final String TRACE = "/galaxy-trace-business/waybillTrack/queryHandTrackInfo";
    private Served served;
    private BillPrintActivity screen;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        BluePrinter.pair("UC888-01");
        served = new Served();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    /**
     * Builds a two-piece, one-waybill answer in which only routeCode varies. Tests use it to
     * choose whether A01 is on the route.
     */
    private static String waybill(String route) {
        return "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"waybillStatus\":1,"
                + "\"sourceZoneCode\":\"A01\",\"routeCode\":\"" + route + "\",\"bizSource\":3,\"orderNo\":\"O1\","
                + "\"singBack\":false,\"quantity\":2,\"productType\":\"CP01\"}]}}";
    }

    /** Opens the screen as the menu entry does, types the code in its one waybill box and looks the waybill up. */
    private void lookUp(String code) {
        // The empty waybillNo extra opens the screen with nothing looked up, as the menu entry
        // does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillPrintActivity.class).putExtra("waybillNo", "");
        screen = AppRun.open(BillPrintActivity.class, intent);
        View root = screen.leftPresenter.getRootView();
        // The box is found by type among the touchable views rather than by id. The assertion
        // fails the test if the screen offers anything other than exactly one editable box.
        List<View> boxes = root.getTouchables().stream().filter(v -> v instanceof EditText).collect(Collectors.toList());
        assertEquals("waybill boxes", 1, boxes.size());
        OnScreen.tap(boxes.get(0));
        ((EditText) boxes.get(0)).setText(code);
        OnScreen.tap(root.findViewById(R.id.scannRL));
    }

    @Test
    public void waybillLabelsPrintWithTheWaybillsValues() throws Exception {
        served.answer(WAYBILL, waybill("A01,B02"))
                .answer(TRACE, "{\"success\":true,\"data\":[{\"realRoute\":\"A01-B02\"}]}")
                .answer(Labels.LABEL_DATA, Labels.data("{\"waybillNo\":\"123456789012\",\"quantity\":\"2\",\"sourceZoneCode\":\"A01\","
                        + "\"productType\":\"CP01\",\"businessModel\":\"1\",\"consignee\":\"李四\"}"))
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.text("serialNumber", 2, 6),
                        Labels.barcode("childNo", 2, 10)))
                .start();
        lookUp("123456789012");
        // The lookup finishes later, so this waits until the query list holds the waybill.
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return !screen.leftPresenter.mQueryList.isEmpty();
            }
        });
        // The typed number goes out as waybillNoArray to the waybill service and as waybillNo to
        // the trace service.
        assertTrue(served.last(WAYBILL).contains("waybillNoArray=123456789012"));
        assertTrue(served.last(TRACE).contains("waybillNo=123456789012"));
        // The upload button prints the labels of every piece.
        OnScreen.tap(screen.leftPresenter.getRootView().findViewById(R.id.upload));
        BluePrinter.printed();

        String page = PrinterSocket.written();
        // The template placed consignee at 2,3, and it prints at 16 24. Likewise the barcode at
        // 2,10 prints at 16 80, so these coordinates come out multiplied by eight.
        assertTrue(page, page.contains("text 16 24 2 0 0 false false 李四"));
        // serialNumber prints as piece over total, here 1/2 for the first of two pieces.
        assertTrue(page, page.contains("1/2"));
        // One barcode per piece: childNo is the waybill number followed by 001 and then 002.
        assertTrue(page, page.contains("barcode1d 128 16 80 3 64 false 123456789012001"));
        assertTrue(page, page.contains("barcode1d 128 16 80 3 64 false 123456789012002"));
        // Waits for a print-log request marked printScene 5. It must also name the second child
        // number.
        String log = served.awaitAsked(Labels.PRINT_LOG, "\"printScene\":\"5\"");
        assertTrue(log, log.contains("\"printScene\":\"5\"") && log.contains("\"childNo\":\"123456789012002\""));
    }

    /** Through the stand-ins alone: a number that no waybill has is not found. */
    @Test
    public void anUnknownWaybillIsNotFound() throws Exception {
        // Logs in with a Session built with true, and no answers are registered on Served for this
        // case.
        new Session(true).logIn();
        lookUp("880000999999");
        AppRun.until(() -> "未查询到该运单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.leftPresenter.mQueryList.isEmpty());
    }

    /** A number the server finds no waybill for is said so, and typed again it is looked up again. */
    @Test
    public void aNumberNotFoundIsLookedUpAgainWhenTypedAgain() throws Exception {
        // An empty waybillExtendList is answered as not found.
        served.answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[]}}").start();
        lookUp("123456789012");
        AppRun.until(() -> "未查询到该运单".equals(ShadowToast.getTextOfLatestToast()));
        View root = screen.leftPresenter.getRootView();
        EditText box = root.findViewById(R.id.waybill_code);
        OnScreen.tap(box);
        box.setText("123456789012");
        OnScreen.tap(root.findViewById(R.id.scannRL));
        // Typing the same number again must send a second WAYBILL request rather than reuse the
        // first result. The list stays empty after it.
        AppRun.until(() -> served.asked(WAYBILL).size() == 2);
        assertTrue(screen.leftPresenter.mQueryList.isEmpty());
    }

    @Test
    public void aWaybillOffThisOutletsRouteIsNotOffered() throws Exception {
        // The route B02,C03 does not contain A01, so a not_sitcode_print dialog appears and
        // nothing is listed.
        served.answer(WAYBILL, waybill("B02,C03"))
                .answer(TRACE, "{\"success\":true,\"data\":[{\"realRoute\":\"B02-C03\"}]}")
                .start();
        lookUp("123456789012");
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return Shown.dialog().contains(screen.getString(R.string.not_sitcode_print));
            }
        });
        assertTrue(screen.leftPresenter.mQueryList.isEmpty());
    }

    @Test
    public void theServersRefusalIsShown() throws Exception {
        // With success false, the server's message is shown as the toast text and the query list
        // stays empty.
        served.answer(WAYBILL, "{\"success\":false,\"message\":\"运单号不存在\"}").start();
        lookUp("123456789012");
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return "运单号不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(0, screen.leftPresenter.mQueryList.size());
    }
}
