/*
 * Keeps a per-activity timestamp, set at construction, and reports seconds elapsed since it as a
 * two-decimal string, either restarting the count or leaving it running.
 */
package com.uc56.ucexpress.activitys.base;

import android.os.Bundle;
import android.util.Log;

import com.uc56.lib.activity.LibAppActivity;

import java.security.AccessControlContext;
import java.security.AccessController;
import java.text.DecimalFormat;

public class BaseActivity extends LibAppActivity {
    /**
     * Start of the current timing interval in epoch milliseconds; only getOperationTimeString and
     * setOperationTime move it forward.
     */
    private long operationTime;

    public BaseActivity() {
        this.operationTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    protected String getOperationTimeString() {
        Log.d("operationTime", String.valueOf(this.operationTime));
        // Elapsed milliseconds over 1000.0 gives seconds, so 1234 ms becomes 1.234 and formats as
        // "1.23".
        float time = (float) ((System.currentTimeMillis() - this.operationTime) / 1000.0);
        // Restarting here makes consecutive calls measure back-to-back intervals.
        this.operationTime = System.currentTimeMillis();
        DecimalFormat statisticalUnit = new DecimalFormat("##0.00");//取小数点后两位,可修改
        Log.d("operationTime", statisticalUnit.format(time));
        return new DecimalFormat("##0.00").format(time);

    }
    protected String getOpenOperationTimeString() {
        Log.d("operationTime", String.valueOf(this.operationTime));
        // Same measurement, but the start is kept, so repeated calls all count from one point.
        float time = (float) ((System.currentTimeMillis() - this.operationTime) / 1000.0);
        DecimalFormat statisticalUnit = new DecimalFormat("##0.00");//取小数点后两位,可修改
        Log.d("operationTime", statisticalUnit.format(time));
        return new DecimalFormat("##0.00").format(time);

    }
    protected void setOperationTime(){
        operationTime = System.currentTimeMillis();
    }

    public String getTAG() {
        AccessControlContext mContext = AccessController.getContext();
        return mContext.getClass().getName();
    }
}
