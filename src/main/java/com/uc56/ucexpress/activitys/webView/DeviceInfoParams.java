/*
 * Holds device facts for an H5 page as plain strings, set one by one through setters; the class
 * offers no getters.
 */
package com.uc56.ucexpress.activitys.webView;

/**
 * The device facts handed to an H5 page (getDeviceInfo).
 */
public class DeviceInfoParams {
    private String uuid;
    private String model;
    private String systemVersion;
    /**
     * Screen sizes are stored as strings, like every other field here, not as numbers.
     */
    private String screenWidth;
    private String screenHeight;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }
}
