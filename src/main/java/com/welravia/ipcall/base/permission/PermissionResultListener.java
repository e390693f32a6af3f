/*
 * Callback base for permission requests; PermissionActivity stores the requested names on it
 * before asking and reads them back to report names missing from the answer.
 */
package com.welravia.ipcall.base.permission;

import java.util.List;

public abstract class PermissionResultListener {
    /**
     * 获取请求是的状态
     *
     * @param reqCode 请求标签
     * @param grantPermissions 权限列表的状态 , 权限动态的返回值是经过了处理的，授权结果以onRequestPermissionsResult的状态为准
     */
    public abstract void onPermissionsResult(int reqCode, List<GrantPermission> grantPermissions);

    /**
     * This is null until requestPermission sets it.
     */
    protected List<String> getOriginalPermissionList() {
        return originalPermissionList;
    }

    protected PermissionResultListener setOriginalPermissionList(List<String> originalPermissionList) {
        this.originalPermissionList = originalPermissionList;
        return this;
    }

    private List<String> originalPermissionList;

}
