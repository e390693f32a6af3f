package com.uc56.ucexpress.backgroundprinting.service.permission;

import android.content.Context;

import com.uc56.ucexpress.util.ToastUtil.AlterWindowUtil;

/**
 * Whether the floating print panel may be shown over other apps.
 */
public class FloatPermissionManager {
    private static final FloatPermissionManager INSTANCE = new FloatPermissionManager();

    public static FloatPermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context) {
        return context != null && AlterWindowUtil.isFloatWindowOpAllowed(context);
    }
}
