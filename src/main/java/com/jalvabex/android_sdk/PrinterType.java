/*
 * Printer models; init gives M31 and ML31 576-px canvases and others 384.
 */
package com.jalvabex.android_sdk;

/**
 * 打印机类型
 */
public enum PrinterType {
    M21,
    M31,
    ML31
}
