/*
 * Covers both tabs of the reprint screen. lookUp serves one single-piece waybill with a chosen
 * destination zone, opens the screen, types the number and triggers the lookup. A waybill bound
 * for the logged-in outlet's zone expands into three queued rows and prints; one bound elsewhere
 * is refused with a toast and leaves the queue empty. The batch-tab test serves a delivery list,
 * slides the pager to that tab, selects a row and checks it lands in the static filter list that
 * the print screen reads. Answers a test needs beyond the lookup must be registered before lookUp,
 * since lookUp starts the responder.
 */
package com.uc56.ucexpress.activitys.deliveryreprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** F2: the destination outlet reprints a waybill's arrival labels. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryRePrintTest {
    /**
     * Waybill lookup path; the destZoneCode in its answer decides whether the outlet may reprint.
     */
    private static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    private Served served;
    /**
     * Single-waybill fragment of the screen opened in lookUp, kept so the tests can read its queue
     * and views afterwards.
     */
    private DeliveryLeftFragment page;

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
     * destZone goes into the served record. "A01" is the outlet these tests log in at, so it is
     * accepted; "B02" is the origin zone and is refused. start() is called here, so the caller's
     * other answers must already be in place.
     */
    private void lookUp(String destZone) throws Exception {
        served.answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"waybillStatus\":4,"
                + "\"sourceZoneCode\":\"B02\",\"destZoneCode\":\"" + destZone + "\",\"bizSource\":1,\"singBack\":false,"
                + "\"quantity\":1,\"productType\":\"CP01\"}]}}").start();
        // Toasts from earlier tests are cleared so that the wait below reacts only to this
        // lookup's outcome.
        ShadowToast.reset();
        DeliveryRePrintActivity screen = AppRun.open(DeliveryRePrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryRePrintActivity.class));
        page = screen.fragment0;
        OnScreen.tap(page.waybillCode);
        page.waybillCode.setText("123456789012");
        OnScreen.tap(page.getView().findViewById(R.id.wholeLl));
        // The wait ends on either a toast or a filled queue, so it serves both the accepted and
        // the refused case.
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0 || !page.mQueryList.isEmpty();
            }
        });
    }

    @Test
    public void theArrivalLabelPrintsOnceForBothArrivalCopies() throws Exception {
        served.answer(Labels.DISPATCH_DATA, Labels.data("[{\"waybillNo\":\"123456789012\",\"destZoneCode\":\"A01\","
                + "\"productTypeName\":\"标准快运\",\"businessType\":1,\"consignee\":\"王五\"}]"))
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.barcode("waybillNo", 2, 10)));
        lookUp("A01");
        // One piece gives three rows: two with product types 29 and 28, then a piece row whose
        // bill code is the waybill number followed by "001".
        assertEquals(3, page.mQueryList.size());
        assertEquals(29, page.mQueryList.get(0).getProduceType());
        assertEquals(28, page.mQueryList.get(1).getProduceType());
        assertEquals("123456789012001", page.mQueryList.get(2).getBillCode());
        assertEquals("123456789012", ((TextView) OnScreen.row(page.getView().findViewById(R.id.scannedrc), 0).findViewById(R.id.waybillcodeTv)).getText().toString());
        OnScreen.tap(page.getView().findViewById(R.id.upload));
        BluePrinter.printed();

        // The dispatch data is fetched for the looked-up waybill number.
        assertTrue(served.last(Labels.DISPATCH_DATA).contains("waybillNoList=123456789012"));
        // Only one template is requested for the two arrival rows, and it is requested with
        // biz=18.
        assertEquals(1, served.asked(Labels.TEMPLATE).size());
        assertTrue(served.last(Labels.TEMPLATE).contains("biz=18"));
        String pages = PrinterSocket.written();
        assertTrue(pages, pages.contains("王五"));
        // The consignee occurs exactly once in the printed output (first and last index agree), so
        // the two arrival rows yield a single label.
        assertEquals(pages.indexOf("王五"), pages.lastIndexOf("王五"));
        String logs = served.awaitAsked(Labels.PRINT_LOG, "\"printScene\":\"18\"");
        // The print log must record scene 18 and not scene 28, matching the single label printed.
        assertTrue(logs, logs.contains("\"printScene\":\"18\"") && !logs.contains("\"printScene\":\"28\""));
    }

    @Test
    public void onlyTheDestinationOutletMayReprint() throws Exception {
        // Destination B02 is not the logged-in outlet A01, so this lookup must be refused.
        lookUp("B02");
        assertEquals("只允许目的网点打印该运单", ShadowToast.getTextOfLatestToast());
        assertTrue(page.mQueryList.isEmpty());
        // With nothing queued, the print button stays disabled.
        assertFalse(page.getView().findViewById(R.id.upload).isEnabled());
        OnScreen.tap(page.getActivity().findViewById(R.id.right_list));
        // Tapping the right tab moves the pager to page index 1, the batch tab.
        assertEquals(1, ((DeliveryRePrintActivity) page.getActivity()).viewPager.getCurrentItem());
    }

    /** 批量打印: a delivery of the last days is chosen in the list, and 打印 hands its labels to the print screen. */
    @Test
    public void aChosenDeliveryGoesToPrintFromTheBatchTab() throws Exception {
        served.answer("/galaxy-dms-business/http/dispatch/queryDeliveryPaymentListToAppByPage", "{\"success\":true,\"data\":{\"records\":["
                + "{\"waybillNo\":\"123456789012\",\"sourceZoneCode\":\"A01\",\"destZoneCode\":\"A01\",\"bizSource\":1,\"quantity\":1,"
                + "\"yingshouheji\":0,\"consigneeName\":\"王五\"}]}}").start();
        DeliveryRePrintActivity screen = AppRun.open(DeliveryRePrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryRePrintActivity.class));
        OnScreen.tap(screen.findViewById(R.id.right_list));
        // The pager slides to the tab frame by frame; Robolectric draws no frames, so each is stepped here.
        AppRun.untilClock(() -> {
            screen.viewPager.computeScroll();
            // A scroll offset equal to one page width means page 1 sits fully in view.
            return screen.viewPager.getScrollX() == screen.viewPager.getWidth();
        });
        // The batch tab holds its own pager of days; child 0 is taken as today's page.
        ViewPager days = screen.fragment1.getView().findViewById(R.id.view_pager2);
        View today = days.getChildAt(0);
        // Selects the first delivery listed on today's page.
        OnScreen.tap(OnScreen.first(today.findViewById(R.id.recyclerView), R.id.tv_print_select).findViewById(R.id.tv_print_select));
        assertEquals("已选：1", ((TextView) today.findViewById(R.id.tv_print_count)).getText().toString());
        OnScreen.tap(today.findViewById(R.id.tv_print_filter));
        assertEquals(MerchantPrintFilterActivity.class.getName(), AppRun.started(screen).getComponent().getClassName());
        // The chosen waybill must be the last entry of the static filter list handed to the print
        // screen.
        assertEquals("123456789012", MerchantPrintFilterActivity.mQueryListFilter.get(MerchantPrintFilterActivity.mQueryListFilter.size() - 1).getBillCode());
    }
}
