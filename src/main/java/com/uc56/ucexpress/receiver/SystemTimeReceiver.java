/*
 * On any broadcast with a non-null context and intent, starts a new server-time request, whatever
 * the intent's action.
 */
package com.uc56.ucexpress.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc56.ucexpress.presenter.ServiceTimePresenter;

public class SystemTimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            new ServiceTimePresenter().getServiceTime();
        }
    }
}
