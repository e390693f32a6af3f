/*
 * Asks the system app-ops service whether this app is allowed a given operation, taking either a
 * raw op code or a permission name that CheckOpValue maps to one. getPermisionResult performs the
 * lookup, and both isPermisionGranted overloads turn its mode into a boolean that is true only for
 * MODE_ALLOWED.
 */
package com.welravia.ipcall.base.permission.op;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.welravia.ipcall.helper.IpL;

import java.lang.reflect.Method;

public class CheckOpUtils {

    /**
     * CheckOpReflectUtil resolves these to int, int, String; the lowercase "string" matches no
     * number branch and lands on String.
     */
    private static final String[] type = new String[]{"int", "int", "string"};

    /**
     * On API 19 and above, calls checkOp(opCode, own uid, own package name) by reflection and
     * returns its mode. Any exception is logged, and MODE_ERRORED is returned. Below API 19, the
     * result is MODE_ALLOWED when bit 0x8000000 of the application flags is set, otherwise -1.
     */
    private static int getPermisionResult(Context context, int OP_CODE){
        int result = AppOpsManager.MODE_ERRORED;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Method method = appOpsManager.getClass().getMethod("checkOp", CheckOpReflectUtil.getMethodClass(type));
                String[] value = new String[] { OP_CODE+"", Process.myUid()+"", context.getPackageName()};
                Object[] objs = CheckOpReflectUtil.getMethodObject(type,value);
                Object o = method.invoke(appOpsManager,objs);
                result = ((Integer) o).intValue();
            } catch (Exception e) {
                IpL.d("chekop", e.getMessage());
            }
        } else{
            result = (context.getApplicationInfo().flags & 0x8000000) == 0x8000000 ?  AppOpsManager.MODE_ALLOWED : -1;
        }
        return result;
    }

    public static boolean isPermisionGranted(Context context, int OP_CODE) {
        int result = getPermisionResult(context,  OP_CODE);
        return result == AppOpsManager.MODE_ALLOWED ? true : false;
    }
    /**
     * Throws RuntimeException for a permission absent from CheckOpValue.permissionOpMap, so call
     * isCheckEnable first. Example: "android.permission.CAMERA" maps to 26, and the result is true
     * only if checkOp(26, uid, package) returns MODE_ALLOWED.
     */
    public static boolean isPermisionGranted(Context context, String permission) {
        if(isCheckEnable(permission)){
            int OP_CODE = CheckOpValue.permissionOpMap.get(permission);
            int result = getPermisionResult(context,  OP_CODE);
            boolean isGranted =  result == AppOpsManager.MODE_ALLOWED ? true : false;
            if(!isGranted) {
                IpL.d("checkop", permission + " not granted");
            } else {
                IpL.d("checkop", permission + "  granted");
            }
            return isGranted;
        }else{
            throw new RuntimeException(permission + "  not support");
        }
    }

    public static boolean isCheckEnable(String permission) {
        return CheckOpValue.permissionOpMap.get(permission) == null ? false : true;
    }

}
