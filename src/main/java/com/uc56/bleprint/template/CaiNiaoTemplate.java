/*
 * Prints a bill whose content arrives as a ready-made printer command string. It sets up the page
 * and sends that string, encoded as GBK bytes, straight to the printer. When the string is empty,
 * nothing is sent. An encoding failure is only logged, so print() still goes on to the completion
 * check.
 */
package com.uc56.bleprint.template;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.bleprint.vendor.core.IPrinterInterface;
import com.uc56.lib.bean.PrintConfig;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class CaiNiaoTemplate extends BaseTemplate {
    public CaiNiaoTemplate(IPrinterInterface printer) {
        super(printer);
    }

    @Override
    protected void printBody(Context context, UceBillInfo uceBillInfo, JSONObject jsonPrintInfo, List<PrintConfig> printMappingData, boolean isFace) {
        if (!TextUtils.isEmpty(uceBillInfo.getPrintData())) {
            try {
                printer.pageSetup(PAGE_WIDTH, PAGE_HEIGHT);
                printer.write(uceBillInfo.getPrintData().getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
