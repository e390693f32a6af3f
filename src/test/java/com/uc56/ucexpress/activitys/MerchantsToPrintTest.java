package com.uc56.ucexpress.activitys;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** F3: the day's merchant orders are listed and printed together with the orders' own values. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsToPrintTest {
    private static final String ORDERS = "/galaxy-order-business/order/ucborderquery";
    private Served served;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        BluePrinter.pair("UC888-01");
        MerchantPrintFilterActivity.mQueryListFilter.clear();
        served = new Served();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    @Test
    public void theDaysOrdersPrintWithTheirOwnValues() throws Exception {
        served.answer(ORDERS, "{\"success\":true,\"data\":{\"totalPage\":1,\"totalRecord\":1,\"records\":[{\"waybillNo\":\"123456789012\","
                + "\"orderNo\":\"1000001\",\"consignee\":\"周八\",\"quantity\":1,\"agencyAmount\":0,\"bizSource\":1,"
                + "\"sourceZoneCode\":\"A01\",\"productType\":\"CP01\",\"businessModel\":1}]}}")
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.barcode("childNo", 2, 10)))
                .start();
        final MerchantsToPrintActivity screen = AppRun.open(MerchantsToPrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantsToPrintActivity.class));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return "总票数：1".equals(((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
            }
        });
        String asked = served.last(ORDERS);
        assertTrue(asked, asked.contains("\"sourceZoneCode\":\"A01\"") && asked.contains("\"salesmanCode\":\"U1001\"")
                && asked.contains("620") && asked.contains("621") && asked.contains("\"orderStatusList\":[0"));

        OnScreen.tap(screen.findViewById(R.id.tv_right));
        OnScreen.tap(screen.findViewById(R.id.chooseLl));
        OnScreen.tap(screen.findViewById(R.id.printBtn));
        Intent next = AppRun.started(screen);
        assertEquals(MerchantPrintFilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("num", 0));
        MerchantPrintFilterActivity filter = AppRun.open(MerchantPrintFilterActivity.class, next);
        filter.findViewById(R.id.print_filter_Btn).performClick();
        BluePrinter.printed();

        String pages = PrinterSocket.written();
        assertTrue(pages, pages.contains("123456789012001"));
        assertEquals(pages, 4, pages.split("周八").length - 1);
        assertTrue(served.asked(Labels.LABEL_DATA).isEmpty());
        assertTrue(served.asked(Labels.DISPATCH_DATA).isEmpty());
    }
}
