/*
 * Holds the three scan mode codes shared by the controllers, 0x64, 0xC8 and 0x12C, that is 100,
 * 200 and 300; each controller maps them to its own vendor values.
 */
package com.ixnevik.sdk.scanner.compat.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 扫码模式实体类，用于单次模式，连续模式，长按模式
 * 不同设备不是都能支持这些模式，请查阅对应设备的说明
 */
public final class ScanMode {
    /**
     * 单次模式
     */
    public static final int SCAN_SINGLE_MODE = 0x64;
    /**
     * 连续模式
     */
    public static final int SCAN_CONTINUOUS_MODE = 0xC8;

    /**
     * 按键长按模式
     */
    public static final int SCAN_KEY_HOLD_MODE = 0x12C;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Model {};
}
