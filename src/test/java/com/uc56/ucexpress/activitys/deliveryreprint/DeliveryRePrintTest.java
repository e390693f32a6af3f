package com.uc56.ucexpress.activitys.deliveryreprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    private static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    private Served served;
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

    private void lookUp(String destZone) throws Exception {
        served.answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"waybillStatus\":4,"
                + "\"sourceZoneCode\":\"B02\",\"destZoneCode\":\"" + destZone + "\",\"bizSource\":1,\"singBack\":false,"
                + "\"quantity\":1,\"productType\":\"CP01\"}]}}").start();
        ShadowToast.reset();
        DeliveryRePrintActivity screen = AppRun.open(DeliveryRePrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryRePrintActivity.class));
        page = screen.fragment0;
        OnScreen.tap(page.waybillCode);
        page.waybillCode.setText("123456789012");
        OnScreen.tap(page.getView().findViewById(R.id.wholeLl));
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
        assertEquals(3, page.mQueryList.size());
        assertEquals(29, page.mQueryList.get(0).getProduceType());
        assertEquals(28, page.mQueryList.get(1).getProduceType());
        assertEquals("123456789012001", page.mQueryList.get(2).getBillCode());
        assertEquals("123456789012", ((TextView) OnScreen.row(page.getView().findViewById(R.id.scannedrc), 0).findViewById(R.id.waybillcodeTv)).getText().toString());
        OnScreen.tap(page.getView().findViewById(R.id.upload));
        BluePrinter.printed();

        assertTrue(served.last(Labels.DISPATCH_DATA).contains("waybillNoList=123456789012"));
        assertEquals(1, served.asked(Labels.TEMPLATE).size());
        assertTrue(served.last(Labels.TEMPLATE).contains("biz=18"));
        String pages = PrinterSocket.written();
        assertTrue(pages, pages.contains("王五"));
        assertEquals(pages.indexOf("王五"), pages.lastIndexOf("王五"));
        String logs = served.awaitAsked(Labels.PRINT_LOG, "\"printScene\":\"18\"");
        assertTrue(logs, logs.contains("\"printScene\":\"18\"") && !logs.contains("\"printScene\":\"28\""));
    }

    @Test
    public void onlyTheDestinationOutletMayReprint() throws Exception {
        lookUp("B02");
        assertEquals("只允许目的网点打印该运单", ShadowToast.getTextOfLatestToast());
        assertTrue(page.mQueryList.isEmpty());
        assertFalse(page.getView().findViewById(R.id.upload).isEnabled());
        OnScreen.tap(page.getActivity().findViewById(R.id.right_list));
        assertEquals(1, ((DeliveryRePrintActivity) page.getActivity()).viewPager.getCurrentItem());
    }
}
