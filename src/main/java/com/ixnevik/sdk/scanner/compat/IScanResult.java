package com.ixnevik.sdk.scanner.compat;

/**
 * What a scanner read, or why it read nothing.
 */
public interface IScanResult {
    void onScanSuccess(String code);

    void onScanError(String msg);
}
