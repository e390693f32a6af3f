/*
 * Response envelope whose billPrint field holds the print summary; it is read through
 * getRespPrintSumData and has no setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespPrintSum  extends RespBase {
    RespPrintSumData billPrint;

    public RespPrintSumData getRespPrintSumData() {
        return billPrint;
    }
}
