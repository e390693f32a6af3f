/*
 * Logs the app going to background on ON_STOP and to foreground on ON_START, both at error level
 * under the tag AppLifecycle; the matching adapter class makes these calls.
 */
package com.uc56.ucexpress.config;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

/**
 * 观察app生命周期变化(app前后台切换);
 */
public class YmAppLifecycle implements LifecycleObserver {

    private static final String TAG = "AppLifecycle";

    // app切到后台
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        Log.e(TAG,"LifecycleChecker  ON_STOP");
    }

    // app切到前台
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        Log.e(TAG,"LifecycleChecker  ON_START");
    }

}
