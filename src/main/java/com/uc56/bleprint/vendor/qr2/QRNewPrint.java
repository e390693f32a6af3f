/*
 * Adapts the generic printer interface to one CPCL printer object that is created lazily and kept
 * in a static field, so every instance of this class drives the same connection. bindDevice must
 * succeed before drawing, and it records the connected address so that a later bind for the same
 * device keeps the open link. Text, line and QR code coordinates are passed through as given,
 * while barcode and graphic positions and sizes are multiplied by 8 first. drawTextWithWidth
 * splits text into lines and draws each one through drawText. The start and end status methods
 * reduce the printer's status string to 0 or 1.
 */
package com.uc56.bleprint.vendor.qr2;

import android.graphics.Bitmap;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.utils.Utils;
import com.qr.print.PrintPP_CPCL;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.utils.BitMapUtil;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.core.IPrinterInterface;

import java.util.Map;

public class QRNewPrint implements IPrinterInterface {
    /**
     * Shared across all instances; the constructor makes sure it exists before any method
     * dereferences it.
     */
    private static PrintPP_CPCL iPrinter;

    /**
     * Address of the device from the last successful connect; it stays null until a bind succeeds.
     */
    private static String boundAddress;

    /**
     * The first call creates the printer object and every later call returns that same object.
     */
    public static PrintPP_CPCL getPrintInstance() {
        if (iPrinter == null) {
            iPrinter = new PrintPP_CPCL();
        }
        return iPrinter;
    }

    public QRNewPrint() {
        iPrinter = getPrintInstance();
    }

    @Override
    public boolean bindDevice(BleDevice device) {
        // An existing connection is reused only when it belongs to the same device.
        if (iPrinter.isConnected()) {
            if (boundAddress != null && boundAddress.equals(device.getAddress())) {
                return true;
            }
            // A link to a different device is dropped before the new device is connected.
            iPrinter.disconnect();
        }

        // Up to three connect forms are tried in order (address only, name plus address, then
        // connectEX), and the first success stops the chain.
        boolean isConneced = iPrinter.connect(device.getAddress());
        if (!isConneced) {
            isConneced = iPrinter.connect(device.getName(), device.getAddress());
        }
        if (!isConneced) {
            isConneced = iPrinter.connectEX(device.getName(), device.getAddress());
        }
        if (isConneced) {
            // The address is stored only on success, and because the reuse check also requires
            // isConnected, an old address alone never skips a connect.
            boundAddress = device.getAddress();
            return true;
        }
        return false;
    }

    @Override
    public boolean isPrintOK() {
        return true;
    }

    @Override
    public void pageSetup(int width, int height) {
        // Without a live connection the page setup is skipped without any error.
        if(iPrinter != null && iPrinter.isConnected()){
            iPrinter.pageSetup(width, height);
        }
    }

    @Override
    public void drawLine(int x, int y, int width, int height, int width2, boolean isSolid) {
        iPrinter.drawLine(x, y, width, height, width2, true);
    }

    @Override
    public void drawLineBlack(int x, int y, int width, int height, int width2, boolean isSolid) {

    }

    @Override
    public void drawText(int x, int y, String text, int height, int rotate, int bigWidth, boolean isBold, boolean isReverse) {
        // Heights of 4 or more become 4 and anything lower becomes 2, so 3 gives 2 and 7 gives 4.
        if (height >= 4) {
            height = 4;
        }else{
            height = 2;
        }
        // 角度转换为SDK的旋转代码，其他值原样传入
        if (rotate == 90) {
            rotate = 3;
        } else if (rotate == 270) {
            rotate = 1;
        } else if (rotate == -90) {
            rotate = 1;
        } else if (rotate == 180) {
            rotate = 2;
        }
        iPrinter.drawText(x, y, text, height, rotate, bigWidth, isBold, false);
    }

    @Override
    public void drawTextWithWidth(int x, int y, int width, int height, String text, int fontHeight, int rotation, int zoomMax, boolean ifBold, boolean isReverse, String vTag, boolean lineThoughDesc) {

        // The threshold here differs from drawText: 4 or less becomes 2 and above becomes 4, so 5
        // ends up as 4 and drawText keeps it as 4.
        if (fontHeight <= 4) {
            fontHeight = 2;
        } else {
            fontHeight = 4;
        }
        try {
            if (!StringUtil.isNullEmpty(text)) {
                // The result is read as a map keyed by line index from 0, whose values are arrays
                // with the line text at index 1.
                Map map = Utils.dealContent(text, width, height, getFontSize(fontHeight));
                for (int i = 0; i < map.size(); i++) {
                    // Each line moves down by fontHeight*8 + 8, so with fontHeight 4 the lines
                    // start at y, y+40 and y+80, and with fontHeight 2 they step by 24.
                    drawText(x, y + i * fontHeight * 8 + i * 8, ((String[]) map.get(i))[1], fontHeight, rotation, zoomMax, isReverse, ifBold);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and lines after the failing one are not
            // drawn.
            e.printStackTrace();
        }
    }

    /**
     * The height is multiplied by 8 and compared against descending thresholds: 2 gives 16, which
     * maps to Size_24, and 4 gives 32, which maps to Size_48. Anything under 16 keeps Size_16.
     */
    private PrinterConstants.LableFontSize getFontSize(double zoomRado) {
        double fontScale = zoomRado * 8;
        PrinterConstants.LableFontSize fontSize = PrinterConstants.LableFontSize.Size_16;
        if (fontScale >= 96) {
            fontSize = PrinterConstants.LableFontSize.Size_96;
        } else if (fontScale >= 72) {
            fontSize = PrinterConstants.LableFontSize.Size_96;
        } else if (fontScale >= 48) {
            fontSize = PrinterConstants.LableFontSize.Size_72;
        } else if (fontScale >= 32) {
            fontSize = PrinterConstants.LableFontSize.Size_48;
        } else if (fontScale >= 24) {
            fontSize = PrinterConstants.LableFontSize.Size_32;
        } else if (fontScale >= 16) {
            fontSize = PrinterConstants.LableFontSize.Size_24;
        }
        return fontSize;
    }

    @Override
    public void drawBarCode(int x, int y, String data, int barcodeType, boolean isRotated, int hight, int zoomRado) {
        if (isRotated == false) {
            // Positions are multiplied by 8 and zoomRado*8 is passed on, so x=3 becomes 24. The
            // orientation flag is 0 when not rotated and 1 when rotated.
            iPrinter.drawBarCode(x * 8, y * 8, data, 128, 0, hight, zoomRado * 8);
        } else {
            iPrinter.drawBarCode(x * 8, y * 8, data, 128, 1, hight, zoomRado * 8);
        }
    }

    @Override
    public void drawQrCode(int x, int y, String content, int width, int rotation, int zoomRado) {
        // The rotation is multiplied by 4 before it is sent, so 1 becomes 4.
        iPrinter.drawQrCode(x, y, content, width, rotation * 4, zoomRado);
    }

    @Override
    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        // Both sizes are converted by 8 before the bitmap is resized, so the image matches the
        // drawn area; 10×5 becomes 80×40.
        width *= 8;
        height *= 8;
        Bitmap bitmap1 = BitMapUtil.zoomImage(bitmap, width, height);
        iPrinter.drawGraphic2(x * 8, y * 8, width, height, bitmap1);
    }

    @Override
    public int getStartStatus() {
        // Returns 0 only for "OK" or "Printing"; any other string, including null, gives 1.
        String status = iPrinter.printerStatus();
        if (!"OK".equals(status) && !"Printing".equals(status)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getEndStatus() {
        String status = iPrinter.printerStatus();
        if (!"OK".equals(status) && !"Printing".equals(status)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void drawWatermark(String vDesc, int width, int height, int hight, int zoomRado) {

    }

    @Override
    public void drawWatermark(String vDesc, int width, int hight, int degrees, int fontHeight, int startX, int startY) {

    }

    @Override
    public String printerStatus() {
        return null;
    }

    @Override
    public void closePrint() {
        // Only the link is closed, and the shared printer object stays in place for the next bind.
        if(iPrinter != null && iPrinter.isConnected()){
            iPrinter.disconnect();
        }
    }

    @Override
    public void write(byte[] buffer) {

    }

    @Override
    public void read(byte[] buffer, int intTimeout, int reDataLength) {

    }

    @Override
    public void setCenter() {

    }

    @Override
    public void setLeft() {
    }

    @Override
    public boolean print(int count, int nPage) {
        // count and nPage are ignored, and one fixed print call is always made.
        iPrinter.print(0,1);
        return true;
    }
}
