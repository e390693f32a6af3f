// Stand-in for the Baidu location SDK's LocationClientOption, not the vendor SDK: holds the
// options the app sets.
package com.baidu.location;

public class LocationClientOption {
    private String coorType;
    private boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
