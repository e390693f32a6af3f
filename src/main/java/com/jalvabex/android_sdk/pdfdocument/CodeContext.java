package com.jalvabex.android_sdk.pdfdocument;

import android.content.ContentResolver;

/**
 * Context that opens documents for decoding.
 */
public interface CodeContext {
    /**
     * Opens a file by name and returns it ready for decoding.
     */
    CodeDocument openDocument(String fileName);

    void recycle();

    void setContentResolver(ContentResolver contentResolver);
}
