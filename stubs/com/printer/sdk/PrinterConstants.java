// Stand-in for the SPRT label printer SDK's PrinterConstants, not the vendor SDK.
package com.printer.sdk;

public class PrinterConstants {
    /** Font heights in dots. */
    public enum LableFontSize {
        Size_16, Size_24, Size_32, Size_48, Size_72, Size_96
    }

    public enum LablePaperType {
        Size_80mm
    }

    public enum PAlign {
        START
    }

    public enum PBarcodeType {
        CODE128
    }

    public enum PRotate {
        Rotate_0, Rotate_90, Rotate_180, Rotate_270
    }
}
