/*
 * Vendor-neutral contract for building and printing a label. A caller binds a `BleDevice`, sets
 * the page size, issues draw calls, and then calls `print`, reading status through the status
 * methods or `isPrintOK`. Units, argument order and which methods actually do anything differ per
 * implementation, so identical calls can produce different layouts on different vendors.
 */
package com.uc56.bleprint.vendor.core;

import android.graphics.Bitmap;

import com.uc56.bleprint.core.BleDevice;

public interface IPrinterInterface {

    /**
     * Returns whether the device was accepted; the other methods assume this succeeded.
     */
    boolean bindDevice(BleDevice device);

    boolean print(int printCount, int nPage);

    void pageSetup(int width, int height);

    void drawLine(int x, int y, int nWidth, int nTall, int nLineType, boolean bReverse);

    void drawLineBlack(int x, int y, int nWidth, int nTall, int nLineType, boolean isBlack);

    void drawText(int x, int y, String szText,
                  int nHSize, int nWidth, int nDir, boolean bReverse, boolean isBlack);

    void drawTextWithWidth(int x, int y, int printWidth, int alignment, String szText,
                           int nHSize, int nWidth, int nDir, boolean bReverse, boolean isBlack, String align, boolean isAdapt);

    void drawBarCode(int x, int y,
                     String paintString, int nBarCodeType, boolean bFlip,
                     int nHeight, int nHumanFont);

    void drawQrCode(int x, int y,
                    String qrDataStr, int nBasic, int nMapLevel, int nRatePic);

    void drawGraphic(int x, int y,
                     int nWidth, int nHeight, Bitmap grahic);

    void drawWatermark(String content, int texWidth, int texHeight, int drawWidth, int drawHeight);

    void drawWatermark(String content, int texWidth, int texHeight, int drawWidth, int drawHeight, int blod, int fsize);

    void closePrint();

    int getStartStatus();

    int getEndStatus();

    /**
     * Reports whether the last job completed, which may mean polling the printer or returning a
     * fixed answer.
     */
    boolean isPrintOK();

    String printerStatus();

    void write(byte[] buffer);

    void read(byte[] buffer, int offset, int timeoutSeconds);

    void setCenter();

    void setLeft();

}
