package com.uc56.bleprint.vendor.zhike;

/**
 * The driver for the YMDD-named printers, which take the same commands as the other Zhike
 * printers.
 */
public class ZKPrinter1 extends ZKPrinter {
}
