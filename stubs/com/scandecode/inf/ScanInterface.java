// Stand-in for the scan-engine SDK's ScanInterface (com.scandecode), not the vendor SDK.
package com.scandecode.inf;

public interface ScanInterface {
    void initService(String enable);

    void getBarCode(OnScanListener listener);

    void onDestroy();

    interface OnScanListener {
        void getBarcode(String data);
    }
}
