/*
 * Base class for print templates: it checks the device and the printer's status, then hands the
 * actual drawing to a subclass. print() first decides whether there is anything to print. It then
 * binds the shared printer to the Bluetooth device and polls readiness with isReady(). Next it
 * calls the subclass's printBody(), and afterwards polls completion with isPrintOk(). Both status
 * checks are skipped for HMA300Print. Each status failure becomes a UcePrinterError, which the
 * caller must handle.
 */
package com.uc56.bleprint.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.aiyin.IAYPrinter;
import com.uc56.bleprint.vendor.core.IPrinterInterface;
import com.uc56.bleprint.vendor.core.IUcePrinter;
import com.uc56.bleprint.vendor.core.UcePrinterError;
import com.uc56.bleprint.vendor.hanyin.HMA300Print;
import com.uc56.lib.bean.PrintConfig;

import java.util.List;

/**
 * 打印模板基类
 */
public abstract class BaseTemplate implements IUcePrinter {
    /**
     * Shared with subclasses, which draw through it in printBody(); release() clears it, so later
     * print calls hit the null checks.
     */
    protected IPrinterInterface printer;

    public BaseTemplate(IPrinterInterface printer) {
        super();
        this.printer = printer;
    }

    /**
     * 打印检测
     *
     * @throws Exception
     */
    private void isReady() throws Exception {
        if (printer == null) {
            throw new UcePrinterError("未识别到蓝牙！请确认蓝牙设备是否正常！");
        }
        int status = -1;
        // Polls up to three times, 300 ms apart; a status of 0 means ready and returns at once.
        for (int i = 0; 3 > i; i++) {
            try {
                Thread.sleep(300);
            } catch (Exception e) {
            }

            printer.printerStatus();
            status = printer.getStartStatus();
            if (status == 0) {
                Log.e("portOpenHM ", " isReady ");
                return;
            }
        }
        // Only the last polled status decides the error: 1 means out of paper, 2 means cover open,
        // and any other value is reported with its code.
        if (status == 1) {
            throw new UcePrinterError("蓝牙设备缺纸");
        } else if (status == 2) {
            throw new UcePrinterError("蓝牙设备开盖");
        } else {
            throw new UcePrinterError("蓝牙设备状态异常 状态码：" + status);
        }
    }

    /**
     * 打印执行过程
     *
     * @throws Exception
     */
    private void isPrintOk() throws Exception
    {
        // IAYPrinter reports the outcome directly through isPrintOK(), so no status polling is
        // done for it.
        if(printer instanceof IAYPrinter)
        {
            if (!printer.isPrintOK()) {
                throw new UcePrinterError("打印过程失败…");
            }
            return;
        }
        // 等待1.5秒后，最多检测三次打印结束状态
        int attempt = 0;
        int status = -1;
        try {
            Thread.sleep(1500);
        } catch (Exception e) {
        }
        // The worst case is 1.5 s plus three 500 ms waits, so the check takes about 3 s before it
        // fails.
        do {
            attempt++;
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
            printer.printerStatus();
            status = printer.getEndStatus();
            if (status == 0) {
                Log.e("portOpenHM ", " isPrintOk");
                return;
            }
        } while (3 > attempt);
        if (status == 1) {
            throw new UcePrinterError("蓝牙设备缺纸");
        } else if (status == 2) {
            throw new UcePrinterError("蓝牙设备开盖");
        } else {
            throw new UcePrinterError("打印过程失败…状态码：" + status);
        }
    }

    @Override
    public void print(Context context, BleDevice bleDevice, UceBillInfo uceBillInfo, JSONObject jsonPrintInfo, List<PrintConfig> printMappingData, boolean isFace)
            throws Exception {

        // These three product types go on to print even without JSON or mapping data; any other
        // type returns silently when both are null.
        if(uceBillInfo.getProduceType() == UceBillInfo.WEIXINSAOMA || uceBillInfo.getProduceType() == UceBillInfo.CAI_NIAO || uceBillInfo.getProduceType() == UceBillInfo.PROTOCOL){
        }else if(jsonPrintInfo==null && printMappingData == null){
            return;
        }

        // isHSPrint 设备不检查蓝牙连接状态
        if (!StringUtil.isHSPrint(bleDevice.getName(), bleDevice.getAddress()) && (printer == null || context == null || bleDevice == null || !bleDevice.isConnected()
                || uceBillInfo == null)) {
            throw new UcePrinterError("蓝牙连接状态异常1");
        } else {
            // Binding happens on every print call, so the printer always targets the device it was
            // given.
            if (!printer.bindDevice(bleDevice)) {
                throw new UcePrinterError("蓝牙连接状态异常2");
            }
        }
        // HMA300Print 不在打印前检测状态
        if(!(printer instanceof  HMA300Print)) {
            isReady();
        }
        printBody(context, uceBillInfo, jsonPrintInfo, printMappingData, isFace);
        // HMA300Print 不在打印后检测状态
        if(!(printer instanceof  HMA300Print)) {
            isPrintOk();
        }
    }

    @Override
    public void release() {

        printer = null;
    }

    /**
     * Measures display width, for example "ab中" gives 1 + 1 + 2 = 4; null or empty text gives 0.
     */
    protected int countLenght(String source) {
        // 汉字计2，其他字符计1

        int len = 0;
        if (TextUtils.isEmpty(source)) {
            return len;
        }
        for (int i = 0; i < source.length(); i++) {
            if (StringUtil.isChinese(source.charAt(i))) {// 汉字
                len += 2;
            } else {
                len += 1;
            }
        }
        return len;
    }

    /**
     * 子模版打印逻辑写在这个方法里
     */
    protected abstract void printBody(Context context, UceBillInfo uceBillInfo, JSONObject jsonPrintInfo,
                                      List<PrintConfig> printMappingData, boolean isFace);
}
