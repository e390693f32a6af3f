/*
 * Watches activity lifecycle callbacks to report whether any activity is started and which
 * activity class was resumed last. The counter rises in onActivityStarted and falls in
 * onActivityStopped, so isAppBackGround reads true once every started activity has stopped.
 */
package com.welravia.ipcall.base.ap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.helper.IpL;

public class ActLifeListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts started activities that have not stopped yet, despite its name; e.g. A starts, B
     * starts, A stops leaves 1.
     */
    private int mResumeActCount = 0;
    private String topActivityName;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        mResumeActCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Fully qualified class name of the latest resumed activity; it stays null until the first
        // resume.
        topActivityName = activity.getClass().getName();
        // Checked on every resume; a true result only writes a debug log.
        if (IpAccountCache.isOutline()) {
            IpL.d("ActLifeListener", "account logout");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mResumeActCount--;
    }

    public boolean isAppBackGround() {
        return mResumeActCount == 0;
    }

    public String getTopActivityName() {
        return topActivityName;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
