package com.jalvabex.android_sdk;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * A receipt-mode barcode: its type (WiFiPrinter.BAR_CODE_TYPE_*) and content, sent as one
 * command with its text printed below.
 */
public class Barcode {
    private final byte type;
    private final String content;

    public Barcode(byte type, String content) {
        this.type = type;
        this.content = content;
    }

    public byte[] getBarcodeData() {
        byte[] data = content.getBytes(Charset.forName("US-ASCII"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1D, 0x68, 80}, 0, 3);          // height 80 dots
        out.write(new byte[]{0x1D, 0x77, 2}, 0, 3);           // module width 2
        out.write(new byte[]{0x1D, 0x48, 2}, 0, 3);           // text below
        out.write(new byte[]{0x1D, 0x6B, (byte) (65 + type), (byte) data.length}, 0, 4);
        out.write(data, 0, data.length);
        out.write(0x0A);
        return out.toByteArray();
    }
}
