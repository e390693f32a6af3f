package com.uc56.bleprint.jqSdk.printer;

public class Printer_define {

    public enum PRINTER_MODEL {
        /** 80 mm label printer, 576 dots a line. */
        JLP351
    }

    public enum ALIGN {
        LEFT, CENTER, RIGHT
    }
}
