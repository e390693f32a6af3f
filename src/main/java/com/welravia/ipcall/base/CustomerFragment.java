package com.welravia.ipcall.base;

import com.welravia.ipcall.base.permission.PermissionFragment;

/**
 * Base of the IP-call tab fragments.
 */
public abstract class CustomerFragment extends PermissionFragment {
}
