/*
 * Opens seventeen printing, delivery, device and query screens under Robolectric after a staff
 * login and a printer pairing, and checks that a chosen view of each screen exists and is shown.
 * Each screen gets at most one string extra. Failures are gathered in a buffer and reported
 * together by one assertion at the end, so one broken screen does not hide the others.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.billdetail.WaybillDetailsMainActivity;
import com.uc56.ucexpress.activitys.billprint.BillPrintActivity;
import com.uc56.ucexpress.activitys.bill.BillIdSettingActivity;
import com.uc56.ucexpress.activitys.blue.DeviceManagerActivity;
import com.uc56.ucexpress.activitys.deliveryprint.DeliveryPrintActivity;
import com.uc56.ucexpress.activitys.deliveryreprint.DeliveryRePrintActivity;
import com.uc56.ucexpress.activitys.order.OrderPrintActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPiecePrintActivity;
import com.uc56.ucexpress.activitys.print.MonthlyStatementPrintListActivity;
import com.uc56.ucexpress.activitys.sitequery.SiteQueryActivity;
import com.uc56.ucexpress.backgroundprinting.service.PrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The printing and query screens open under Robolectric, as a logged-in member of staff
 * reaches them, and each shows its layout's key view.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenPrintTest {
    private Served served;
    /**
     * A fresh instance per test method means this buffer starts empty in each test. It holds one
     * line per failing screen.
     */
    private final StringBuilder failures = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        // The printer is paired before served starts and before any screen opens.
        BluePrinter.pair("UC888-01");
        served = new Served().start();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    private void opens(Class<? extends Activity> screen, String extra, String value, int keyView) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null extra leaves the intent with only its component. A non-null extra is put with
        // value, which may itself be empty.
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        try {
            // Any Throwable from opening the screen is caught and recorded, so the screens after
            // it still open.
            Activity activity = AppRun.open(screen, intent);
            // Work posted to the main looper during creation runs here, before the key view is
            // looked up.
            ShadowLooper.idleMainLooper();
            View key = activity.findViewById(keyView);
            // A missing id gives null and a hidden view gives false from isShown. Both add one
            // failure line.
            if (key == null || !key.isShown()) {
                failures.append(screen.getSimpleName()).append(": key view not shown\n");
            }
        } catch (Throwable e) {
            failures.append(screen.getSimpleName()).append(": ").append(e).append('\n');
        }
    }

    @Test
    public void printingAndQueryScreensOpenWithTheirKeyView() {
        // An empty waybillNo is still an extra present under that key, unlike the null cases that
        // follow.
        opens(BillPrintActivity.class, "waybillNo", "", R.id.view_pager);
        opens(DeliveryRePrintActivity.class, null, null, R.id.view_pager);
        // Classes used here without an import, such as this one, belong to this test's own
        // package, com.uc56.ucexpress.activitys.
        opens(MerchantsToPrintActivity.class, null, null, R.id.merchants_to_print_rv);
        opens(OrderPrintActivity.class, "waybillNo", "123456789012", R.id.ok);
        opens(ElectronicsinglePrintingActivity.class, null, null, R.id.upload);
        opens(DeliveryPrintActivity.class, null, null, R.id.view_pager);
        opens(DeviceManagerActivity.class, null, null, R.id.view_pager);
        opens(BillIdSettingActivity.class, null, null, R.id.bt_ok);
        opens(PrintActivity.class, null, null, R.id.relativelayout);
        opens(MerchantPrintFilterActivity.class, null, null, R.id.print_filter_Btn);
        opens(MonthlyStatementPrintListActivity.class, null, null, R.id.tv_time);
        opens(DeliveryPiecePrintActivity.class, null, null, R.id.recyclerView);
        opens(WaybilltrackingActivity.class, null, null, R.id.bill_button);
        // These screens read waybill_no, not the waybillNo key used above.
        opens(WaybilltrackingDetails.class, "waybill_no", "123456789012", R.id.title_bar);
        opens(WaybillDetailsMainActivity.class, "waybill_no", "123456789012", R.id.tablayout);
        opens(SiteQueryActivity.class, null, null, R.id.tab_right);
        opens(DestinationSiteQueryActivity.class, null, null, R.id.waybill_code);
        // The buffer's text is the message, so a failing run lists each failing screen with its
        // reason.
        assertTrue(failures.toString(), failures.length() == 0);
    }
}
