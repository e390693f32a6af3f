/*
 * Base activity that runs runtime permission requests and reports each one to a
 * PermissionResultListener, held in a map keyed by request code. requestPermission stores the
 * listener and then takes one of two paths. It answers at once with a built result list when every
 * permission is already held, or on releases before Android 6.0. Otherwise it asks the system,
 * whose answer arrives in onRequestPermissionsResult and is matched back to the listener by code.
 * A listener is removed once it has been called. The class also offers a denial dialog whose
 * confirm button opens a permission settings screen.
 */
package com.welravia.ipcall.base.permission;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.base.ap.BaseFragmentActivity;
import com.welravia.ipcall.base.permission.op.CheckOpUtils;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.widget.dlg.CustomerDlg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础的Activity
 * 实时申请的使用
 */

public abstract class PermissionActivity extends BaseFragmentActivity {
    /**
     * Result code for permissions that were in the original request but missing from the system's
     * answer; it is distinct from the platform's 0 (granted) and -1 (denied).
     */
    protected final static int ERROR_PERMISSION = -100;
    /**
     * Request code used by the overload that takes no code; requests that share a code share one
     * map slot, so a later request replaces the earlier listener.
     */
    protected final int DEF_REQPMS_CODE = 9296;
    private static final String TAG = PermissionActivity.class.getSimpleName();
    /**
     * The single denial dialog, kept so it can be replaced or dismissed.
     */
    private CustomerDlg mDlg;

    /**
     * The listener map is created here, so it exists before any request.
     */
    public PermissionActivity() {
        this.mPermissionlistenerMap = new HashMap<>();
    }

    /**
     * 多个请求一个回调
     *
     * @param listener    监听接口
     * @param permissions 权限名称
     */
    public void requestPermission(PermissionResultListener listener, String... permissions) {
        // Copies the varargs into a list for the list-based overload.
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            permissionList.add(permissions[i]);
        }

        requestPermission(listener, DEF_REQPMS_CODE, permissionList);
    }

    /**
     * 多个请求一个回调
     *
     * @param listener    回调接口
     * @param reqCode     标签
     * @param permissions 权限名称
     */
    public void requestPermission(PermissionResultListener listener, int reqCode, String... permissions) {
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            permissionList.add(permissions[i]);
        }

        requestPermission(listener, reqCode, permissionList);
    }

    /**
     * 请求功能
     *
     * @param listener    回调接口
     * @param permissions 权限名称list
     * @param reqCode     标签
     */
    public void requestPermission(final PermissionResultListener listener, int reqCode, List<String> permissions) {

        // An empty list is logged and the method returns before storing the listener, so no
        // callback follows.
        if (permissions.size() <= 0) {
            IpL.e(TAG, "permissions null");
            return;
        }
        // Without a listener, nothing is stored for this code.
        if (listener != null) {
            // The original list is kept on the listener so onRequestPermissionsResult can report
            // names the system left out.
            listener.setOriginalPermissionList(permissions);
            this.mPermissionlistenerMap.put(reqCode, listener);
        }

        // Runtime checks apply only from Android 6.0 (API 23) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkFlag stays true only if every permission is already held; a single missing
            // permission sends the whole list to the system.
            boolean checkFlag = true;
            for (int i = 0; i < permissions.size(); i++) {
                if (!checkPermission(permissions.get(i))) {
                    checkFlag = false;
                    break;
                }
            }

            if (checkFlag) {
                List<GrantPermission> mGrantPermissions = new ArrayList();
                for (int i = 0; i < permissions.size(); i++) {
                    int permission_intent = 0;
                    // A permission the platform reports as held is still reported as -1 when
                    // CheckOpUtils says it is checked and not granted.
                    if (CheckOpUtils.isCheckEnable(permissions.get(i))
                            && !CheckOpUtils.isPermisionGranted(PermissionActivity.this, permissions.get(i))) {
                        permission_intent = -1;
                    }

                    GrantPermission mGrantPermission = new GrantPermission();
                    mGrantPermission.setGranted(permission_intent);
                    mGrantPermission.setPermission(permissions.get(i));
                    mGrantPermissions.add(mGrantPermission);
                }

                IpL.d(TAG, JsonHelper.toJson(mGrantPermissions));
                // The listener is called synchronously and then removed, since no system callback
                // follows on this path.
                if (this.mPermissionlistenerMap.get(reqCode) != null) {
                    this.mPermissionlistenerMap.get(reqCode).onPermissionsResult(reqCode, mGrantPermissions);
                    this.mPermissionlistenerMap.remove(reqCode);
                }
            } else {
                // The system shows its prompt and later calls onRequestPermissionsResult with this
                // same reqCode.
                ActivityCompat.requestPermissions(PermissionActivity.this, permissions.toArray(new String[permissions.size()]), reqCode);
            }

        } else {
            // Before 6.0, each permission is reported as 0, the platform's granted value, without
            // any check.
            List<GrantPermission> mGrantPermissions = new ArrayList();
            for (int i = 0; i < permissions.size(); i++) {
                GrantPermission mGrantPermission = new GrantPermission();
                mGrantPermission.setGranted(0);
                mGrantPermission.setPermission(permissions.get(i));
                mGrantPermissions.add(mGrantPermission);
            }
            if (this.mPermissionlistenerMap.get(reqCode) != null) {
                this.mPermissionlistenerMap.get(reqCode).onPermissionsResult(reqCode, mGrantPermissions);
                this.mPermissionlistenerMap.remove(reqCode);
            }

        }
    }

    /**
     * 判断是否有权限
     *
     * @param permission 权限名称
     * @return 权限是否获得
     */
    public static boolean checkPermission(String permission) {
        // Checks against the application context, so a static call works without an activity.
        return (ContextCompat.checkSelfPermission(IpApp.getApplication(),
                permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * grantResults is read at the same index as permissions, one result per name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<GrantPermission> grantPermissions = new ArrayList<>();
        // Records which names the system answered for, so names from the original request that are
        // missing can be found afterwards.
        Map<String, String> compareMap = new HashMap<>();

        for (int i = 0; i < permissions.length; i++) {
            compareMap.put(permissions[i], permissions[i]);

            int permission_intent = grantResults[i];
            // This is the same override as in requestPermission: a system grant becomes -1 when
            // CheckOpUtils reports the permission is checked and not granted.
            if (CheckOpUtils.isCheckEnable(permissions[i])
                    && !CheckOpUtils.isPermisionGranted(PermissionActivity.this, permissions[i])) {
                permission_intent = -1;
            }
            GrantPermission mGrantPermission = new GrantPermission();
            mGrantPermission.setGranted(permission_intent);
            mGrantPermission.setPermission(permissions[i]);
            grantPermissions.add(mGrantPermission);
        }

        IpL.d(TAG, JsonHelper.toJson(grantPermissions));

        // If no listener is stored for this code, the results are only logged.
        if (this.mPermissionlistenerMap.get(requestCode) != null) {
            for (int i = 0; i < this.mPermissionlistenerMap.get(requestCode).getOriginalPermissionList().size(); i++) {
                // Adds an ERROR_PERMISSION entry for each requested name that is absent from the
                // answer. For example, a request for two permissions answered only for the first
                // yields the first name with its system result and the second with -100.
                if (compareMap.get(this.mPermissionlistenerMap.get(requestCode).getOriginalPermissionList().get(i)) == null) {
                    GrantPermission mGrantPermission = new GrantPermission();
                    mGrantPermission.setGranted(ERROR_PERMISSION);
                    mGrantPermission.setPermission(this.mPermissionlistenerMap.get(requestCode).getOriginalPermissionList().get(i));
                    grantPermissions.add(mGrantPermission);
                }
            }
            this.mPermissionlistenerMap.get(requestCode).onPermissionsResult(requestCode, grantPermissions);
            // Once the listener is removed, a later answer for the same code finds nothing.
            this.mPermissionlistenerMap.remove(requestCode);
        }


        IpL.d(TAG, "onRequestPermissionsResult" + JsonHelper.toJson(grantPermissions));
    }

    /**
     * Listeners waiting for a result, keyed by request code, with one listener per code.
     */
    private Map<Integer, PermissionResultListener> mPermissionlistenerMap;

    /**
     * 去权限设置页面
     */
    public static void toSettingPermission() {

        // Tries settings screens in a fixed order and stops at the first one started. It tries two
        // vendor security apps found by launch intent, then two explicit permission screens and a
        // permission-editor action, each checked with resolveActivity. The last resort is the
        // standard application details screen.
        Intent mVivoIntent = IpApp.getApplication().getPackageManager().
                getLaunchIntentForPackage("com.iqoo.secure");
        if (mVivoIntent != null) {
            // NEW_TASK is needed because the start comes from the application context, not from an
            // activity.
            mVivoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IpL.d(TAG, "vivo");
            IpApp.getApplication().startActivity(mVivoIntent);
            return;
        }

        Intent mOppoIntent = IpApp.getApplication().getPackageManager().
                getLaunchIntentForPackage("com.oppo.safe");
        if (mOppoIntent != null) {
            mOppoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IpL.d(TAG, "oppo");
            IpApp.getApplication().startActivity(mOppoIntent);
            return;
        }

        // 华为2.0
        Intent mHuaweiIntent = new Intent();
        // An explicit component with the app's package URI; a failure to start is caught and
        // logged so the next screen is tried.
        mHuaweiIntent.setComponent(new ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        mHuaweiIntent.setData(Uri.fromParts("package", IpApp.getApplication().getPackageName(), null));
        if (mHuaweiIntent.resolveActivity(IpApp.getApplication().getPackageManager()) != null) {
            IpL.d(TAG, "huawei2");
            mHuaweiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                IpApp.getApplication().startActivity(mHuaweiIntent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 小米
        Intent mXiaomiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // The package name is set both as an extra and in the data URI.
        mXiaomiIntent.putExtra("extra_pkgname", IpApp.getApplication().getPackageName());
        mXiaomiIntent.setData(Uri.fromParts("package", IpApp.getApplication().getPackageName(), null));
        if (mXiaomiIntent.resolveActivity(IpApp.getApplication().getPackageManager()) != null) {
            IpL.d(TAG, "xiaomi");
            mXiaomiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                IpApp.getApplication().startActivity(mXiaomiIntent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // com.Android.settings
        Intent mHuaweiIntent2 = new Intent();
        mHuaweiIntent2.setComponent(new ComponentName(
                "com.Android.settings",
                "com.Android.settings.permission.TabItem"));
        mHuaweiIntent2.setData(Uri.fromParts("package", IpApp.getApplication().getPackageName(), null));
        if (mHuaweiIntent2.resolveActivity(IpApp.getApplication().getPackageManager()) != null) {
            IpL.d(TAG, "com.Android.settings  com.Android.settings.permission.TabItem");
            mHuaweiIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                IpApp.getApplication().startActivity(mHuaweiIntent2);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The last resort is started without a resolve check or a catch.
        IpL.d(TAG, "other");
        // 其他的通用
        Intent mAppIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        mAppIntent.setData(Uri.fromParts("package", IpApp.getApplication().getPackageName(), null));
        mAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IpApp.getApplication().startActivity(mAppIntent);
    }

    /**
     * 弹框显示权限设置
     */
    public void showPermissionDeniedDlg(int stringResId) {
        // This form passes no cancel listener.
        showPermissionDeniedDlg(getString(stringResId), null);
    }

    /**
     * 弹框显示权限设置
     */
    public void showPermissionDeniedDlg(int stringResId, final OnPermissionDlgCancel listener) {
        showPermissionDeniedDlg(getString(stringResId), listener);
    }

    /**
     * 弹框显示权限设置
     */
    public void showPermissionDeniedDlg(String showContent, final OnPermissionDlgCancel listener) {
        // A dialog that is already showing is dismissed before the reference is replaced.
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }

        mDlg = CustomerDlg.CustomerDlgBuilder
                .with(PermissionActivity.this).content(showContent)
                .confirmTxt(getString(R.string.to_setting))
                .listener(new CustomerDlg.DlgListener() {
                    @Override
                    public boolean onConfirm() {
                        // Confirm only opens the settings screen; the caller's onConfirm is not
                        // invoked.
                        toSettingPermission();
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        // Cancel is forwarded to the caller's onCancel when one was given.
                        if (listener != null) {
                            listener.onCancel();
                        }
                        return true;
                    }
                }).build();
        // Back presses and outside touches do not cancel the dialog, and the key listener below
        // also consumes back.
        mDlg.setCancelable(false);
        mDlg.setCanceledOnTouchOutside(false);
        mDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Returning true for back consumes the key; other keys keep their default handling.
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // 返回键不做处理
                return i == KeyEvent.KEYCODE_BACK;
            }
        });

        mDlg.show();
    }

    /**
     * Dismissing on stop keeps the dialog from staying attached to an activity that is no longer
     * visible.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
    }

    /**
     * The dialog is also dismissed on pause, the earlier of the two lifecycle points.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
    }
}
