// Stand-in for the Baidu location SDK's BDLocationListener, not the vendor SDK.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
