/*
 * Document handle giving page count, numbered page access and release of resources.
 */
package com.jalvabex.android_sdk.pdfdocument;

public interface CodeDocument {
    int getPageCount();

    CodePage getPage(int number);

    void recycle();
}
