/*
 * Logs a session in, opens WaybilltrackingActivity, and sends it scanner broadcasts the way a
 * device's scanner service would, then reads the waybill_code field. The nlscan result action
 * carries a string that the screen trims and then opens in WaybilltrackingDetails. The decode-data
 * action carries a byte array that is cut to its "length" extra. An unknown action, or a decode
 * broadcast with no data, leaves the field empty and starts nothing.
 */
package com.uc56.ucexpress.activitys.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** K4: a hardware scanner's broadcast reaches the screen in front as its scanned code. */
@RunWith(RobolectricTestRunner.class)
public class ScannerBroadcastTest {
    private WaybilltrackingActivity screen;

    @Before
    public void setUp() throws Exception {
        new Session().logIn();
        screen = AppRun.open(WaybilltrackingActivity.class, new Intent());
    }

    private void scan(Intent broadcast) {
        screen.sendBroadcast(broadcast);
        // The receiver runs on the main looper, so it is idled before the field or the started
        // activities are checked.
        ShadowLooper.idleMainLooper();
    }

    private String code() {
        return ((TextView) screen.findViewById(R.id.waybill_code)).getText().toString();
    }

    @Test
    public void newlandScanOpensTheScannedWaybill() throws Exception {
        // The padded " 300000000001 " shows that surrounding spaces are stripped before the code
        // is shown and used.
        scan(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", " 300000000001 "));
        assertEquals("300000000001", code());
        Intent detail = AppRun.started(screen);
        assertEquals(WaybilltrackingDetails.class.getName(), detail.getComponent().getClassName());
        // The details screen gets the trimmed number, not the raw extra.
        assertEquals("300000000001", detail.getSerializableExtra("waybill_no"));
    }

    @Test
    public void decodedBytesAreReadUpToTheirLength() {
        byte[] bytes = "300000000002XYZ".getBytes();
        // Only the first 12 of the 15 bytes are read: "300000000002XYZ" becomes "300000000002",
        // and XYZ is dropped.
        scan(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode", bytes).putExtra("length", 12));
        assertEquals("300000000002", code());
    }

    @Test
    public void unknownActionAndEmptyDecodeAreIgnored() {
        scan(new Intent("com.example.scanner.RESULT").putExtra("data", "300000000003"));
        scan(new Intent("android.intent.ACTION_DECODE_DATA"));
        // The field is still empty after both broadcasts, so neither one wrote a code.
        assertEquals("", code());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
