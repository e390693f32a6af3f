/*
 * A serializable pair of a permission name and its result code; the setters return this so calls
 * can be chained.
 */
package com.welravia.ipcall.base.permission;

import java.io.Serializable;

public class GrantPermission implements Serializable {

    private String permission;
    /**
     * PermissionActivity stores the system result here, or -1 or ERROR_PERMISSION.
     */
    private int granted;

    public String getPermission()
    {
        return permission;
    }

    public GrantPermission setPermission(String permission)
    {
        this.permission = permission;
        return this;
    }

    public int getGranted()
    {
        return granted;
    }

    public GrantPermission setGranted(int granted)
    {
        this.granted = granted;
        return this;
    }
}
