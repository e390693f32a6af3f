// Stand-in for the CipherLab barcode reader SDK's OutputEnterWay, not the vendor SDK.
package com.cipherlab.barcode.decoder;

public enum OutputEnterWay {
    Disable
}
