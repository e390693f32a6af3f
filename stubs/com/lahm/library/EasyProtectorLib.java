// Stand-in for EasyProtector's EasyProtectorLib (emulator and virtual-app detection), not the
// library. It answers as on an ordinary device: not running in a virtual app.
package com.lahm.library;

public class EasyProtectorLib {
    public static boolean checkIsRunningInVirtualApk(String uniqueMsg, VirtualCheckCallback callback) {
        return false;
    }
}
