/*
 * Drives the delivery-print screen from list to printer against a local HTTP responder. The
 * responder serves a pending-delivery list of two waybills, per-waybill dispatch data built from
 * each request, and a label template with one text field and one barcode. The test opens the
 * screen with a date range and checks the list query it sent. It then selects all rows, passes
 * through the print filter screen and prints. setUp has to run before the screen opens, because it
 * logs in, pairs a printer and empties the static filter list; tearDown stops the responder.
 */
package com.uc56.ucexpress.activitys.deliveryprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.Labels;
import com.uc56.ucexpress.OnScreen;
import printer.PrinterSocket;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** F6: the courier prints the dispatch copies of the pieces out for delivery. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPrintTest {
    /**
     * Path of the pending-delivery list; served.asked(LIST) later gives back the requests recorded
     * for it.
     */
    private static final String LIST = "/galaxy-mobile-business/ucb/v1/waitSignDetail";
    private Served served;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        BluePrinter.pair("UC888-01");
        // mQueryListFilter is static, so without this clear, entries left by an earlier test would
        // reach the filter screen.
        MerchantPrintFilterActivity.mQueryListFilter.clear();
        served = new Served();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    @Test
    public void theDispatchCopiesOfThePiecesOutForDeliveryPrint() throws Exception {
        served.answer(LIST, "{\"success\":true,\"data\":{\"total\":2,\"list\":[{\"waybillNo\":\"100000000001\",\"bizSource\":2,"
                + "\"consigneeName\":\"甲\"},{\"waybillNo\":\"100000000002\",\"bizSource\":2,\"consigneeName\":\"乙\"}]}}")
                .answer(Labels.DISPATCH_DATA, new Served.Answer() {
                    @Override
                    public String to(String request) {
                        // The answer is built from the request. The regex keeps the twelve digits
                        // after waybillNoList=, and substring(11) takes the last of them, so
                        // 100000000002 gets the consignee text ending in "2".
                        String no = request.replaceAll(".*waybillNoList=(\\d{12}).*", "$1");
                        return Labels.data("[{\"waybillNo\":\"" + no + "\",\"destZoneCode\":\"A01\",\"productTypeName\":\"标准快运\","
                                + "\"businessType\":1,\"consignee\":\"收件" + no.substring(11) + "\"}]");
                    }
                })
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.barcode("waybillNo", 2, 10)))
                .start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryPrintActivity.class)
                .putExtra("startTime", "2026-12-12").putExtra("endTime", "2026-12-14").putExtra("lanJob", false);
        final DeliveryPrintActivity screen = AppRun.open(DeliveryPrintActivity.class, intent);
        final DeliveryPresenter list = screen.orderListPresenter;
        // The list loads asynchronously, so the test waits until both served rows are in the
        // adapter before it touches the screen.
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.adapter.getItemCount() >= 2;
            }
        });
        String asked = served.asked(LIST).get(0);
        // The list query must carry the logged-in department and salesman codes, dispatch status
        // "1" and the start time passed in the intent.
        assertTrue(asked, asked.contains("\"dispatchDept\":\"A01\"") && asked.contains("\"salesmanCode\":\"U1001\"")
                && asked.contains("\"dispatchStatus\":\"1\"") && asked.contains("\"startTime\":\"2026-12-12\""));

        OnScreen.tap(list.getRootView().findViewById(R.id.linear_print_select_all));
        // After select-all the count label must show both served rows.
        assertEquals("已选：2", ((TextView) list.getRootView().findViewById(R.id.tv_print_count)).getText().toString());
        OnScreen.tap(list.getRootView().findViewById(R.id.tv_print_filter));
        Intent next = AppRun.started(screen);
        assertEquals(MerchantPrintFilterActivity.class.getName(), next.getComponent().getClassName());
        MerchantPrintFilterActivity filter = AppRun.open(MerchantPrintFilterActivity.class, next);
        OnScreen.tap(filter.findViewById(R.id.print_filter_Btn));
        BluePrinter.printed();

        String pages = PrinterSocket.written();
        // Both labels must be printed, and the first waybill's consignee must come before the
        // second's in the bytes written to the printer.
        assertTrue(pages, pages.indexOf("收件1") >= 0 && pages.indexOf("收件1") < pages.indexOf("收件2"));
        // Each selected waybill fetches its own dispatch data, so there are two requests in all.
        assertEquals(2, served.asked(Labels.DISPATCH_DATA).size());
    }
}
