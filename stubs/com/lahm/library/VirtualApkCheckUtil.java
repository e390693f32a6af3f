// Stand-in for EasyProtector's VirtualApkCheckUtil (virtual-app detection), not the library. It
// answers as on an ordinary device with the app installed normally: no check finds a virtual
// app, so no callback is ever called.
package com.lahm.library;

import android.content.Context;

public class VirtualApkCheckUtil {
    private static final VirtualApkCheckUtil instance = new VirtualApkCheckUtil();

    public static VirtualApkCheckUtil getSingleInstance() {
        return instance;
    }

    public void checkByPortListening(String secret, VirtualCheckCallback callback) {
    }

    public boolean checkByPrivateFilePath(Context context, VirtualCheckCallback callback) {
        return false;
    }

    public boolean checkByOriginApkPackageName(Context context, VirtualCheckCallback callback) {
        return false;
    }

    public boolean checkByHasSameUid(VirtualCheckCallback callback) {
        return false;
    }

    public boolean checkByMultiApkPackageName(VirtualCheckCallback callback) {
        return false;
    }
}
