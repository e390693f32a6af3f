/*
 * Fragment base that forwards permission requests, checks and the denial dialog to its hosting
 * activity, so results come back through that activity's listener map. Each forwarding method
 * casts getActivity() to PermissionActivity, so the fragment must be attached to such an activity
 * when it calls them.
 */
package com.welravia.ipcall.base.permission;

import com.welravia.ipcall.base.ap.BaseFragment;

import java.util.List;

/**
 * Results for requests made here reach the listener passed in, because the activity, not the
 * fragment, receives onRequestPermissionsResult.
 */
public abstract class PermissionFragment extends BaseFragment {

    /**
     * 多个请求一个回调
     *
     * @param listener    回调接口
     * @param permissions 用户权限名称
     */
    public void requestPermission(PermissionResultListener listener, String... permissions) {
        ((PermissionActivity) getActivity()).requestPermission(listener, permissions);
    }

    /**
     * 多个请求一个回调
     *
     * @param listener    回调接口
     * @param permissions 用户权限名称
     * @param reqCode     标签
     */
    public void requestPermission(PermissionResultListener listener, int reqCode, String... permissions) {
        ((PermissionActivity) getActivity()).requestPermission(listener, reqCode, permissions);
    }

    /**
     * 多个请求一个回调
     *
     * @param listener    回调接口
     * @param permissions 用户权限名称
     * @param reqCode     标签
     */
    public void requestPermission(PermissionResultListener listener, int reqCode, List<String> permissions) {
        ((PermissionActivity) getActivity()).requestPermission(listener, reqCode, permissions);
    }

    /**
     * 去权限设置页面
     */
    public static void toSettingPermission() {
        // This is static and needs no activity, since the settings launch uses the application
        // context.
        PermissionActivity.toSettingPermission();
    }

    /**
     * 弹框显示权限设置
     */
    public void showPermissionDeniedDlg(int stringResId) {
        ((PermissionActivity) getActivity()).showPermissionDeniedDlg(stringResId);
    }

    /**
     * 弹框显示权限设置
     */
    public void showPermissionDeniedDlg(int stringResId, final OnPermissionDlgCancel listener) {
        ((PermissionActivity) getActivity()).showPermissionDeniedDlg(stringResId, listener);
    }

    /**
     * 弹框显示权限设置
     */
    public void showPermissionDeniedDlg(String showContent, final OnPermissionDlgCancel listener) {
        ((PermissionActivity) getActivity()).showPermissionDeniedDlg(showContent, listener);
    }
    public boolean checkPermission(String permission) {
        // The activity's checkPermission is static and reads the application context, so the
        // result does not depend on the hosting activity.
        return ((PermissionActivity) getActivity()).checkPermission(permission);
    }
}
