/*
 * Adapts the printer interface to the static HPRTPrinterHelper API for a Bluetooth printer.
 * bindDevice reuses a port whose status reads back cleanly, or opens a new one. pageSetup fixes
 * the print area and speed, the draw methods queue lines, text, barcodes, QR codes and images, and
 * print sends Form then Print. SDK exceptions are printed and swallowed, so callers learn of
 * failure only from bindDevice and the status methods. pageSetup must run before drawing, because
 * drawLine reads the clamped width it stores.
 */
package com.uc56.bleprint.vendor.hanyin;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.utils.Utils;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.utils.BitMapUtil;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.core.IPrinterInterface;

import java.util.Map;

public class HMA300Print implements IPrinterInterface {

    Context context;
    /**
     * Multiplies coordinates only in drawLine; nothing here changes it from 1.
     */
    int scale = 1;
    /**
     * Width from pageSetup, capped at 576. Before pageSetup it is 0, so every drawLine is skipped.
     */
    int setPageWidth;
    double pageHeight;

    public HMA300Print(Context context) {
        this.context = context;
    }

    @Override
    public boolean bindDevice(BleDevice bleDevice) {
        int portOpenHM = -1;
        try {
            // A status of 0 means the port is taken as already open, so no new connection is made.
            int getStartStatus = HPRTPrinterHelper.getstatus();
            if (getStartStatus == 0){
                Log.e("0-portOpenHM= ", "" + getStartStatus);
                return true;
            }
            // A second read that repeats the first and isn't -1 also counts as open. For example,
            // 2 then 2 returns true, while -1 then -1 falls through to reconnect.
            int getEndStatus = HPRTPrinterHelper.getstatus();
            Log.e("1-portOpenHM= ", getStartStatus + " " + getEndStatus);
            if (getStartStatus == getEndStatus && getStartStatus != -1) {
                return true;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // The helper is built for the A300 model before PortOpen; the instance itself is not kept.
        new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A300);
        try {
            portOpenHM = HPRTPrinterHelper.PortOpen("Bluetooth," + bleDevice.getAddress());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        Log.e("2-portOpenHM= ", "" + portOpenHM);
        // Only 0 and -4 count as success. The -1 left when PortOpen throws returns false.
        if (portOpenHM == 0 || portOpenHM == -4) {
            return true;
        } else {
            return false;
        }
    }

    public static void portClose()
    {
        try {
            HPRTPrinterHelper.PortClose();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void write(byte[] buffer) {

    }

    @Override
    public void read(byte[] readBuffer, int offset, int length) {

    }

    @Override
    public boolean print(int printSize, int printesTime) {

        // Form then Print. The method returns true even if either call throws, and printSize and
        // printesTime are not read.
        try {
            HPRTPrinterHelper.Form();
            HPRTPrinterHelper.Print();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void closePrint() {

    }

    @Override
    public void pageSetup(int width, int height) {

        int pageWidth;
        pageHeight = height;
        pageWidth = width;

        // The width is clamped, so 640 becomes 576 while 400 stays 400.
        setPageWidth = pageWidth;

        if (pageWidth > 576)
            setPageWidth = 576;

        try{
        // Height is a double, so 300 is sent as "300.0" in both height arguments.
        HPRTPrinterHelper.printAreaSize("0", setPageWidth+"", pageHeight+"", pageHeight+"", "1");
        HPRTPrinterHelper.Speed("5");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    @Override
    public void drawLine(int weight,int start_Left, int start_Top, int stop_Left, int stop_Top, boolean isPrintNow) {

        double startLeft = start_Left * scale;
        // Only the start x is checked, so a line that starts inside the page may still end past
        // it.
        if (startLeft >= setPageWidth) {
            return;
        }

        try {
            HPRTPrinterHelper.Line("" + startLeft, "" + start_Top * scale, "" + stop_Left * scale, "" + stop_Top * scale, "" + weight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawLineBlack(int weight,int start_Left, int start_Top, int stop_Top, int stop_Left, boolean isPrintNow) {

        try {
            // The band runs vertically at start_Left, from start_Top to stop_Top, with weight as
            // its width; stop_Left is not read.
            HPRTPrinterHelper.InverseLine("" + start_Left, "" + start_Top, "" + start_Left, ""+stop_Top, ""+weight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawText(int start_Left,int start_Top, String text, int fontSize, int direction,  int emp,boolean isPrintNow, boolean isUnderLine)
    {

        try {

            if(StringUtil.isNullEmpty(text))
                return;

            // Direction 0 picks TEXT; any other value picks TEXT90.
            String fontUse = direction == 0 ? HPRTPrinterHelper.TEXT : HPRTPrinterHelper.TEXT90;

            String hprtRotate = "0";

            String sFont = "5";
            int fontZoom = 0;
            // Sizes 5–9 use font "7" with 2×2 magnification, size 10 uses font "4", size 2 uses
            // font "20", and all others use font "5".
            if (fontSize == 9 || fontSize == 8 || fontSize == 7 || fontSize == 6 || fontSize == 5)
            {
                sFont = "7";
                fontZoom = 1;
            }
            else if (fontSize == 10)
            {
                sFont = "4";
            }
            else if (fontSize == 2) sFont = "20";


            if(fontZoom == 1) {
                HPRTPrinterHelper.SetMag("2","2");
                /* 0：不旋转
                  横排：x，y表示文字左起始点坐标。
                竖排旋转：x，y表示文字右起始点坐标*/
                HPRTPrinterHelper.Text(fontUse, sFont, hprtRotate, "" + start_Left, "" + start_Top, text);
                // Magnification is reset so later Text calls print at 1×1.
                HPRTPrinterHelper.SetMag("1","1");
            }
            else {
                HPRTPrinterHelper.Text(fontUse, sFont, hprtRotate, "" + start_Left, "" + start_Top, text);
            }

            if (isPrintNow) {
                // The inverse band starts 8 units left of the text, with height 8*fontSize and
                // width length*8*fontSize. For example, "AB" at size 3 at (100,50) runs from
                // (92,50) to (92,74) with width 48.
                HPRTPrinterHelper.InverseLine("" + (start_Left - 8), "" + start_Top, "" + (start_Left - 8), ""+(start_Top + 8 * fontSize), ""+(text.length() * 8 * fontSize));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawTextWithWidth(int start_Left, int start_Top, int rWidth, int nMaxLines, String data, int fontSize, int rotate, int emphasized, boolean bWrap, boolean underline, String watermark, boolean bWatermark) {

        try {

            if(StringUtil.isNullEmpty(data))
                return;

            // dealContent splits data into rows that fit rWidth at the bucketed font, capped by
            // nMaxLines; element [1] of each entry is the row text.
            Map<Integer, String[]> texts = Utils.dealContent(data, rWidth, nMaxLines, getFontSize(fontSize));

            for (int i = 0; i < texts.size(); i++)
            {
                // Rows step down 8*fontSize, so size 3 gives start_Top, +24, +48. The underline
                // flag lands in drawText's isPrintNow slot, so underline true gives each row the
                // inverse band.
                drawText(start_Left, start_Top + 8 * i * fontSize, texts.get(i)[1], fontSize, rotate, emphasized, underline,bWrap);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void drawWatermark(String waterData, int start_Left, int start_Top, int width, int height) {

    }

    @Override
    public void drawWatermark(String waterData, int start_Left, int start_Top, int width, int height, int waterSize, int currStart_Top) {

    }

    @Override
    public void drawBarCode(int start_Left, int start_Top, String data,int nBarHeight, boolean isVertical, int width, int rotate) {
        try {

            if (isVertical) {

                // Both branches differ only in VBARCODE versus BARCODE. rotate, left and top are
                // multiplied by 8, so a left of 10 is sent as "80". nBarHeight and width are not
                // read.
                HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "2", "2", ""+8*rotate, ""+8*start_Left, ""+8*start_Top, false, "7", "1", "5", data);


            } else {
                HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "2", "2", ""+8*rotate, ""+8*start_Left, ""+8*start_Top, false, "7", "1", "5", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawQrCode(int start_Left, int start_Top, String qrCodeData,int errorLevel, int leftBorderWidth, int blockWidth) {
        try {
            // The position is sent unscaled with fixed "1" and "4"; errorLevel, leftBorderWidth
            // and blockWidth are not read.
            HPRTPrinterHelper.PrintQR(HPRTPrinterHelper.BARCODE,"" + start_Left,"" + start_Top, "1", "4", qrCodeData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawGraphic(int start_Left, int start_Top, int bitmapWidth, int bitmapHeight, Bitmap bitmap) {

        // The bitmap is resized to 8 pixels per unit and the position is multiplied by 8. For
        // example, 20×10 at (5,2) becomes 160×80 at (40,16).
        Bitmap printBitmap = BitMapUtil.zoomImage(bitmap, bitmapWidth * 8, bitmapHeight * 8);
        try{
            HPRTPrinterHelper.Expanded(""+start_Left*8,""+start_Top*8,printBitmap,0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setLeft() {

    }

    @Override
    public void setCenter() {

    }

    @Override
    public String printerStatus() {
        // Always null.
        return null;
    }

    @Override
    public boolean isPrintOK() {

        // Always false.
        return false;
    }

    @Override
    public int getStartStatus() {
         // -1 is returned if getstatus throws; getEndStatus reads the same status the same way.
         int result = -1;
        try {
            result =     HPRTPrinterHelper.getstatus();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getEndStatus() {
        int result = -1;
        try {
            result = HPRTPrinterHelper.getstatus();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Buckets fontSize*8 up to a LableFontSize. For example, 2 gives 16, which is Size_16; 3 gives
     * 24, which is Size_24; 4 gives 32, which is Size_32; 10 gives 80, which is Size_96. Zero or
     * negative sizes give Size_16.
     */
    private PrinterConstants.LableFontSize getFontSize(double fontSize) {
        double currentFontSize = fontSize * 8;
        PrinterConstants.LableFontSize size = PrinterConstants.LableFontSize.Size_16;
        if (currentFontSize >= 96) {

            size = PrinterConstants.LableFontSize.Size_96;

        } else if (currentFontSize > 72) {

            size = PrinterConstants.LableFontSize.Size_96;

        } else if (currentFontSize > 48) {

            size = PrinterConstants.LableFontSize.Size_72;

        } else if (currentFontSize > 32) {

            size = PrinterConstants.LableFontSize.Size_48;

        } else if (currentFontSize > 24) {

            size = PrinterConstants.LableFontSize.Size_32;

        } else if (currentFontSize > 16) {

            size = PrinterConstants.LableFontSize.Size_24;

        }

        return size;
    }
}
