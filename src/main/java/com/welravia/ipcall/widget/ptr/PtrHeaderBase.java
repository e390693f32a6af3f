/*
 * Abstract FrameLayout base for pull-to-refresh headers that receive the library's PtrUIHandler
 * callbacks, which subclasses implement. The last-update-time key accessors are no-ops: the getter
 * returns null and the setter ignores its argument.
 */
package com.welravia.ipcall.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

public abstract class PtrHeaderBase extends FrameLayout implements PtrUIHandler {

    protected PtrHeaderBase(Context context) {
        super(context);
    }

    protected PtrHeaderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected PtrHeaderBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getLastUpdateTimeKey(){
        return null;
    }

    public void setLastUpdateTimeKey(String lastUpdateTimeKey){
    }
}
