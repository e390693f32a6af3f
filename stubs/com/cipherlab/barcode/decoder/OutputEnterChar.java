// Stand-in for the CipherLab barcode reader SDK's OutputEnterChar, not the vendor SDK.
package com.cipherlab.barcode.decoder;

public enum OutputEnterChar {
    None
}
