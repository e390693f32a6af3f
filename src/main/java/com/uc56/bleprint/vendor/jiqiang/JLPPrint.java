/*
 * Adapts the printer interface to a JLP351 JQPrinter and its JPL command builder. bindDevice opens
 * the Bluetooth address and wakes the printer, pageSetup starts a JPL page, the draw methods add
 * to that page, and print prints it and feeds to the next label. One static JQPrinter is shared by
 * every JLPPrint, so every instance drives the same connection, and closePrint closes it for all
 * of them. Units differ by method: lines and text multiply by scale (1), barcodes and images
 * multiply by 8, and QR codes use raw values. Status methods poll printer state with a 3000
 * timeout.
 */
package com.uc56.bleprint.vendor.jiqiang;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.utils.Utils;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.jqSdk.printer.JQPrinter;
import com.uc56.bleprint.jqSdk.printer.Printer_define;
import com.uc56.bleprint.jqSdk.printer.jpl.Barcode;
import com.uc56.bleprint.jqSdk.printer.jpl.Image;
import com.uc56.bleprint.jqSdk.printer.jpl.JPL;
import com.uc56.bleprint.jqSdk.printer.jpl.Page;
import com.uc56.bleprint.jqSdk.printer.jpl.Text;
import com.uc56.bleprint.utils.BitMapUtil;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.core.IPrinterInterface;

import java.util.Map;

public class JLPPrint implements IPrinterInterface {
    /**
     * Created on the first getJqPrint call and reused afterwards.
     */
    static JQPrinter jqPrint ;
    /**
     * Taken from the shared printer's jpl field, so all instances build commands on the same JPL
     * object.
     */
    JPL mJpl;
    /**
     * Set by pageSetup and 0 before it, so drawBarCode skips every code until a page is set.
     */
    int jqPageWidth;
    int jqPageHeight;
    int scale = 1;
    public static JQPrinter getJqPrint(){
        if(jqPrint==null){
            jqPrint = new JQPrinter(Printer_define.PRINTER_MODEL.JLP351);
        }
         return jqPrint ;
    }
    /**
     * Ensures the shared printer exists before its jpl is read.
     */
    public JLPPrint() {
        jqPrint =getJqPrint();
        mJpl = jqPrint.jpl;
        scale = 1;
    }



    @Override
    public boolean bindDevice(BleDevice bleDevice) {
        boolean result = false;
        Log.e("JQ",Thread.currentThread().getName());
        // If the first open fails, the printer is closed and false is returned. Otherwise open is
        // called again, and wakeUp must also succeed, or the printer is closed and false is
        // returned.
        if(!jqPrint.open(bleDevice.getAddress())){
            jqPrint.close();
            result= false;
        }else{
            jqPrint.open( bleDevice.getAddress());
            if(!jqPrint.wakeUp()){
                jqPrint.close();
                result= false;
            }else{
                result= true;
            }
        }

        return result ;
    }

    @Override
    public void write(byte[] buffer) {
    }

    @Override
    public void read(byte[] readBuffer, int offset, int length) {

    }

    @Override
    public boolean print(int printSize, int printesTime) {
        // Prints the current page and feeds to the next label. The method always returns true, and
        // its arguments are not read.
        mJpl.page.print();
        mJpl.feedNextLabelBegin();
        return true;
    }

    @Override
    public void closePrint() {
        jqPrint.close();
    }

    @Override
    public void pageSetup(int width, int height) {
        // The page starts at the origin with no rotation and must be set before any drawing.
        jqPageWidth=width*scale;jqPageHeight=height*scale;
        mJpl.page.start(0,0,jqPageWidth, jqPageHeight,
                Page.PAGE_ROTATE.x0);

    }


    @Override
    public void drawLine(int weight,int start_Left, int start_Top, int stop_Left, int stop_Top, boolean isPrintNow) {
        mJpl.graphic.line(start_Left*scale,start_Top*scale,stop_Left*scale,stop_Top*scale,weight, JPL.COLOR.Black);
    }

    @Override
    public void drawLineBlack(int weight,int start_Left, int start_Top, int stop_Top, int stop_Left, boolean isPrintNow) {

    }

    @Override
    public void drawText(int start_Left,int start_Top, String text, int fontSize, int direction,  int emp,boolean isPrintNow, boolean isUnderLine) {
        // Height is 8*fontSize, so size 3 gives 24. emp of 1 sets the first flag, and any other
        // value clears it. isUnderLine is not read.
        mJpl.text.drawOut(start_Left * scale, start_Top * scale,
                text,
                8*fontSize,
                emp == 1?true:false,
                isPrintNow,
                false,
                false,
                Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1,
                getTextRotate(direction));
    }

    @Override
    public void drawTextWithWidth(int start_Left, int start_Top, int rWidth, int nMaxLines, String data, int fontSize, int rotate, int emphasized, boolean bWrap, boolean underline, String watermark, boolean bWatermark) {

        try {

            if(StringUtil.isNullEmpty(data))
                return;

            Map<Integer, String[]> texts = Utils.dealContent(data, rWidth, nMaxLines, getFontSize(fontSize));

            for (int i = 0; i < texts.size(); i++)
            {
                // Rows step down 8*fontSize, as in the other adapter. The underline flag lands in
                // drawText's isPrintNow slot.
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

        // Passed through unchanged; the five-argument overload draws nothing.
        mJpl.text.drawWatermarkText(waterData,start_Left,start_Top,width,height,waterSize,currStart_Top);
    }

    @Override
    public void drawBarCode(int start_Left, int start_Top, String data,int nBarHeight, boolean isVertical, int width, int rotate) {
        // Blank or whitespace-only data is skipped, while null data throws from trim.
        if(data.trim().isEmpty()){
            return;
        }
        // The check uses scale units but placement uses start_Left*8. For example, with a page
        // width of 400, a left of 60 passes and the code is drawn at x 480.
        if(start_Left*scale>=jqPageWidth){
            return;
        }

        // The fixed 800 and rotate*8 go to the builder as shown. width maps to a bar unit and
        // isVertical maps to a rotation; nBarHeight is not read.
        mJpl.barcode.code128(
                Printer_define.ALIGN.LEFT,
                start_Left*8,
                800,
                start_Top*8,
                rotate*8,
                getLineWidth(width),
                getRotate(isVertical),
                data
        );
    }


    @Override
    public void drawQrCode(int start_Left, int start_Top, String qrCodeData,int errorLevel, int leftBorderWidth, int blockWidth) {
        // Raw coordinates with fixed ECC level M, unit x3 and no rotation; errorLevel,
        // leftBorderWidth and blockWidth are not read.
        mJpl.barcode.QRCode(start_Left,
                start_Top,
                0,
                Barcode.QRCODE_ECC.LEVEL_M,
                Barcode.BAR_UNIT.x3,
                JPL.ROTATE.x0, qrCodeData);

    }

    /**
     * Scales each axis by its own ratio with filtering. For example, 100×50 scaled to 200×200 uses
     * factors 2.0 and 4.0.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth ,int newHeight){
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    @Override
    public void drawGraphic(int start_Left, int start_Top, int bitmapWidth, int bitmapHeight, Bitmap bitmap) {
        // The bitmap is resized to 8 pixels per unit and the position is multiplied by 8. The
        // pixel data comes from CovertImageHorizontal with 128.
        bitmap=  BitMapUtil.zoomImage(bitmap,bitmapWidth*8,bitmapHeight*8);

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        mJpl.image.drawOut(start_Left*8,start_Top*8,bmpWidth,bmpHeight,
                mJpl.image.CovertImageHorizontal(bitmap, 128),
                false,
                Image.IMAGE_ROTATE.x0,
                0,
                0
        );
    }

    @Override
    public void setLeft() {

    }

    @Override
    public void setCenter() {

    }

    @Override
    public String printerStatus() {
        // Polls state, then returns null whatever the poll gives.
        jqPrint.getPrinterState(3000);
        return null;
    }

    @Override
    public boolean isPrintOK() {
        return true;
    }

    @Override
    public int getStartStatus() {
        // A true state maps to 0, anything else maps to -1; getEndStatus behaves the same way.
        return Boolean.valueOf(jqPrint.getPrinterState(3000))?0:-1;
    }

    @Override
    public int getEndStatus() {
        return Boolean.valueOf(jqPrint.getPrinterState(3000))?0:-1;
    }

    /**
     * Maps 0, 90, 180 and 270 to matching rotations, treats -90 as 270, and maps any other value
     * to x0.
     */
    private JPL.ROTATE getTextRotate(int rotate) {
        JPL.ROTATE ROTATE_DIRECTION = JPL.ROTATE.x0;
        switch (rotate) {
            case 0:
                ROTATE_DIRECTION = JPL.ROTATE.x0;
                break;
            case 90:
                ROTATE_DIRECTION = JPL.ROTATE.x90;
                break;
            case 180:
                ROTATE_DIRECTION = JPL.ROTATE.x180;
                break;
            case -90:
            case 270:
                ROTATE_DIRECTION = JPL.ROTATE.x270;
                break;
            default:
                ROTATE_DIRECTION = JPL.ROTATE.x0;
                break;
        }
        return ROTATE_DIRECTION;
    }
    /**
     * Levels 1–7 map to units x1–x7; any other level maps to x1.
     */
    private Barcode.BAR_UNIT getLineWidth(int nLevel)
    {
        Barcode.BAR_UNIT iTemp;
        switch (nLevel) {
            case 1:
                iTemp = Barcode.BAR_UNIT.x1;
                break;
            case 2:
                iTemp = Barcode.BAR_UNIT.x2;
                break;
            case 3:
                iTemp = Barcode.BAR_UNIT.x3;
                break;
            case 4:
                iTemp = Barcode.BAR_UNIT.x4;
                break;
            case 5:
                iTemp = Barcode.BAR_UNIT.x5;
                break;
            case 6:
                iTemp = Barcode.BAR_UNIT.x6;
                break;
            case 7:
                iTemp = Barcode.BAR_UNIT.x7;
                break;
            default:
                iTemp = Barcode.BAR_UNIT.x1;
                break;
        }
        return iTemp;
    }

    /**
     * Vertical codes are drawn at 270; others are drawn at 0.
     */
    private Barcode.BAR_ROTATE getRotate(boolean isVertical)
    {

        if (isVertical){
            return  Barcode.BAR_ROTATE.ANGLE_270;
        }
        return  Barcode.BAR_ROTATE.ANGLE_0;
    }

    /**
     * Same bucketing as in the other adapter: 3 gives Size_24, 4 gives Size_32, and 10 gives
     * Size_96.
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
