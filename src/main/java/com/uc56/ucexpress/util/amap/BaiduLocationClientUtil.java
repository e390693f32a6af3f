package com.uc56.ucexpress.util.amap;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Sets up a Baidu location client for a single fix in Baidu coordinates.
 */
public class BaiduLocationClientUtil {

    public static LocationClient setClientProperty(LocationClient client) {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        client.setLocOption(option);
        return client;
    }
}
