// Stand-in for the Baidu location SDK's LocationClient, not the vendor SDK. No GPS, no network:
// the position comes from the Java system properties "baidu.location.latitude" and
// "baidu.location.longitude" (decimal degrees). Unset or unreadable, there is no fix, and the
// position is reported as the SDK reports a failed fix: Double.MIN_VALUE for both. The values
// are reported as they are, in whatever coordinate type the option asks for (no conversion).
// start() reports the position once to every registered listener, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        final BDLocation location = new BDLocation(setting("baidu.location.latitude"), setting("baidu.location.longitude"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static double setting(String name) {
        try {
            return Double.parseDouble(System.getProperty(name));
        } catch (RuntimeException e) {
            return Double.MIN_VALUE;
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
