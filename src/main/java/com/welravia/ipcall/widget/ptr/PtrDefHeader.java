package com.welravia.ipcall.widget.ptr;

import android.content.Context;

/**
 * The pull-to-refresh header lists get by default: the material spinner, and the key under which
 * the list's last update time is kept.
 */
public class PtrDefHeader extends PtrMaterialHeader {
    private String mLastUpdateTimeKey;

    public PtrDefHeader(Context context) {
        super(context);
    }

    @Override
    public String getLastUpdateTimeKey() {
        return mLastUpdateTimeKey;
    }

    @Override
    public void setLastUpdateTimeKey(String lastUpdateTimeKey) {
        mLastUpdateTimeKey = lastUpdateTimeKey;
    }
}
