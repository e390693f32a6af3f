/*
 * Opens the electronic route sheet with a waybill number in its intent, as the H5 page does. The
 * server is scripted for the waybill query, the trace, the label data calls and a label layout of
 * one text field and one barcode field. With a printer paired, the first test checks the copies
 * listed, a scan confirmation, the label templates asked for by business code and the pages
 * written to the printer. It then follows 月结 to the monthly statements and on to the sender
 * picker. The second test checks the not-found toast for a waybill the server does not know.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.Labels;
import com.uc56.ucexpress.OnScreen;
import printer.PrinterSocket;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.activitys.print.MonthlyStatementPrintListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** F5: the electronic route sheet, opened from an H5 page with a waybill, prints its copies; 月结 opens the monthly statements. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicsinglePrintingTest {
    private static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    private static final String TRACE = "/galaxy-trace-business/waybillTrack/queryHandTrackInfo";
    /**
     * One waybill record serves as the stub, dispatch and label data; the dispatch call gets it
     * wrapped in a one-element array.
     */
    private static final String RECORD = "{\"waybillNo\":\"123456789012\",\"quantity\":\"1\",\"sourceZoneCode\":\"A01\",\"destZoneCode\":\"B02\","
            + "\"productType\":\"CP01\",\"productTypeName\":\"标准快运\",\"businessModel\":\"1\",\"businessType\":1,\"consignee\":\"孙七\"}";
    private Served served;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        // Pairs a printer by name before the screen opens, so that upload has a printer to print
        // to.
        BluePrinter.pair("UC888-01");
        served = new Served();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    @Test
    public void theRouteSheetCopiesPrintForTheWaybillTheH5PageNamed() throws Exception {
        served.answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"waybillStatus\":1,"
                + "\"sourceZoneCode\":\"A01\",\"routeCode\":\"A01,B02\",\"bizSource\":1,\"singBack\":false,\"quantity\":1,"
                + "\"productType\":\"CP01\"}]}}")
                .answer(TRACE, "{\"success\":true,\"data\":[{\"realRoute\":\"A01-B02\"}]}")
                .answer(Labels.STUB_DATA, Labels.data(RECORD))
                .answer(Labels.DISPATCH_DATA, Labels.data("[" + RECORD + "]"))
                .answer(Labels.LABEL_DATA, Labels.data(RECORD))
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.barcode("waybillNo", 2, 10)))
                .start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronicsinglePrintingActivity.class)
                .putExtra("waybillNo", "123456789012");
        final ElectronicsinglePrintingActivity screen = AppRun.open(ElectronicsinglePrintingActivity.class, intent);
        final RecyclerView rows = (RecyclerView) screen.findViewById(R.id.scannedrc);
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() > 0;
            }
        });
        // The one waybill lists six copy rows once the replies are in.
        assertEquals(6, rows.getAdapter().getItemCount());
        OnScreen.tap(screen.findViewById(R.id.waybill_code));
        ((EditText) screen.findViewById(R.id.waybill_code)).setText("123456789012");
        OnScreen.tap(screen.findViewById(R.id.scannRL));
        // Scanning the same number into waybill_code confirms it, with the number filled into the
        // app's bill_scanned_please_verify string.
        assertEquals(String.format(screen.getString(R.string.bill_scanned_please_verify), "123456789012"), ShadowToast.getTextOfLatestToast());
        OnScreen.tap(screen.findViewById(R.id.upload));
        BluePrinter.printed();

        String templates = served.asked(Labels.TEMPLATE).toString();
        // Templates must be fetched for business codes 6, 127, 18 and 5, and never for 28.
        for (String biz : new String[]{"biz=6", "biz=127", "biz=18", "biz=5"}) {
            assertTrue(templates, templates.contains(biz));
        }
        assertFalse(templates, templates.contains("biz=28"));
        String pages = PrinterSocket.written();
        // Counts the page header in the text the printer received. Splitting on the header gives
        // one more piece than there are headers, so 4 headers give 5 pieces.
        assertEquals(pages, 4, pages.split("page 572 798").length - 1);
        assertTrue(pages.contains("孙七"));

        // tv_right is the 月结 button. The monthly list is opened from the intent the screen
        // started, and tapping its tv_mech must start the sender name picker.
        OnScreen.tap(screen.findViewById(R.id.tv_right));
        MonthlyStatementPrintListActivity monthly = AppRun.open(MonthlyStatementPrintListActivity.class, AppRun.started(screen, MonthlyStatementPrintListActivity.class));
        OnScreen.tap(monthly.findViewById(R.id.tv_mech));
        assertEquals(SendMechNameActivity.class.getName(), AppRun.started(monthly).getComponent().getClassName());
    }

    @Test
    public void aWaybillTheServerDoesNotKnowIsReportedNotFound() throws Exception {
        // An empty waybillExtendList means the server knows no such number.
        served.answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[]}}").start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronicsinglePrintingActivity.class)
                .putExtra("waybillNo", "123456789012");
        AppRun.open(ElectronicsinglePrintingActivity.class, intent);
        // Waits for a waybill query carrying the number before waiting for the not-found toast.
        served.awaitAsked(WAYBILL, "123456789012");
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return "未查询到该运单".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
