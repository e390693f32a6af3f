// Stand-in for the GeTui push SDK's PushService, not the vendor SDK. There is no push
// connection to keep, so the service does nothing and cannot be bound.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
