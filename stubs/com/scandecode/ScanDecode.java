// Stand-in for the scan-engine SDK's ScanDecode (com.scandecode), not the vendor SDK. There is
// no scan engine here: the service only counts as started, and scan data reaches the listeners
// of started, not yet destroyed instances only when a run hands it to scan(String).
package com.scandecode;

import android.content.Context;

import com.scandecode.inf.ScanInterface;

import java.util.ArrayList;
import java.util.List;

public class ScanDecode implements ScanInterface {
    private static final List<ScanDecode> started = new ArrayList<>();
    private OnScanListener listener;

    public ScanDecode(Context context) {
    }

    /** Delivers one scan, as the engine would, to every started instance with a listener. */
    public static void scan(String data) {
        List<ScanDecode> targets;
        synchronized (started) {
            targets = new ArrayList<>(started);
        }
        for (ScanDecode decode : targets) {
            if (decode.listener != null) {
                decode.listener.getBarcode(data);
            }
        }
    }

    @Override
    public void initService(String enable) {
        synchronized (started) {
            started.remove(this);
            if (Boolean.parseBoolean(enable)) {
                started.add(this);
            }
        }
    }

    @Override
    public void getBarCode(OnScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        synchronized (started) {
            started.remove(this);
        }
        listener = null;
    }
}
