// Stand-in for the CipherLab barcode reader SDK's KeyboardEmulationType, not the vendor SDK.
package com.cipherlab.barcode.decoder;

public enum KeyboardEmulationType {
    None
}
