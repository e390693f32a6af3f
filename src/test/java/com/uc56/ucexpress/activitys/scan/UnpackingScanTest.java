/*
 * Runs the unbagging screen with the same harness, endpoints and helpers as BaggingScanTest. One
 * test follows a scan under a bag code to a stored row of type "06" and an upload tagged
 * PACK_UNDO, after which the bag code field is cleared. The other checks that a waybill without a
 * bag code is refused before any check request, and that the camera scanner opens only for a
 * full-length bag code.
 */
package com.uc56.ucexpress.activitys.scan;

import static com.uc56.ucexpress.activitys.scan.BaggingScanTest.FOUND;
import static com.uc56.ucexpress.activitys.scan.BaggingScanTest.UPLOAD;
import static com.uc56.ucexpress.activitys.scan.BaggingScanTest.VALID;
import static com.uc56.ucexpress.activitys.scan.BaggingScanTest.enter;
import static com.uc56.ucexpress.activitys.scan.BaggingScanTest.stored;
import static com.uc56.ucexpress.activitys.scan.BaggingScanTest.tickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.delivery.SendScanBarcodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** D2: unbagging scan and its bag-code checks. */
@RunWith(RobolectricTestRunner.class)
public class UnpackingScanTest {
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        // As in bagging, every waybill check answers FOUND by default.
        work = new AtWork().answer(VALID, FOUND);
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    @Test
    public void scannedBillIsUploadedAsUnpackedFromTheBag() throws Exception {
        // Unlike bagging, no destination is chosen before scanning.
        UnpackingScanActivity screen = work.menu(R.string.new_strip_scan, UnpackingScanActivity.class);
        screen.bgCodeEdit.setText("330000000001");
        enter(screen.waybillCodeEditText, "123456789012");
        AtWork.until(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("06", stored().get(0).getScanType());
        tickRow(screen.recyclerView, 0);
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        JsonObject record = AtWork.listData(work.await(UPLOAD)).get(0).getAsJsonObject();
        assertEquals("123456789012", record.get("scanCode").getAsString());
        assertEquals("PDA_SCAN_TYPE_PACK_UNDO", record.get("taskType").getAsString());
        assertEquals("330000000001", record.get("scanDataCode").getAsString());
        AtWork.until(() -> "1".equals(stored().get(0).getIdentityCode()));
        // After a successful upload the bag code field is emptied, ready for the next bag.
        assertEquals("", screen.bgCodeEdit.getText().toString());
    }

    @Test
    public void billNeedsABagAndTheScannerAFullBagCode() throws Exception {
        UnpackingScanActivity screen = work.menu(R.string.new_strip_scan, UnpackingScanActivity.class);
        enter(screen.waybillCodeEditText, "123456789012");
        // With no bag code the scan is refused with a toast asking for one, and no check request
        // is sent.
        assertEquals("请扫描或输入袋号", ShadowToast.getTextOfLatestToast());
        assertTrue(work.sent(VALID).isEmpty());

        // Eleven digits, one short of the twelve-digit bag code accepted below, so the scan icon
        // shows pl_intput_bigCode and starts nothing.
        screen.bgCodeEdit.setText("33000000001");
        OnScreen.tap(screen.scanImage);
        assertEquals(screen.getString(R.string.pl_intput_bigCode), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        screen.bgCodeEdit.setText("330000000001");
        // Waits 600 ms and runs queued main-thread work before tapping the scan icon again.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        OnScreen.tap(screen.scanImage);
        Intent camera = AppRun.started(screen);
        assertEquals(SendScanBarcodeActivity.class.getName(), camera.getComponent().getClassName());
        // The scanner is started with SCAN_DELIVERY set to 2; the default of 0 makes a missing
        // extra fail.
        assertEquals(2, camera.getIntExtra("SCAN_DELIVERY", 0));
    }
}
