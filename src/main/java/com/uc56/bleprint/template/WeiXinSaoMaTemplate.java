/*
 * Prints a "scan to order" page: a large heading, then the bill's bitmap with an instruction line.
 * Below that come rows pairing labels with the employee's name, phone and code and the
 * organisation's name and code. When the bill has no bitmap, only the heading is drawn, but the
 * page is still printed.
 */
package com.uc56.bleprint.template;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.bleprint.vendor.core.IPrinterInterface;
import com.uc56.lib.bean.PrintConfig;

import java.util.List;

/**
 * Describe 微信扫码下单
 */
public class WeiXinSaoMaTemplate extends BaseTemplate {
    public WeiXinSaoMaTemplate(IPrinterInterface printer) {
        super(printer);
    }

    @Override
    protected void printBody(Context context, UceBillInfo billInfo, JSONObject orderItem, List<PrintConfig> headFootList, boolean isPrintRack) {
        printer.pageSetup(PAGE_WIDTH, PAGE_HEIGHT);
        printer.drawText(180, 60, "扫码下单", 8, 0, 1, false, false);
        Bitmap bitmap = billInfo.getWeixinBitmap();
        if (bitmap != null) {
            // The bitmap and every text row below it are drawn only when the bitmap exists, so a
            // missing image also drops the employee and organisation rows.
            printer.drawGraphic(18, 25, 40, 40, bitmap);
            printer.drawText(140, 550, "微信扫码即可下单,绑定业务员/网点享专属服务",
                    2, 0, 0, false, false);
            printer.drawText(16, 630, "业务员", 4, 0, 0, false, false);
            // Name and phone, and later org name and code, are joined with two spaces into one
            // text value at x 195, aligned with the label column at x 16.
            printer.drawText(195, 630, billInfo.getEmpName() + "  " + billInfo.getEmpPhone(), 4, 0, 0, false, false);
            printer.drawText(16, 670, "业务员工号", 4, 0, 0, false, false);
            printer.drawText(195, 670, billInfo.getEmpCode(), 4, 0, 0, false, false);
            printer.drawText(16, 710, "所属网点", 4, 0, 0, false, false);
            printer.drawText(195, 710, billInfo.getOrgName() + "  " + billInfo.getOrgCode(), 4, 0, 0, false, false);
        }
        printer.print(0, 1);
    }
}
