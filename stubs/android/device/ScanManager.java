// Stand-in for android.device.ScanManager, the scan-engine class that Urovo handheld terminals
// carry in their system image. Here there is no scan engine: opening it reports failure, it holds
// no parameters and it decodes nothing, as on a device without one.
package android.device;

public class ScanManager {
    private int outputMode;

    public boolean openScanner() {
        return false;
    }

    public void closeScanner() {
    }

    public void stopDecode() {
    }

    public void switchOutputMode(int mode) {
        outputMode = mode;
    }

    /** One entry per id asked for, each null: no parameter is set. */
    public String[] getParameterString(int[] ids) {
        return new String[ids.length];
    }
}
