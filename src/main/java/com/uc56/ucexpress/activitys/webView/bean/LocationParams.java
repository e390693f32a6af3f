package com.uc56.ucexpress.activitys.webView.bean;

/**
 * A position handed to an H5 page; code 1 means found, 0 failed (with a message).
 */
public class LocationParams {
    private int code;
    private String message;
    private double latitude;
    private double longitude;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
