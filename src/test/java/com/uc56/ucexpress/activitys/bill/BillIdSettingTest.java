/*
 * Checks that the print-settings screen saves which fields each printed copy hides, and that the
 * saved choice removes the value from a Bluetooth label print. setUp logs in, pairs the printer
 * and starts a Served instance. It answers the config query, the label data, and a template
 * placing consignee, consignee phone and a child-number barcode. Both tests share
 * hideConsigneeOnLabels, which waits for the settings adapter, switches tab, ticks a row and
 * saves. Each test then waits for the screen to finish before checking the saved request, the
 * stored preferences or the printed page.
 */
package com.uc56.ucexpress.activitys.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.Labels;
import com.uc56.ucexpress.OnScreen;
import printer.PrinterSocket;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.billprint.BillPrintActivity;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.bleprint.bean.UceBillInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** F8: the waybill print settings choose which values each printed copy hides. */
@RunWith(RobolectricTestRunner.class)
public class BillIdSettingTest {
    private static final String CONFIG = "/galaxy-mobile-business/ucb/waybill/manage/config/queryWaybillManageConfig";
    private static final String SAVE = "/galaxy-mobile-business/ucb/waybill/manage/config/saveOrUpdate";
    private Served served;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        BluePrinter.pair("UC888-01");
        // The stored config has id 7, sendStub on with detail 1,2, and transferTag off with detail
        // 9. The save test checks that the stub values and id come back as they were while the
        // transfer values change.
        served = new Served()
                .answer(CONFIG, "{\"success\":true,\"data\":{\"id\":\"7\",\"sendStubFlag\":1,\"sendStubDetail\":\"1,2\","
                        + "\"transferTagFlag\":0,\"transferTagDetail\":\"9\",\"weight\":\"3\"}}")
                .answer(Labels.LABEL_DATA, Labels.data("{\"waybillNo\":\"123456789012\",\"quantity\":\"1\",\"sourceZoneCode\":\"A01\","
                        + "\"productType\":\"CP01\",\"businessModel\":\"1\",\"consignee\":\"李四\",\"consigneePhone\":\"13900001111\"}"))
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.text("consigneePhone", 2, 6),
                        Labels.barcode("childNo", 2, 10)))
                .start();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    /** Opens the settings, ticks "encrypt consignee name" for the transfer label and saves. */
    private BillIdSettingActivity hideConsigneeOnLabels() throws Exception {
        final BillIdSettingActivity screen = AppRun.open(BillIdSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillIdSettingActivity.class));
        final RecyclerView rows = (RecyclerView) screen.findViewById(R.id.print_config_view);
        // The rows exist only once the config answer is loaded and the adapter is set, so the taps
        // wait for that.
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        OnScreen.tap(screen.findViewById(R.id.tab_1));
        // Ticking the third row's checkbox under tab_1 is what yields transferTagDetail 3 in the
        // saved body.
        OnScreen.tap(OnScreen.row(rows, 2).findViewById(R.id.check_view));
        OnScreen.tap(screen.findViewById(R.id.bt_ok));
        return screen;
    }

    @Test
    public void theChosenHiddenValuesAreSavedForEachCopy() throws Exception {
        final BillIdSettingActivity screen = hideConsigneeOnLabels();
        // Waits for a SAVE request whose body contains transferTagDetail, and returns that body.
        String saved = served.awaitAsked(SAVE, "transferTagDetail");
        // The transfer detail goes from 9 to 3 and its flag from 0 to 1. So the earlier transfer
        // choice is replaced, not merged, while the send stub and the id are passed through
        // unchanged.
        assertTrue(saved, saved.contains("\"transferTagFlag\":1") && saved.contains("\"transferTagDetail\":\"3\"")
                && saved.contains("\"sendStubFlag\":1") && saved.contains("\"sendStubDetail\":\"1,2\"")
                && saved.contains("\"orgCode\":\"A01\"") && saved.contains("\"id\":\"7\""));
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved details are also kept locally: the transfer label's under print_data_5 and the
        // sender stub's under print_data_6.
        assertEquals("3", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("print_data_5", ""));
        assertEquals("1,2", BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("print_data_6", ""));
    }

    @Test
    public void aHiddenValueIsLeftOffThePrintedLabel() throws Exception {
        final BillIdSettingActivity settings = hideConsigneeOnLabels();
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return settings.isFinishing();
            }
        });
        BillPrintActivity screen = AppRun.open(BillPrintActivity.class, new Intent(settings, BillPrintActivity.class));
        // Builds the label infos for one piece of waybill 123456789012, which startPrint sends to
        // the paired printer. The written page is then read from PrinterSocket.
        UceBillInfo[] labels = new PrinterOpenPresenter(screen).doPrintAllChild("123456789012", 1).toArray(new UceBillInfo[0]);
        UcePrinterPresenter.getInstance().startPrint(null, true, labels);
        BluePrinter.printed();
        String page = PrinterSocket.written();
        // The phone and the child number still print. The child number is the waybill number with
        // the suffix 001 for its first piece.
        assertTrue(page, page.contains("13900001111") && page.contains("123456789012001"));
        // The consignee name given in the label data is left off the page.
        assertFalse(page, page.contains("李四"));
    }
}
