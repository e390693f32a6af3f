/*
 * Adapts the shared printer interface to a native `LabelPrinter` SDK whose library loads when the
 * class initialises. All instances share one static `LabelPrinter`, so binding or page setup
 * through one instance affects the others. Units differ by call: barcodes and images multiply x
 * and y by 8, while text, lines and QR codes pass them unchanged. Width-bounded text is split into
 * lines by `Utils.dealContent` and each line goes through `drawText`. Several interface methods
 * are empty or return fixed values.
 */
package com.uc56.bleprint.vendor.btp;

import android.graphics.Bitmap;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.utils.Utils;
import com.ralvedex.sdk.LabelPrinter;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.utils.BitMapUtil;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.core.IPrinterInterface;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class BtpPrint implements IPrinterInterface {
    static {
        // If the native library cannot be found, class initialisation fails with
        // `UnsatisfiedLinkError`.
        System.loadLibrary("LabelPrinterSDK");
    }

    /**
     * Static, so every `BtpPrint` drives the same SDK object and connection.
     */
    private static LabelPrinter labelPrinter = null;

    /**
     * Language value passed on every connect attempt.
     */
    public int nLang = 4;

    public BtpPrint() {
        labelPrinter = getPrintInstance();
    }

    /**
     * Creates the SDK object on first use and returns the same one afterwards.
     */
    public static LabelPrinter getPrintInstance() {
        if (labelPrinter == null) {
            labelPrinter = new LabelPrinter();
        }
        return labelPrinter;
    }

    @Override
    public boolean bindDevice(BleDevice device) {
        // Connects by the device address. A result of 1 leads to one disconnect and one retry, and
        // only a final result of 0 counts as connected.
        int ret = labelPrinter.ConnectPrinter(7, device.getAddress(), nLang);
        if (ret == 1) {
            //接口不稳定情况，需要重试
            labelPrinter.Disconnect();
            ret = labelPrinter.ConnectPrinter(7, device.getAddress(), nLang);
        }
        return ret == 0;
    }

    @Override
    public boolean print(int nPrintCount, int nPages) {//份数，纸张数
        labelPrinter.PrintLabel(1, 1);
        return true;
    }

    @Override
    public void pageSetup(int width, int height) { //宽，高度
        // The page size is set only when the printer returns a non-null status; otherwise the call
        // does nothing.
        LabelPrinter.PrinterStatus printerStatus = labelPrinter.GetStatus();
        if (labelPrinter != null && printerStatus != null) {
            labelPrinter.SetLabelSize(width, height);
        }
    }

    @Override
    public void drawLine(int x, int y,
                         int nWidth, int nTall,
                         int nLineType, boolean bReverse) {//x，y，宽，高，lineType，reverse
        labelPrinter.PrintLine(y, nWidth, nTall, nLineType, x);
    }

    @Override
    public void drawText(int x, int y,
                         String szText, int nHSize, int nWidth, int nDir, boolean bReverse, boolean isBlack) {
        //x，y，文本，+头部， 规格， 宽带， 反色， 加粗
        int size = 0;
        // The two scale arguments are both 3 when `nHSize` is 4 or more and both 0 otherwise; for
        // example, `nHSize` 2 prints at scale 0.
        if (nHSize >= 4) {
            size = 3;
        }
        labelPrinter.PrintText(x, y, "8", szText, nWidth, size, size, 0);
    }

    @Override
    public void drawTextWithWidth(int x, int y, int printWidth, int alignment, String szText, int nHSize, int nWidth, int nDir, boolean bReverse, boolean isBlack, String align, boolean isAdapt) {

        // Only two sizes result: 4 when `nHSize` is above 4, else 2.
        int fontSize = 4;
        if (nHSize > 4) {
            fontSize = 4;
        } else {
            fontSize = 2;
        }
        try {
            if (!StringUtil.isNullEmpty(szText)) {
                // `dealContent` wraps the text to `printWidth`; the map is read by keys 0 to
                // size-1, and element 1 of each entry is the line drawn.
                Map<Integer, String[]> map = Utils.dealContent(szText, printWidth, alignment, getFontSize(fontSize));
                for (int i = 0; i < map.size(); i++) {
                    // Line pitch is `fontSize*8 + 8`. With `fontSize` 2, lines land at y, y+24,
                    // y+48; with 4, the step is 40.
                    drawText(x, y + i * (fontSize * 8) + i * 8, map.get(i)[1], fontSize, nWidth, nDir, isBlack, bReverse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies by 8 and picks an SDK size from thresholds. For example, 2 gives 16 and
     * `Size_24`, and 4 gives 32 and `Size_48`; anything below 16 stays `Size_16`.
     */
    private PrinterConstants.LableFontSize getFontSize(double fontSize) {
        fontSize = fontSize * 8;
        PrinterConstants.LableFontSize size = PrinterConstants.LableFontSize.Size_16;
        if (fontSize >= 96) {
            size = PrinterConstants.LableFontSize.Size_96;
        } else if (fontSize >= 72) {
            size = PrinterConstants.LableFontSize.Size_96;
        } else if (fontSize >= 48) {
            size = PrinterConstants.LableFontSize.Size_72;
        } else if (fontSize >= 32) {
            size = PrinterConstants.LableFontSize.Size_48;
        } else if (fontSize >= 24) {
            size = PrinterConstants.LableFontSize.Size_32;
        } else if (fontSize >= 16) {
            size = PrinterConstants.LableFontSize.Size_24;
        }
        return size;
    }

    @Override
    public void drawBarCode(int x, int y,
                            String paintString, int nBarCodeType, boolean bFlip,
                            int nHeight, int nHumanFont) {
        if (!bFlip) {
            // Position and human-readable font are scaled by 8, and `bFlip` selects rotation 90
            // instead of 0.
            labelPrinter.PrintBarcode1D(x * 8, y * 8, 1, 0, paintString, nHumanFont * 8, 0, 2, nHeight);
        } else {
            labelPrinter.PrintBarcode1D(x * 8, y * 8, 1, 90, paintString, nHumanFont * 8, 0, 2, nHeight);
        }
    }

    @Override
    public void drawQrCode(int x, int y,
                           String qrDataStr, int nBasic, int nMapLevel, int nRatePic) {//xposition, yposition, data
        // Error level 'H' and the other trailing values are fixed, so only position and data come
        // from the caller.
        labelPrinter.PrintBarcodeQR(x, y, 0, qrDataStr, 'H', 4, 2);
    }

    @Override
    public void drawGraphic(int x, int y,
                            int nWidth, int nHeight, Bitmap grahic) {
        // Scales the bitmap to 8 pixels per unit (40×20 becomes 320×160), encodes it as JPEG at
        // quality 100, and places it at x*8, y*8.
        Bitmap bm = BitMapUtil.zoomImage(grahic, nWidth * 8, nHeight * 8);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageData = baos.toByteArray();
        labelPrinter.PrintImageData(x * 8, y * 8, imageData);
    }

    @Override
    public void closePrint() {
    }

    @Override
    public int getStartStatus() {
        LabelPrinter.PrinterStatus printerStatus = labelPrinter.GetStatus();
        // Returns 0 when the SDK gives a status object and 1 when it gives null.
        return printerStatus != null ? 0 : 1;
    }

    @Override
    public int getEndStatus() {
        LabelPrinter.PrinterStatus printerStatus = labelPrinter.GetStatus();
        return printerStatus != null ? 0 : 1;
    }

    @Override
    public void drawLineBlack(int x, int y, int nWidth, int nTall, int nLineType, boolean isBlack) {

    }

    @Override
    public void drawWatermark(String content, int texWidth, int texHeight, int drawWidth, int drawHeight) {

    }

    @Override
    public void drawWatermark(String content, int texWidth, int texHeight, int drawWidth, int drawHeight, int blod, int fsize) {

    }

    @Override
    public boolean isPrintOK() {
        // Always reports success without asking the printer.
        return true;
    }

    @Override
    public String printerStatus() {
        return null;
    }

    @Override
    public void write(byte[] buffer) {

    }

    @Override
    public void read(byte[] buffer, int offset, int timeoutSeconds) {

    }

    @Override
    public void setCenter() {

    }

    @Override
    public void setLeft() {

    }
}
