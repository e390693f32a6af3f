/*
 * Checks that ScaleEngine removes its Bluetooth LE scan callback for a scale's weight. It must do
 * so both when released and when a search for scales starts. The test counts the callbacks left on
 * Robolectric's Bluetooth adapter shadow.
 */
package com.uc56.weight.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/** The scale's weight scan ends with the engine, and when a search for scales takes its place. */
@RunWith(RobolectricTestRunner.class)
public class ScaleEngineTest {
    /**
     * Address of the scale whose weight is scanned for.
     */
    private static final String SCALE = "00:AA:BB:CC:DD:02";
    private ShadowBluetoothAdapter bluetooth;

    @Before
    public void setUp() {
        bluetooth = Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter());
        // The adapter is enabled so that scans can register callbacks.
        bluetooth.setEnabled(true);
    }

    @Test
    public void releaseEndsTheWeightScan() {
        ScaleEngine engine = new ScaleEngine();
        // The weight listener does nothing. Only the scan's registration matters here.
        engine.startScanForValue(SCALE, weight -> { });
        engine.release();
        // No LE scan callback remains after release.
        assertTrue(bluetooth.getLeScanCallbacks().isEmpty());
    }

    @Test
    public void searchForScalesEndsTheWeightScan() {
        ScaleEngine engine = new ScaleEngine();
        engine.startScanForValue(SCALE, weight -> { });
        engine.startScan(RuntimeEnvironment.getApplication(), status -> { });
        // One callback remains, so the search replaced the weight scan instead of adding to it.
        assertEquals(1, bluetooth.getLeScanCallbacks().size());
        engine.release();
        // Release also removes the search's callback.
        assertTrue(bluetooth.getLeScanCallbacks().isEmpty());
    }
}
