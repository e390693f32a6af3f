package com.uc56.ucexpress.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A type extra that is missing reads as -1, and nothing is done either way.
 */
public class GTMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // message type is read but not handled
        intent.getIntExtra("type", -1);
    }

}
