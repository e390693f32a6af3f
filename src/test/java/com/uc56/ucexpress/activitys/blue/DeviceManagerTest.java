/*
 * Checks that a printer discovered over Bluetooth can be made the default. setUp logs in, pairs
 * UC888-01, clears the stored default address and starts Served to receive the print log. The test
 * broadcasts two ACTION_FOUND intents, one for a headset and one for the printer, then taps the
 * single listed row and confirms the dialog. Finally it checks the stored default, the screen's
 * device labels and the log request.
 */
package com.uc56.ucexpress.activitys.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** F7: the user finds a Bluetooth printer nearby and makes it the default printer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    private static final String PRINT_LOG = "/galaxy-appmanage-business/print/log";
    private Served served;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        BluePrinter.pair("UC888-01");
        // Clearing the default first means the later default can only come from the confirm in the
        // test.
        PrinterDeviceManagerPresenter.setDefaultBle("");
        served = new Served().start();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    /**
     * Builds a device through the default adapter, names it on its shadow and broadcasts it as
     * found. Idling the main looper lets the screen's receiver handle it before the caller reads
     * the list.
     */
    private static void found(DeviceManagerActivity screen, String name, String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        Shadows.shadowOf(device).setName(name);
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPrinterFoundNearbyBecomesTheDefault() throws Exception {
        DeviceManagerActivity screen = AppRun.open(DeviceManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagerActivity.class));
        found(screen, "Headset-7", "00:AA:BB:CC:DD:01");
        found(screen, "UC888-01", BluePrinter.ADDRESS);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Two devices were found but one row is listed: the printer, which the next tap opens.
        assertEquals(1, list.getAdapter().getItemCount());

        OnScreen.tap(OnScreen.row(list, 0));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.getContentView().getText().toString().equals(screen.getString(R.string.please_connect_blue)));
        // Confirming the connect dialog is what stores the default and updates the labels checked
        // below.
        ask.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(BluePrinter.ADDRESS, PrinterDeviceManagerPresenter.getDefaultBle());
        assertEquals("UC888-01", ((TextView) screen.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(screen.getString(R.string.had_bonded), ((TextView) screen.findViewById(R.id.tv_default_device_status)).getText().toString());
        // Waits for a print-log body naming the printer. It must carry the department A01 and the
        // operator U1001.
        String log = served.awaitAsked(PRINT_LOG, "UC888-01");
        assertTrue(log, log.contains("\"deptCode\":\"A01\"") && log.contains("\"operCode\":\"U1001\""));
    }
}
