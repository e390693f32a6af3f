/*
 * Adapts the generic printer interface to a printer SDK instance held in a static field.
 * bindDevice assigns that field and opens the connection, so it has to run before any drawing or
 * print call, which all dereference it. Text and line coordinates are multiplied by scale, while
 * barcode and graphic positions are multiplied by 8. getFontSize turns a numeric height into one
 * of the SDK's label font sizes, and getRoTate turns a code into the rotation used by print.
 */
package com.uc56.bleprint.vendor.sprt;

import android.graphics.Bitmap;
import android.util.Log;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.utils.BitMapUtil;
import com.uc56.bleprint.vendor.core.IPrinterInterface;

public class SPRTPrinter implements IPrinterInterface {

    /**
     * Becomes true only after openConnection succeeds in bindDevice; nothing in this class resets
     * it.
     */
    public static boolean inited;
    /**
     * Replaced on every bindDevice call and shared by all instances.
     */
    public static PrinterInstance mPrinter;

    int setPageWidth;

    /**
     * Multiplier applied to text sizes and most line coordinates; at 1 those values pass through
     * unchanged.
     */
    int scale = 1;
    /**
     * Font height forced for one tag in drawTextWithWidth; 10*8 = 80 selects Size_72.
     */
    private static int maxFont=10;


    /**
     * The height times 8 is matched against descending thresholds, and anything under 24 stays at
     * the default Size_24. For example, 1 gives 8 and Size_24, 3 gives 24 and Size_24, and 5 gives
     * 40 and Size_32.
     */
    private PrinterConstants.LableFontSize getFontSize(double fontSize) {
        double fontScale = fontSize * 8;
        PrinterConstants.LableFontSize nowSize = PrinterConstants.LableFontSize.Size_24;
        if (fontScale >= 96) {
            nowSize = PrinterConstants.LableFontSize.Size_96;
        } else if (fontScale >= 72) {
            nowSize = PrinterConstants.LableFontSize.Size_72;
        } else if (fontScale >= 48) {
            nowSize = PrinterConstants.LableFontSize.Size_48;
        } else if (fontScale >= 32) {
            nowSize = PrinterConstants.LableFontSize.Size_32;
        } else if (fontScale >= 24) {
            nowSize = PrinterConstants.LableFontSize.Size_24;
        } else if (fontScale >= 16) {
            nowSize = PrinterConstants.LableFontSize.Size_16;
        }
        return nowSize;
    }

    /**
     * Codes 1, 2 and 3 map to 90, 180 and 270 degrees; any other value, 0 included, gives no
     * rotation.
     */
    private PrinterConstants.PRotate getRoTate(int rotate) {
        PrinterConstants.PRotate type = PrinterConstants.PRotate.Rotate_0;
        if (rotate == 1) {
            type = PrinterConstants.PRotate.Rotate_90;
        } else if (rotate == 2) {
            type = PrinterConstants.PRotate.Rotate_180;
        } else if (rotate == 3) {
            type = PrinterConstants.PRotate.Rotate_270;
        }
        return type;
    }

    @Override
    public boolean bindDevice(BleDevice bleDevice) {
        // An SDK instance is obtained for the device's Bluetooth handle on every bind.
        mPrinter = PrinterInstance.getPrinterInstance(bleDevice.getBluetoothDevice(), null);

        int status = mPrinter.getCurrentStatus();

        Log.e("0-portOpenHM", status + " == " + mPrinter.getPrintingStatus(2000));

        // 0：已连接，-1：连接失败
        if (status == 0) {
            return true;
        } else {
            // A status of -1 is closed first, while other non-zero statuses go straight to
            // openConnection.
            if (status == -1) {
                mPrinter.closeConnection();
            }
            if (mPrinter.openConnection()) {
                inited = true;
                Log.e("1-portOpenHM", mPrinter.getCurrentStatus() + "");
                return true;
            } else {
                // A failed open is closed again, so the next bind starts from a closed state.
                mPrinter.closeConnection();
                Log.e("2-portOpenHM", "closeConnection");
                return false;
            }
        }
    }

    @Override
    public boolean isPrintOK() {
        return false;
    }

    //用途：设置页面的宽度和高度
    @Override
    public void pageSetup(int width, int hight) {
        this.setPageWidth=width;
        // The paper type is always 80 mm, and only the width and height vary.
        mPrinter.pageSetup(PrinterConstants.LablePaperType.Size_80mm, width, hight);
    }

//X: 打印的起始横坐标，Y:打印的起始纵坐标
//X2:打印的终止横坐标，Y2:打印的终止纵坐标
//width:画线宽度

    @Override
    public void drawLine(int x, int y, int x2, int y2, int width, boolean isSolid) {
        mPrinter.drawLine(x, y * scale, x2 * scale, y2 * scale, width * scale, true);
    }

    @Override
    public void drawLineBlack(int x1, int y1, int x2, int y2, int width, boolean isSolid) {
    }

    @Override
    public void drawText(int x, int y, String text, int height, int rotate, int bigWidth, boolean isBold, boolean isReverse) {
        // Text is always drawn unrotated, with bold sent as 1 or 0. The font comes from the
        // height, so height 4 gives 32 and Size_32.
        mPrinter.drawText(x * scale, y * scale, text, getFontSize(height * scale), PrinterConstants.PRotate.Rotate_0, bigWidth, isBold ? 1 : 0, 0);

    }

    @Override
    public void drawTextWithWidth(int x, int y, int width, int height, String vDesc, int vTextH, int marginLeft, int fontWidth, boolean mIsBold, boolean mIsRevers, String vTag, boolean isDol) {
        // This tag always uses the maxFont height, whatever height the caller passes.
        if("destZoneDistribReservoirArea".equals(vTag)){
            vTextH=maxFont;
        }
        // Reversed text goes through the single-line drawText. Other text is laid out in the box
        // from (x,y) to (x+width,y+height), aligned to the start on both axes.
        if(mIsRevers){
            drawText( x,  y,  vDesc,  vTextH,  marginLeft,  fontWidth,  mIsRevers,  mIsBold);
        }else {
            mPrinter.drawText(x, y, x + width, y + height, PrinterConstants.PAlign.START, PrinterConstants.PAlign.START, vDesc, getFontSize(vTextH * scale), fontWidth, 0, 0, 0, PrinterConstants.PRotate.Rotate_0);
        }
    }

    @Override
    public void drawBarCode(int x, int y, String data, int barcodeType, boolean isRotated, int hight, int zoomRado) {
        // 条码高度最大为70
        double height = (zoomRado * 8) > 70 ? 70 : (zoomRado * 8) ;
        mPrinter.drawBarCode(x * 8, y * 8, data, PrinterConstants.PBarcodeType.CODE128, 2, (int)height, isRotated ? PrinterConstants.PRotate.Rotate_90 : PrinterConstants.PRotate.Rotate_0);

    }

    @Override
    public void drawQrCode(int x, int y, String content, int width, int rotation, int zoomRado) {
        // The rotation is multiplied by 4 and passed after a fixed Rotate_0.
        mPrinter.drawQrCode(x, y, content, PrinterConstants.PRotate.Rotate_0, rotation * 4, zoomRado);
    }
    @Override
    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        // The image is resized by a factor of 7 while its position uses 8, so 10×5 becomes 70×35
        // pixels drawn at (x*8, y*8).
        bitmap = BitMapUtil.zoomImage(bitmap,width * 7 ,height * 7);
        mPrinter.drawGraphic(x*8, y * 8, bitmap);
    }

    @Override
    public int getStartStatus() {
        // Always reports 0, with no query to the printer.
        return 0;
    }

    @Override
    public int getEndStatus() {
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
    }

    @Override
    public void write(byte[] buffer) {

    }

    @Override
    public void read(byte[] buffer, int timeout, int len) {

    }

    @Override
    public void setCenter() {

    }

    @Override
    public void setLeft() {

    }

    //用途：打印
    @Override
    public boolean print(int count, int nPage) {
        // count and nPage are ignored, and one unrotated copy is printed.
        mPrinter.print(getRoTate(0), 1);
        return true;
    }
}
