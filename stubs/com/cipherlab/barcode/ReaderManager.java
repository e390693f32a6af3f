// Stand-in for the CipherLab barcode reader SDK's ReaderManager, not the vendor SDK. There is no
// reader here. On first use it announces the reader service as connected, as the SDK does, by
// the broadcast "com.cipherlab.barcodebaseapi.SERVICE_CONNECTED" (to this app only); it keeps
// the output settings it is given and hands them back. Scans reach the app only when a run
// broadcasts "com.cipherlab.barcodebaseapi.PASS_DATA_2_APP" with the extra "Decoder_Data".
package com.cipherlab.barcode;

import android.content.Context;
import android.content.Intent;

import com.cipherlab.barcode.decoderparams.ReaderOutputConfiguration;

public class ReaderManager {
    private static ReaderManager instance;
    private final ReaderOutputConfiguration output = new ReaderOutputConfiguration();

    public static synchronized ReaderManager InitInstance(Context context) {
        if (instance == null) {
            instance = new ReaderManager();
            context.sendBroadcast(new Intent("com.cipherlab.barcodebaseapi.SERVICE_CONNECTED").setPackage(context.getPackageName()));
        }
        return instance;
    }

    public synchronized void Get_ReaderOutputConfiguration(ReaderOutputConfiguration settings) {
        settings.enableKeyboardEmulation = output.enableKeyboardEmulation;
        settings.autoEnterWay = output.autoEnterWay;
        settings.autoEnterChar = output.autoEnterChar;
    }

    public synchronized void Set_ReaderOutputConfiguration(ReaderOutputConfiguration settings) {
        output.enableKeyboardEmulation = settings.enableKeyboardEmulation;
        output.autoEnterWay = settings.autoEnterWay;
        output.autoEnterChar = settings.autoEnterChar;
    }
}
