/*
 * Adapts the shared printer interface to an `AYPrint` object. `bindDevice` checks that the
 * `BleDevice` has its Bluetooth device, socket and both streams, then creates and binds
 * `bPrinter`. Every later call forwards to that field, so a successful bind must come first. Both
 * status methods read the same `getPrinterStatus` value. `isPrintOK` and `judgeModel` wait, then
 * read the printer's reply through `receive`.
 */
package com.uc56.bleprint.vendor.aiyin;

import android.graphics.Bitmap;

import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.vendor.core.IPrinterInterface;

public class IAYPrinter implements IPrinterInterface {

    /**
     * Stays null until a successful `bindDevice`, so calling any other method first throws a
     * `NullPointerException`.
     */
    public AYPrint bPrinter;

    @Override
    public boolean bindDevice(BleDevice device) {
        // A device missing any of these five pieces is rejected, and `bPrinter` keeps whatever it
        // held before.
        if (device == null || device.getBluetoothDevice() == null || device.getBluetoothSocket() == null
                || device.getOutputStream() == null || device.getInputStream() == null) {
            return false;
        }
        // A new `AYPrint` is built on each successful bind, replacing the previous one.
        bPrinter = new AYPrint(device.getBluetoothDevice());
        bPrinter.bindDevice(device);
        return true;
    }

    @Override
    public boolean print(int nPrintCount, int nPages) { //份数 , 页数
        bPrinter.labelPrint(nPrintCount, nPages);
        return false;
    }

    @Override
    public void pageSetup(int width, int height) {      // 页宽度/高度
        bPrinter.setPage(width, height);
    }

    //绘制直线
    @Override
    public void drawLine(int x, int y,
                         int nWidth, int nTall,
                         int nLineType, boolean bReverse) {
        //外加一个线宽
        bPrinter.drawLine(x, y, nWidth, nTall, nLineType);
    }

    //绘制文本
    @Override
    public void drawText(
            int x, int y,
            String szText, int nHSize, int nWidth,
            int nDir, boolean bReverse, boolean isBlack) {
        bPrinter.drawText(x, y, szText, nHSize, nWidth, nDir, bReverse, false);
    }

    @Override
    public void drawTextWithWidth(int x, int y, int printWidth, int alignment, String szText, int nHSize, int nWidth, int nDir,
                                  boolean bReverse, boolean isBlack, String align, boolean isAdapt) {
        bPrinter.drawText(x, y, printWidth, alignment, szText, nHSize, nWidth, nDir, false, isBlack);
    }

    //一维码
    @Override
    public void drawBarCode(int x, int y,
                            String paintString, int nBarCodeType, boolean bFlip,
                            int nHeight, int nHumanFont) {
        bPrinter.drawBarCode(x, y, paintString, nBarCodeType, bFlip, nHeight, nHumanFont);
    }

    //二维码
    @Override
    public void drawQrCode(int x, int y,
                           String qrDataStr, int nBasic, int nMapLevel, int nRatePic) {
        // `AYPrint` takes the rate and level before the data string, so the arguments are
        // reordered here.
        bPrinter.drawQrCode(x, y, nRatePic, nMapLevel, qrDataStr, nBasic);
    }

    @Override
    public void drawGraphic(int x, int y,
                            int nWidth, int nHeight, Bitmap grahic) {
        bPrinter.drawGraphic(x, y, nWidth, nHeight, grahic);
    }

    //结束打印
    @Override
    public void closePrint() {

    }

    @Override
    public int getStartStatus() {
        // `getStartStatus` and `getEndStatus` return the same live reading; nothing distinguishes
        // before from after printing.
        return bPrinter.getPrinterStatus();
    }

    @Override
    public int getEndStatus() {
        return bPrinter.getPrinterStatus();
    }

    @Override
    public boolean isPrintOK() {
        byte[] ret;
        int count = 0;
        String retStr;
        // 轮询最多 10 次，等待打印机返回 OK
        while (10 > count) {
            try {
                count++;
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                }

                // An exception from `receive` or the `String` conversion is swallowed and still
                // counts as one of the 10 attempts.
                ret = bPrinter.receive();
                retStr = new String(ret);
                // Matches only the exact spellings "OK" and "ok" anywhere in the reply, decoded
                // with the platform default charset.
                if (retStr.contains("OK") || retStr.contains("ok")) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public void drawWatermark(String content, int texWidth, int texHeight, int drawWidth, int drawHeight) {
        bPrinter.DrawWatermarkText(content, texWidth, texHeight, drawWidth, drawHeight);
    }

    @Override
    public void drawWatermark(String content, int texWidth, int texHeight, int drawWidth, int drawHeight, int blod, int fsize) {
        bPrinter.DrawWatermarkText(content, texWidth, texHeight, drawWidth, drawHeight, blod, fsize);
    }

    @Override
    public void drawLineBlack(int x, int y, int nWidth, int nTall, int nLineType, boolean isBlack) {
        // `inverse` takes y first and x last, so the coordinates are moved to those positions.
        bPrinter.inverse(y, nWidth, nTall, nLineType, x);
    }

    @Override
    public void setCenter() {
        // Alignment is sent as a plain text command line, so it affects what is drawn after it.
        bPrinter.printText("CENTER\n");
    }

    @Override
    public void setLeft() {
        bPrinter.printText("LEFT\n");
    }

    @Override
    public String printerStatus() {
        // The integer status is turned into its decimal string form.
        return bPrinter.getPrinterStatus() + "";
    }

    @Override
    public void write(byte[] buffer) {
        bPrinter.send(buffer);
    }

    @Override
    public void read(byte[] buffer, int offset, int timeoutSeconds) {
        bPrinter.getData(buffer, offset, timeoutSeconds);
    }

    public String judgeModel() {
        // Sends a fixed three-byte query, blocks the calling thread 8 seconds, then returns
        // whatever reply has arrived as a string; an interrupt is printed and the read still
        // happens.
        byte[] flag = {0x1d, 0x49, 0x45};
        bPrinter.printByteData(flag);
        try {
            Thread.sleep(8000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] ret = bPrinter.receive();
        return new String(ret);
    }
}
