/*
 * Runs the label printing screen end to end. A Served server answers the label data and template
 * requests, a printer is paired through BluePrinter, and PrinterSocket.written returns what
 * reached it. Each test adds a query or save reply and must call start on the chain before opening
 * the screen. The screen either loads an existing waybill by number or first saves a new one from
 * a saveBean extra. Printing happens only after a successful save; a refused save prints nothing
 * and leaves the confirm button usable.
 */
package com.uc56.ucexpress.activitys.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.Labels;
import printer.PrinterSocket;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.lib.util.GsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** F4: the collection label screen prints a waybill's labels with the options the user picked. */
@RunWith(RobolectricTestRunner.class)
public class OrderPrintTest {
    private static final String QUERY = "/galaxy-waybill-business/sys/waybill/querywaybilldto";
    private static final String SAVE = "/galaxy-mobile-business/ucb/waybill/save1";
    /**
     * quantity 2 is what yields two child labels, and the waybill number followed by 001 and 002
     * appears in the printed output.
     */
    private static final String ENTITY = "{\"waybillNo\":\"123456789012\",\"orderNo\":\"O1\",\"quantity\":\"2\",\"realWeight\":5,"
            + "\"volume\":0.1,\"chargeableWeight\":5,\"totalFreight\":30,\"destZoneName\":\"终点网点\",\"productType\":\"CP01\","
            + "\"bizSource\":1,\"paymentType\":1}";
    private Served served;

    @Before
    public void setUp() throws Exception {
        // This login gives bizSource 1, which the waybill query is checked to carry.
        Staff.logInAtBizSourceOne();
        BluePrinter.pair("UC888-01");
        // The server is not started here, because each test still adds its own reply and then
        // starts it. The template places the consignee as text and childNo as a barcode, which is
        // why the output holds the consignee name and each child number.
        served = new Served()
                .answer(Labels.LABEL_DATA, Labels.data("{\"waybillNo\":\"123456789012\",\"quantity\":\"2\",\"sourceZoneCode\":\"A01\","
                        + "\"productType\":\"CP01\",\"businessModel\":\"1\",\"consignee\":\"赵六\"}"))
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.barcode("childNo", 2, 10)));
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    /** Keeps only the label copies (main and child labels) ticked, as the user would. */
    private static void labelsOnly(OrderPrintActivity screen) {
        // Unticks the five non-label option boxes. The first test shows that this choice persists:
        // print_biz_18 is stored as false in the app preferences.
        for (int id : new int[]{R.id.label_0, R.id.label_18, R.id.label_28, R.id.label_127, R.id.label_22}) {
            ((CheckBox) screen.findViewById(id)).setChecked(false);
        }
    }

    @Test
    public void aWaybillsLabelsPrintWithTheChosenCopies() throws Exception {
        // start follows the extra answer, so all three replies are in place before the screen
        // asks.
        served.answer(QUERY, "{\"success\":true,\"data\":{\"waybillEntity\":" + ENTITY + "}}").start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPrintActivity.class).putExtra("waybillNo", "123456789012");
        final OrderPrintActivity screen = AppRun.open(OrderPrintActivity.class, intent);
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return "终点网点".equals(((TextView) screen.findViewById(R.id.dept_name)).getText().toString());
            }
        });
        // The query carries both the waybill number and bizSource as parameters.
        assertTrue(served.last(QUERY).contains("waybillNo=123456789012") && served.last(QUERY).contains("bizSource=1"));
        assertEquals("2", ((TextView) screen.findViewById(R.id.quantity)).getText().toString());
        labelsOnly(screen);
        OnScreen.tap(screen.findViewById(R.id.ok));
        BluePrinter.printed();

        String pages = PrinterSocket.written();
        assertTrue(pages, pages.contains("赵六") && pages.contains("123456789012001") && pages.contains("123456789012002"));
        // With the other copies unticked, label data is requested exactly once and dispatch data
        // never.
        assertEquals(1, served.asked(Labels.LABEL_DATA).size());
        assertTrue(served.asked(Labels.DISPATCH_DATA).isEmpty());
        assertFalse(BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("print_biz_18", true));
    }

    @Test
    public void aNewWaybillIsSavedBeforeItsLabelsPrint() throws Exception {
        // The save reply holds an empty relationWaybillNo, and printing then proceeds as the
        // assertions below require.
        served.answer(SAVE, "{\"success\":true,\"data\":{\"waybillEntity\":{\"relationWaybillNo\":\"\"}}}").start();
        WaybillSaveBean bean = new WaybillSaveBean();
        bean.waybillNo = "123456789012";
        bean.waybillEntity = GsonHelper.jsonToClazz(ENTITY, WaybillSaveWaybillEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPrintActivity.class).putExtra("saveBean", bean);
        OrderPrintActivity screen = AppRun.open(OrderPrintActivity.class, intent);
        labelsOnly(screen);
        OnScreen.tap(screen.findViewById(R.id.ok));
        // Waits for a save request containing the waybill number before checking the printed
        // output.
        served.awaitAsked(SAVE, "123456789012");
        BluePrinter.printed();
        assertTrue(PrinterSocket.written().contains("123456789012002"));
        // After saving and printing, the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void aRefusedSaveIsShownAndCanBeTriedAgain() throws Exception {
        // A save reply with success false makes the screen toast its message.
        served.answer(SAVE, "{\"success\":false,\"message\":\"代收金额不得超过上限\"}").start();
        WaybillSaveBean bean = new WaybillSaveBean();
        bean.waybillNo = "123456789012";
        bean.waybillEntity = GsonHelper.jsonToClazz(ENTITY, WaybillSaveWaybillEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPrintActivity.class).putExtra("saveBean", bean);
        final OrderPrintActivity screen = AppRun.open(OrderPrintActivity.class, intent);
        OnScreen.tap(screen.findViewById(R.id.ok));
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return "代收金额不得超过上限".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The confirm button stays enabled after a refused save, so the user can try again.
        assertTrue(screen.findViewById(R.id.ok).isEnabled());
        // Nothing was queued in the shared static print list, so no label went out.
        assertTrue(UcePrinterPresenter.listPrint.isEmpty());
    }
}
