// Stand-in for the CipherLab barcode reader SDK's ReaderOutputConfiguration, not the vendor SDK:
// how the reader hands on scanned data (null: left as the reader has it).
package com.cipherlab.barcode.decoderparams;

import com.cipherlab.barcode.decoder.KeyboardEmulationType;
import com.cipherlab.barcode.decoder.OutputEnterChar;
import com.cipherlab.barcode.decoder.OutputEnterWay;

public class ReaderOutputConfiguration {
    public KeyboardEmulationType enableKeyboardEmulation;
    public OutputEnterWay autoEnterWay;
    public OutputEnterChar autoEnterChar;
}
