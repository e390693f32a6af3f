package com.uc56.ucexpress;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: on a device the AMap location client (served library com.amap.api:location)
 * reports the position its service fixes; under Robolectric that service is only recorded. This
 * reports the device's position as the Baidu stand-in does (stubs/com/baidu/location): the system
 * properties "baidu.location.latitude" and "baidu.location.longitude" (decimal degrees); unset or
 * unreadable, a failed fix. startLocation() reports it once to the listener, on the main thread.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        final AMapLocation location = new AMapLocation("gps");
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("baidu.location.latitude")));
            location.setLongitude(Double.parseDouble(System.getProperty("baidu.location.longitude")));
        } catch (RuntimeException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    @Implementation
    protected void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }
}
