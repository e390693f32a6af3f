/*
 * Forwards lifecycle events to the YmAppLifecycle it was built with: ON_STOP calls
 * onAppBackground, ON_START calls onAppForeground, and any other event, along with the onAny pass,
 * does nothing.
 */
package com.uc56.ucexpress.config;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class YmAppLifecycle_LifecycleAdapter implements GeneratedAdapter {

    final YmAppLifecycle mReceiver;

    YmAppLifecycle_LifecycleAdapter(YmAppLifecycle receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // When a logger is given, approveCall decides whether the method runs for this event;
            // with no logger it always runs.
            if (!hasLogger || logger.approveCall("onAppBackground", 1)) {
                mReceiver.onAppBackground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForeground", 1)) {
                mReceiver.onAppForeground();
            }
            return;
        }
    }
}
