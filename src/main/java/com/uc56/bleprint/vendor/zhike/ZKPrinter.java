/*
 * Drives a Bluetooth serial label printer: it opens or adopts an RFCOMM socket, builds a page in
 * one static _PrinterPageImpl, and streams the page bytes over the socket. Callers first bind or
 * connect, then call pageSetup to create the page and record its size, then issue draw calls
 * (several of which scale unit values by 8), then print, which runs the page's make steps and
 * writes the result. All connection state, the page size and the page object are static, so every
 * instance shares one link and one page. Status is a two-step exchange: printerStatus sends a
 * query, and getStartStatus or getEndStatus waits for the four-byte reply.
 */
package com.uc56.bleprint.vendor.zhike;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.util.Log;

import com.printer.sdk.PrinterConstants;
import com.printer.sdk.utils.Utils;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.utils.BitMapUtil;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.core.IPrinterInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;

import zpSDK.zpSDK._PrinterPageImpl;

public class ZKPrinter implements IPrinterInterface {

    /**
     * Standard Serial Port Profile service UUID, used by SPPOpen to create the RFCOMM socket.
     */
    private UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static BluetoothAdapter myBluetoothAdapter;
    private static BluetoothDevice myDevice;
    /**
     * Set either by SPPOpen or by bindDevice; every status read, write and print in the class goes
     * through these streams, so they must be set before any of those calls.
     */
    private static BluetoothSocket mySocket;
    private static OutputStream myOutStream;
    private static InputStream myInStream;
    /**
     * Page width and height from the last pageSetup; print passes them to every make step.
     */
    static int w;
    static int h;
    private static int PrinterDotWidth = 576;
    private static int PrinterDotPerMM = 8;

    private static int myBitmapWidth;
    private static int myBitmapHeight;

    /**
     * One page shared by all instances: pageSetup creates it, the Draw wrappers add to it, and
     * print and r_data read from it.
     */
    private static _PrinterPageImpl impl = new _PrinterPageImpl();
    private static int maxFont = 7;
    /**
     * Multiplier from caller units to printer dots, used by drawText for its rotated line and by
     * drawGraphic; for example, 30 units become 240 dots.
     */
    int scale = 8;

    private static void Create(int w, int h) {
        impl.Create(w, h);
    }

    private static byte[] GetPageData(int offset, int len) {
        return impl.GetData(offset, len);
    }

    private static int GetPageDataLen() {
        return impl.getDataLen();
    }


    private static void _feed() {//打印走纸
        impl.feed();
    }

    private static void Drawbox(int x, int y, int linewidth, int w, int h) {
        impl.Drawbox(x, y, linewidth, w, h);
    }

    private static void DrawInverse(int x, int y, int w, int h, int linewidth) {
        impl.INVERSE(x, y, w, h, linewidth);//反相
    }

    private static void DrawLine(int x1, int y1, int x2, int y2, int hlinewidth, boolean mode) {
        impl.DrawLine(x1, y1, x2, y2, hlinewidth, mode);//画线
    }

    private static void DrawBitmap(int x, int y, Bitmap mybitmap, boolean mode) {
        impl.DrawBitmap(mybitmap, x, y, mode);//画位图
    }

    private static void DrawBarcode1D(int x, int y, String value, String mytype, int mywidth, int myheight, boolean thickWidth) {
        impl.DrawBarcode1D(mytype, x, y, value, mywidth, myheight, thickWidth);//画1D条码
    }

    private static void DrawText(int x, int y, String value, int size, int font, int degree, boolean z_print, boolean compress) {
        impl.DrawText(x, y, value, size, font, degree, z_print, false);
    }

    private static void DrawWatermark(String value, int size, int degree, int intervalX, int intervalY) {
        impl.DrawWatermarkText(value, size, degree, intervalX, intervalY, 1, 1);
    }

    private static void DrawWatermark(String value, int size, int degree, int intervalX, int intervalY, int width, int rows) {
        impl.DrawWatermarkText(value, size, degree, intervalX, intervalY, width, rows);
    }

    private static void DrawBarcodeQRcode(int x, int y, String value, int width) {
        impl.DrawBarcodeQRcode(x, y, value, width, "M", false);
    }

    private static void DrawBarcodeQRcode(int x, int y, String value, int width, String level, boolean compile) {
        impl.DrawBarcodeQRcode(x, y, value, width, level, compile);
    }

    private static String r_bmp_data() {
        return impl.ru();
    }

    /**
     * Writes the four-byte status query without reading the reply; zp_printer_status_get reads it,
     * so the two must run in that order on the same link.
     */
    private static void zp_printer_status_detect() {
        byte[] detect_cmd = {0x1D, (byte) 0x99, (byte) 0x00, (byte) 0x00};
        SPPWrite(detect_cmd, 4);

    }

    /**
     * Returns -1 if four bytes do not arrive in time or the frame is not 0x1D, 0x99, any byte,
     * 0xFF. Otherwise it decodes the third byte, testing bit 0x02 before bit 0x01, so 0x03 gives
     * 2, 0x01 gives 1 and 0x00 gives 0.
     */
    public static int zp_printer_status_get(int mytimeout) {
        byte[] status_bytes = new byte[4];

        if (SPPReadTimeout(status_bytes, 4, mytimeout) == false)
            return -1;

        if (status_bytes[0] != 0x1D) return -1;
        if (status_bytes[1] != (byte) 0x99) return -1;
        if (status_bytes[3] != (byte) 0xFF) return -1;
        int status_code = 0;

        if ((status_bytes[2] & 0x02) != 0) {
            status_code = 2;
            return status_code;
        }

        if ((status_bytes[2] & 0x01) != 0) {
            status_code = 1;
            return status_code;
        }

        return status_code;
    }

    /**
     * Polls available() every 5 ms for timeout_ms/5 rounds and reads only once all buffer_len
     * bytes are waiting, so a partial reply stays in the stream. A timeout of 3000 gives 600
     * rounds, and a timeout below 5 gives none and returns false. An interrupt or an IO error ends
     * the wait with false.
     */
    private static boolean SPPReadTimeout(byte[] buffer, int buffer_len, int timeout_ms)//等待读取
    {
        boolean ret = false;

        int curr_timeout = timeout_ms;
        int step_time = 1;

        for (int i = 0; i < curr_timeout / 5; i++) {
            try {
                int avail = myInStream.available();
                if (avail >= buffer_len) {
                    myInStream.read(buffer, 0, buffer_len);
                    ret = true;
                    break;
                }
                Thread.sleep(step_time * 5);
            } catch (InterruptedException e) {
                break;
            } catch (IOException e) {
                break;
            }
        }
        return ret;
    }

    private static void _text(int mywidth, int myheight, int offset_y) {
        impl.makeDrawText(mywidth, myheight, offset_y);
    }

    private static void _line(int mywidth, int myheight, int offset_y) {
        impl.makeDrawLine(mywidth, myheight, offset_y);
    }

    private static void _Box(int mywidth, int myheight, int offset_y) {
        impl.makeDrawBox(mywidth, myheight, offset_y);
    }

    private static void _Bitmap(int mywidth, int myheight, int offset_y) {
        impl.makeDrawBitmap(mywidth, myheight, offset_y);
    }

    private static void _Barcode1D(int mywidth, int myheight, int offset_y) {
        impl.makeDrawBarcode1D(mywidth, myheight, offset_y);
    }

    private static void _BarcodeQRcode(int mywidth, int myheight, int offset_y) {
        impl.makeDrawBarcodeQRcode(mywidth, myheight, offset_y);
    }

    private static void _DrawWatermark(int mywidth, int myheight, int offset_y) {
        impl.makeDrawWatermarkText(mywidth, myheight, offset_y);
    }

    private static boolean zp_goto_mark_label(int mode) {
        return true;
    }

    private static boolean zp_goto_mark_left(int mode) {
        return true;
    }

    private static boolean zp_goto_mark_right(int mode) {
        return true;
    }

    private static boolean zp_page_print(boolean mode) {
        return true;
    }

    private static void Clear() {
        impl.Clear();
    }

    /**
     * With no socket or streams held yet, the device must supply the Bluetooth device, the socket
     * and both streams. Once any of them is held, only the Bluetooth device is required, and any
     * null socket or stream from the device keeps the stored one. Because the fields are static,
     * binding through one instance rebinds all of them.
     */
    @Override
    public boolean bindDevice(BleDevice device) {
        if (mySocket == null && myOutStream == null && myInStream == null){
            if(device == null
                    || device.getBluetoothDevice() == null
                    || device.getBluetoothSocket() == null
                    || device.getOutputStream() == null
                    || device.getInputStream() == null){
                return false;
            }
        }else {
            if (device == null || device.getBluetoothDevice() == null){
                return false;
            }
        }
        Log.e("a","bindDevice");
        myDevice = device.getBluetoothDevice();
        if(device.getBluetoothSocket() != null){
            mySocket = device.getBluetoothSocket();
        }
        if(device.getOutputStream() != null){
            myOutStream = device.getOutputStream();
        }
        if(device.getInputStream() != null){
            myInStream = device.getInputStream();
        }
        return true;
    }

    /**
     * Resolves the address through the default adapter and opens the serial link. An empty
     * address, or a phone without a Bluetooth adapter, fails with false.
     */
    public boolean connect(String address) {
        if ("".equals(address)) return false;

        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (myBluetoothAdapter == null) return false;

        myDevice = myBluetoothAdapter.getRemoteDevice(address);
        if (myDevice == null) return false;

        return SPPOpen(myBluetoothAdapter, myDevice);
    }

    /**
     * Each failure returns false. If getting either stream fails, the socket is closed first, but
     * the static field still refers to that closed socket.
     */
    private boolean SPPOpen(BluetoothAdapter mBluetoothAdapter, BluetoothDevice mDevice) {
        Log.e("a","SPPOpen");
        myBluetoothAdapter = mBluetoothAdapter;
        myDevice = mDevice;

        if (myBluetoothAdapter.isEnabled() == false)
            return false;

        // Discovery is cancelled before connecting because an active scan slows RFCOMM
        // connections.
        myBluetoothAdapter.cancelDiscovery();

        try {
            mySocket = myDevice.createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }

        try {
            mySocket.connect();
        } catch (IOException e) {
            return false;
        }

        try {
            myOutStream = mySocket.getOutputStream();
        } catch (IOException e1) {
            try {
                mySocket.close();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        try {
            myInStream = mySocket.getInputStream();
        } catch (IOException e) {
            try {
                mySocket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return false;
        }

        try {
            Thread.sleep(100);  //wait for 100ms;
        } catch (InterruptedException e) {

        }
        Log.e("a","SPPOpen OK");
        return true;
    }

    /**
     * Closes only the socket. The stream fields stay set, so a later bindDevice takes its relaxed
     * branch and needs just the Bluetooth device.
     */
    public void disconnect() {
        try {
            mySocket.close();
        } catch (IOException e) {
        }
    }

    /**
     * Runs the page's make step for every kind of drawn element, using the size stored by
     * pageSetup, then sends the page data in a single write. It reports true regardless of what
     * SPPWrite returns.
     */
    @Override
    public boolean print(int copies, int feedHeight) {
        _Bitmap(w, h, 180);
        _text(w, h, copies);
        _Box(w, h, 180);
        _DrawWatermark(w, h, 180);
        _Barcode1D(w, h, copies);
        _BarcodeQRcode(w, h, 180);
        _line(w, h, copies);

        SPPWrite(GetPageData(copies,feedHeight), GetPageDataLen());
        return true;
    }

    @Override
    public void closePrint() {

    }

    @Override
    public void setCenter() {

    }

    @Override
    public void setLeft() {

    }

    @Override
    public boolean isPrintOK() {
        return true;
    }

    /**
     * Must come before any draw call: it creates the shared page and stores the size that print
     * later uses.
     */
    @Override
    public void pageSetup(int width, int height) {
        w = width;
        h = height;
        Create(width,height);
    }

    /**
     * Takes height as its first argument and passes it as the last argument of Drawbox.
     */
    public void drawBox(int h, int x, int y, int linewidth, int w) {
        Drawbox(x,y,linewidth,w,h);
    }

    @Override
    public void drawLine(int linewidth, int x1, int y1, int x2, int y2, boolean reserve) {
        DrawLine(x1, y1, x2, y2, linewidth, reserve);
    }

    /**
     * fontSize is first reduced by textSize to 1, 2 or 4. When rotate is set, it also draws a
     * reversed line from (x,y) downward by hight*scale dots, with a line width of the character
     * count times hight times scale. For example, fontSize 5 gives 4 and hight 6, so 3 characters
     * give a 144-dot width over a 48-dot length.
     */
    @Override
    public void drawText(int x, int y, String data, int fontSize, int fontWidth, int tag, boolean rotate, boolean reverse) {
        int fontSize2 = textSize(fontSize);
        DrawText(x,y,data,fontSize2,fontWidth,tag,rotate,false);
        if(rotate){
            int count = data.length();
            int hight = fontSize2 + fontSize2 / 2;
            drawLineBlack(count * hight * scale,x,y,x,y + hight * scale,true);
        }

    }

    @Override
    public void drawTextWithWidth(int x, int y, int h, int w, String data, int fontSize, int fontWidth, int tag,
                                  boolean rotate, boolean reverse, String rule, boolean isgulu) {
        int fontSize2 = textSize(fontSize);
        // This rule forces size 7 for both the drawn text and the line split. With isgulu set, it
        // first adds a watermark of the same text.
        if("destZoneDistribReservoirArea".equals(rule)){
            fontSize = maxFont;
            fontSize2 = maxFont;
            if(isgulu){
                drawWatermark(data,25,640,100,3,9,7);
            }
        }
        try {
            if (!StringUtil.isNullEmpty(data)) {
                int limitNum = fontSize2;
                Map<Integer, String[]> resultMap = Utils.dealContent(data,h,w,getFontSize(limitNum));
                int addY = y;
                int addH = fontSize2 * 8;
                int addSpace = 8;
                String[] contents ;
                // Lines are looked up by the keys 0 to size-1.
                for (int i = 0; i < resultMap.size(); i++) {
                    int addY1 = (i * addH) + (i * addSpace);
                    contents = resultMap.get(i);
                    // drawText applies textSize again to the raw fontSize, so the forced size 7
                    // ends up as 4.
                    drawText(x,addY+addY1,contents[1],fontSize,fontWidth,tag,reverse,rotate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position and bar height are scaled by 8 to dots, while the width is passed unchanged. The
     * type string is always "128", whatever barcodeType is.
     */
    @Override
    public void drawBarCode(int x, int y, String data, int barcodeType ,boolean reserve, int width, int height) {
        DrawBarcode1D(x*8,y*8,data,"128",width,height*8,reserve);
    }

    /**
     * Coordinates reach the page unscaled, and the four-argument overload fixes the QR level at
     * "M".
     */
    @Override
    public void drawQrCode(int x, int y, String data,int d2 , int size, int rows) {
        DrawBarcodeQRcode(x,y,data,size);
    }

    /**
     * Each side is capped at 30 units and then scaled by 8, so the bitmap is resized to at most
     * 240 by 240 dots. For example, 40 by 20 becomes 240 by 160, drawn at (x*8, y*8).
     */
    @Override
    public void drawGraphic(int x, int y, int width, int whight, Bitmap mBitmap) {
        int resizeWidth = width;
        int resizeHeight = whight;

        if(width > 30){
            resizeWidth = 30;
        }
        if (whight > 30){
            resizeHeight = 30;
        }
        mBitmap = BitMapUtil.zoomImage(mBitmap,resizeWidth*scale,resizeHeight*scale);
        DrawBitmap(x*scale,y*scale,mBitmap,false);
    }

    @Override
    public void write(byte[] bytes) {
        SPPWrite(bytes);
    }

    public void feed() {
        _feed();
    }

    /**
     * Returns false on an IO error instead of throwing; print and zp_printer_status_detect ignore
     * that result.
     */
    private static boolean SPPWrite(byte[] data, int data_len) {
        try {
            myOutStream.write(data, 0, data_len);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Only sends the query. The result must be collected afterwards with getStartStatus or
     * getEndStatus, each of which waits up to 3000 ms.
     */
    @Override
    public String printerStatus() {
        zp_printer_status_detect();
        return null;
    }

    @Override
    public int getStartStatus() {
        return zp_printer_status_get(3000);
    }

    @Override
    public int getEndStatus() {
        return zp_printer_status_get(3000);
    }

    /**
     * Writes the whole array and, like the length form, turns an IO failure into false.
     */
    public static boolean SPPWrite(byte[] data) {
        try {
            myOutStream.write(data);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Fetches the current page bytes from GetPageData with offset and length 0, without sending
     * them.
     */
    public byte[] r_data(){
        return GetPageData(0,0);
    }

    public void drawINVERSE(int x ,int y ,int w,int h,int linewidth){
        DrawInverse(x, y, w, h, linewidth);
    }

    /**
     * On timeout, bytes is left unchanged and nothing reports the failure to the caller.
     */
    @Override
    public void read(byte[] bytes, int len, int timeout) {
        SPPReadTimeout(bytes,len,timeout);
    }

    private static void DrawLineBack(int x1 ,int y1 ,int x2,int y2,int linewidth,boolean isreverse) {
        impl.DrawLine(x1, y1, x2, y2, linewidth, isreverse);//画线
    }

    @Override
    public void drawWatermark(String data,int textSize,int orientation,int space,int type) {
        DrawWatermark(data, textSize, orientation, space, type);
    }

    @Override
    public void drawWatermark(String data, int fontscaleWidth, int orientation, int colspace, int rowspace, int multiple, int fontscaleHeight) {
        DrawWatermark(data,fontscaleWidth,orientation,colspace,rowspace,multiple,fontscaleHeight);
    }

    /**
     * Takes linewidth first and moves it to the fifth argument of the page's DrawLine.
     */
    @Override
    public void drawLineBlack(int linewidth ,int x1 ,int y1,int x2,int y2,boolean isreverse) {
        DrawLineBack(x1,y1,x2,y2,linewidth,isreverse);
    }

    /**
     * Maps fontSize*8 onto the library's label font buckets for line splitting; anything below 16
     * stays Size_16. For example, 4 gives 32 and Size_48, and 2 gives 16 and Size_24.
     */
    private PrinterConstants.LableFontSize getFontSize(double fontSize){
        PrinterConstants.LableFontSize mFontSize = PrinterConstants.LableFontSize.Size_16;
        double newFontSize = fontSize * 8;
        if(newFontSize >= 96){
            mFontSize = PrinterConstants.LableFontSize.Size_96;
        }else if(newFontSize >= 72) {
            mFontSize = PrinterConstants.LableFontSize.Size_96;
        }else if(newFontSize >= 48){
            mFontSize = PrinterConstants.LableFontSize.Size_72;
        }else if(newFontSize >= 32){
            mFontSize = PrinterConstants.LableFontSize.Size_48;
        }else if(newFontSize >= 24){
            mFontSize = PrinterConstants.LableFontSize.Size_32;
        }else if(newFontSize >= 16){
            mFontSize =PrinterConstants.LableFontSize.Size_24;
        }
        return mFontSize;
    }

    /**
     * Collapses any caller size into three steps: above 4 gives 4, exactly 3 or 4 gives 2, and 2
     * or less, including zero and negatives, gives 1.
     */
    private int textSize(int textSize) {
        int size = 2;
        if(textSize > 4){
            size = 4;
        }else if(textSize <= 2){
            size = 1;
        }
        return size;
    }

}
