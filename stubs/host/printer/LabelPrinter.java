package printer;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

/**
 * Stand-in for the Bluetooth label printer beside the phone (host part, not app code): a printer
 * at {@link #ADDRESS} reporting the model {@link #MODEL}, whose socket is {@link PrinterSocket}.
 * {@link #pair} does what a user does on a first start: gives the Bluetooth permissions, switches
 * Bluetooth on, pairs the printer and chooses it as the default printer the way the device screen
 * saves it.
 */
public final class LabelPrinter {
    public static final String ADDRESS = "00:11:22:33:44:55";
    /** The name of the printer that the start pairs. */
    public static final String NAME = "UC888-01";
    public static final String MODEL = "B-Z";

    private LabelPrinter() {
    }

    /** Pairs the printer under the name, with nothing printed yet; the name picks the app's driver. */
    public static BluetoothDevice pair(String name) {
        PrinterSocket.reset();
        PrinterSocket.model = MODEL;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        Shadows.shadowOf(device).setName(name);
        Shadows.shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PrinterDeviceManagerPresenter.setDefaultBle(ADDRESS);
        return device;
    }
}
