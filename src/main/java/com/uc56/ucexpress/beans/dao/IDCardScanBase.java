/*
 * Extends ScanBase with a deviceType field preset to ANDROID and no accessor for it.
 */
package com.uc56.ucexpress.beans.dao;

public class IDCardScanBase extends ScanBase {
    /**
     * 设备类型：ANDROID
     */
    private String deviceType = "ANDROID";
}
