/*
 * Drives a networked printer over one TCP socket. open connects to the stored address and port,
 * and setState reports numeric state codes to the Handler passed to the constructor. Text, raw
 * commands, images, barcodes, tables and label commands are all turned into bytes and pushed
 * through the shared output stream by write or printText. read, receive and the status methods
 * poll the matching input stream. The streams are null until open succeeds, and close nulls them
 * again, so a later open is needed before printing resumes.
 */
package com.jalvabex.android_sdk.wifi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.jalvabex.android_sdk.Barcode;
import com.jalvabex.android_sdk.LabelPrint;
import com.jalvabex.android_sdk.PrintGraphics;
import com.jalvabex.android_sdk.PrinterType;
import com.jalvabex.android_sdk.Table;
import com.jalvabex.android_sdk.util.bluetoothUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.List;

public class WiFiPrinter {

    /**
     * Leftover cell text for the table row being printed, keyed by column index. printTable sets
     * it to null before each data row, printTableLine adds an entry whenever it cuts a cell, and
     * printNewLine turns the entries into the next row.
     */
    private HashMap<Integer, String> unPrintColumnMap;


    /**
     * Set only by a successful open and set back to null by close. write returns -3 while
     * outputStream is null.
     */
    private Socket mSocket;
    private OutputStream outputStream;
    private InputStream inputStream;
    private String address;
    private int port;
    /**
     * True only after open succeeds, and reset by close, including the close that runs when open
     * fails.
     */
    private boolean isConnected = false;

    private static String TAG = "WifiPrinter";

    /**
     * Last state code reported. The constructor starts it at 103, open moves it to 101 or 102, and
     * close moves it to 103 unless it is 102.
     */
    private int mState;
    private Handler mHandler;
    /**
     * Charset name used by printText. While it is null, String.getBytes falls back to the platform
     * default charset.
     */
    private String mEncoding;
    private String printerName = "";
    private String SDK_Vesion = "1.1";
    /**
     * Read by printTable to choose a separator and passed to PrintGraphics.init by printTitle.
     */
    private PrinterType currentPrintType;



    /**
     * Only stores the target; no socket is created here. Starting at state 103 lets the first open
     * skip its close step.
     */
    public WiFiPrinter(String address, int port, Handler handler) {
        this.address = address;
        this.port = port;
        this.mHandler = handler;
        mState = 103;

    }

    public String getPrinterName() {
        return printerName;
    }

    /**
     * A null type is treated like any non-M31 type in printTable, so it gets separator_M21.
     */
    public void setCurrentPrintType(PrinterType printType) {
        currentPrintType = printType;
    }


    public String getSDK_Vesion() {
        return SDK_Vesion;
    }


    public boolean isConnected() {
        return isConnected;
    }


    /**
     * Returns true only when connect and both stream lookups succeed. On failure the streams and
     * socket are released before false is returned.
     */
    public boolean open() {
        Log.i(TAG, "open connect to: " + address);

        // Any state other than 103 means an earlier open ran, so its socket and streams are
        // released before a new socket replaces them.
        if (mState != 103) {
            this.close();
        }


        boolean flag = true;
        InetSocketAddress inetSocketAddress = new InetSocketAddress(address, port);


        try {

            mSocket = new Socket();
            // Blocking reads on this socket give up after 3000 ms, and connect has its own 3000 ms
            // limit, so a printer that does not answer cannot hang the caller for long.
            mSocket.setSoTimeout(3000);
            mSocket.connect(inetSocketAddress, 3000);
            outputStream = mSocket.getOutputStream();
            inputStream = mSocket.getInputStream();
        } catch (SocketException e1) {
            Log.i(TAG, "SocketException");
            e1.printStackTrace();
            flag = false;
        } catch (IOException e1) {
            Log.i(TAG, "IOException");
            e1.printStackTrace();
            flag = false;
        } catch (Exception e) {
            Log.i(TAG, "Exception");
            e.printStackTrace();
            flag = false;
        }

        // 102 is set before close, so close's check keeps 102 instead of overwriting it with 103,
        // and the handler only hears of the failure.
        if (!flag) {
            this.setState(102);
            this.close();
        } else {
            isConnected = true;
            this.setState(101);
        }

        return flag;
    }


    /**
     * Closes output, then input, then the socket. The fields are nulled even if one of the close
     * calls threw, so later writes return -3 rather than touching a dead stream.
     */
    public void close() {
        try {

            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        outputStream = null;
        inputStream = null;
        mSocket = null;
        isConnected = false;
        if (mState != 102) {
            this.setState(103);
        }
    }

    /**
     * Returns the number of bytes sent, or -3 when not opened, -1 on IOException and -2 on any
     * other exception. Each call flushes, so a command leaves at once; for example, a 3-byte
     * command returns 3.
     */
    public int write(byte[] buffer) {


        try {
            if (outputStream == null) {

                return -3;
            }
            outputStream.write(buffer);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
        return buffer.length;
    }

    /**
     * Returns the available() count taken before reading, not the count copied. It returns 0 when
     * nothing is pending and -1 when not opened or on an error. With 10 bytes pending and a 4-byte
     * buf, at most 4 are copied but 10 is returned.
     */
    public int read(byte[] buf) {


        // A null buffer throws here instead of returning -1 like the other failure paths.
        if (buf == null) {
            throw new NullPointerException("buffer is null!");
        }
        int ret = -1;
        try {
            if (inputStream != null) {
                ret = inputStream.available();
                if (ret > 0) {
                    inputStream.read(buf);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return ret;
    }

    /**
     * Returns an empty array when not opened or when nothing arrives within the polling window. On
     * an IOException it returns whatever array had been allocated by then.
     */
    public byte[] receive() {
        InputStream ins = inputStream;
        byte[] buffer = new byte[0];
        if (ins == null) {
            return buffer;
        }
        try {
            int times = 0;
            int receiveLength = ins.available();
            // wait up to 15 x 100 ms for incoming data
            while (receiveLength <= 0 && times < 15) {
                times++;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                receiveLength = ins.available();
            }
            Log.i("WifiPrinter", "receive()-->receiveStream length is : " + receiveLength);
            // The array is sized exactly to the pending byte count, so a count of 0 after the wait
            // yields an empty array.
            buffer = new byte[receiveLength];
            ins.read(buffer);
        } catch (IOException e) {

            e.printStackTrace();
        }

        return buffer;
    }

    /**
     * Returns 0 after the encoded text is written and flushed, and -1 when encoding or writing
     * fails. Unlike write, it does not check for a missing stream.
     */
    public int printText(String content) {
        if (content == "") {
            return -1;
        }
        OutputStream os = outputStream;
        try {
            byte[] bs = null;
            if (mEncoding != null) {
                bs = content.getBytes(mEncoding);
            } else {
                bs = content.getBytes();
            }
            os.write(bs);
            os.flush();
            return 0;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * synchronized, so the compare, assign and notify steps of two callers cannot interleave. The
     * code is sent as the message's what field to the Handler's own thread.
     */
    private synchronized void setState(int state) {
        Log.i(TAG, "setState() " + mState + " -> " + state);
        // only a real change is reported to the handler
        if (mState != state) {
            mState = state;

            if (mHandler != null) {
                mHandler.obtainMessage(state).sendToTarget();
            }
        }
    }

    /**
     * Sends one byte of TCP urgent data as a probe. Any exception counts as closed, including when
     * open never ran and mSocket is null.
     */
    public Boolean isServerClose() {
        try {
            mSocket.sendUrgentData(0xFF);
        } catch (Exception se) {
            return true;
        }
        return false;

    }

    /**
     * Returns -1 without writing for a null bitmap; otherwise it returns write's result for the
     * converted bytes.
     */
    public int printImage(Bitmap bmp) {
        int ret = -1;
        if (bmp != null) {
            byte[] res1 = bluetoothUtils.bitmap1PrinterBytes(bmp, 0);

            ret = write(res1);
        }
        return ret;
    }


    /**
     * Same as the one-argument form, but uses bitmap2PrinterBytes and passes align through.
     */
    public int printImage(Bitmap bmp, int align) {

        int ret = -1;
        if (bmp != null) {
            byte[] res1 = bluetoothUtils.bitmap2PrinterBytes(bmp, align);

            ret = write(res1);
        }
        return ret;
    }

    /**
     * Loads the file with BitmapFactory.decodeFile, then converts and writes it like the Bitmap
     * overload. -1 without writing happens only when the path is null.
     */
    public int printImageDot(String fileUrl, int model, int align) {

        int ret = -1;
        if (fileUrl != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(fileUrl);
            byte[] bytes = bluetoothUtils.bitmap2PrinterBytesDot(bitmap, model, align);
            ret = this.write(bytes);
        }
        return ret;
    }

    public int printImageDot(Bitmap bmp, int model, int align) {
        int ret = -1;
        if (bmp != null) {
            byte[] res1 = bluetoothUtils.bitmap2PrinterBytesDot(bmp, model, align);

            ret = write(res1);
        }
        return ret;
    }




    /**
     * Sends the bytes the Barcode object built, unchanged, and returns write's result.
     */
    public int printBarCode(Barcode barcode) {
        return this.write(barcode.getBarcodeData());
    }

    public PrinterType getCurrentPrintType() {
        return currentPrintType;
    }

    /**
     * Type codes offered to callers; no method in this class reads them.
     */
    public static final byte BAR_CODE_TYPE_UPC_A = 0;
    public static final byte BAR_CODE_TYPE_UPC_E = 1;
    public static final byte BAR_CODE_TYPE_JAN13 = 2;
    public static final byte BAR_CODE_TYPE_JAN8 = 3;
    public static final byte BAR_CODE_TYPE_CODE39 = 4;
    public static final byte BAR_CODE_TYPE_ITF = 5;
    public static final byte BAR_CODE_TYPE_CODABAR = 6;
    public static final byte BAR_CODE_TYPE_CODE93 = 72;
    public static final byte BAR_CODE_TYPE_CODE128 = 73;
    public static final byte BAR_CODE_TYPE_PDF417 = 100;
    public static final byte BAR_CODE_TYPE_DATAMATRIX = 101;
    public static final byte BAR_CODE_TYPE_QRCODE = 102;

    /**
     * Selectors are matched by value in the two setPrinter overloads, so names that share a value
     * pick the same branch. For example, COMM_PRINT_AND_ENTER and COMM_CLOCKWISE_ROTATE_90 are
     * both 4, and the one-argument setPrinter treats both alike.
     */
    public static final int COMM_PRINT_AND_WAKE_PAPER_BY_LNCH = 0x00;
    public static final int COMM_PRINT_AND_WAKE_PAPER_BY_LINE = 0x01;
    public static final int COMM_PRINT_AND_RETURN_STANDARD = 0x02;
    public static final int COMM_PRINT_AND_NEWLINE = 0x03;
    public static final int COMM_PRINT_AND_ENTER = 0x04;
    public static final int COMM_MOVE_NEXT_TAB_POSITION = 0x05;
    public static final int COMM_CLOCKWISE_ROTATE_90 = 0x04;
    public static final int COMM_INIT_PRINTER = 0;
    public static final int COMM_WAKE_PRINTER = 1;
    public static final int COMM_CHARACTER_RIGHT_MARGIN = 11;
    public static final int COMM_LINE_HEIGHT = 10;
    public static final int COMM_DEF_LINE_SPACING = 6;
    public static final int COMM_ALIGN = 13;
    /**
     * The only values the COMM_ALIGN case of setPrinter(int, int) accepts; anything outside 0 to 2
     * is refused.
     */
    public static final int COMM_ALIGN_LEFT = 0;
    public static final int COMM_ALIGN_CENTER = 1;
    public static final int COMM_ALIGN_RIGHT = 2;

    public static final int Density_LOW = 0;
    public static final int Density_MEDIUM = 1;
    public static final int Density_HIGH = 2;

    /**
     * Printed before and after a table that has a separator: separator_M31 for M31 and ML31
     * printers, separator_M21 for every other type.
     */
    private String separator_M21 = "";
    private String separator_M31 = "";


    /**
     * Sends the fixed two-byte command from the COMM_INIT_PRINTER branch of setPrinter.
     */
    public void init() {
        this.setPrinter(COMM_INIT_PRINTER);
    }


    /**
     * Each recognised selector writes a fixed one- or two-byte command, and unknown selectors
     * write nothing. The result is always true, so it does not show whether the write succeeded.
     */
    public boolean setPrinter(int command) {
        switch (command) {
            case COMM_INIT_PRINTER:
                byte[] cmd0 = new byte[2];
                cmd0[0] = 0x1b;
                cmd0[1] = 0x40;
                write(cmd0);
                break;
            case COMM_PRINT_AND_WAKE_PAPER_BY_LINE:
                byte[] cmd1 = new byte[1];
                cmd1[0] = COMM_PRINT_AND_WAKE_PAPER_BY_LNCH;
                write(cmd1);
                break;
            case COMM_PRINT_AND_RETURN_STANDARD:
                byte[] cmd2 = new byte[1];
                cmd2[0] = 0x0c;
                write(cmd2);
                break;
            case COMM_DEF_LINE_SPACING:
                byte[] cmd6 = new byte[2];
                cmd6[0] = 0x1B;
                cmd6[1] = 0x32;
                write(cmd6);
                break;
            case COMM_PRINT_AND_NEWLINE:
                byte[] cmd7 = new byte[1];
                cmd7[0] = 0x0A;
                write(cmd7);
                break;
            case COMM_PRINT_AND_ENTER:
                byte[] cmd8 = new byte[1];
                cmd8[0] = 0x0D;
                write(cmd8);
                break;
            case COMM_MOVE_NEXT_TAB_POSITION:
                byte[] cmd9 = new byte[1];
                cmd9[0] = 0x09;
                write(cmd9);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds a three-byte command: two prefix bytes picked by the selector, then value1 as the
     * third byte. Only COMM_ALIGN can return false.
     */
    public boolean setPrinter(int command, int value1) {
        byte[] cmd = new byte[3];
        switch (command) {
            case 0:
                cmd[0] = 0x1B;
                cmd[1] = 0x4A;
                break;
            case 1:
                cmd[0] = 0x1B;
                cmd[1] = 0x64;
                break;
            case 2:
                cmd[0] = 0x1B;
                cmd[1] = 0x21;
                break;
            case 3:
                cmd[0] = 0x1B;
                cmd[1] = 0x55;
                break;
            case 4:
                cmd[0] = 0x1B;
                cmd[1] = 0x56;
                break;
            case 5:
                cmd[0] = 0x1B;
                cmd[1] = 0x57;
                break;
            case 6:
                cmd[0] = 0x1B;
                cmd[1] = 0x2D;
                break;
            case 7:
                cmd[0] = 0x1B;
                cmd[1] = 0x2B;
                break;
            case 8:
                cmd[0] = 0x1B;
                cmd[1] = 0x69;
                break;
            case 9:
                cmd[0] = 0x1B;
                cmd[1] = 0x63;
                break;
            case COMM_LINE_HEIGHT:
                cmd[0] = 0x1b;
                cmd[1] = 0x33;
                break;
            case COMM_CHARACTER_RIGHT_MARGIN:
                cmd[0] = 0x1B;
                cmd[1] = 0x20;
                break;
            case 12:
                cmd[0] = 0x1C;
                cmd[1] = 0x50;
                break;
            case COMM_ALIGN:
                cmd[0] = 0x1B;
                cmd[1] = 0x61;
                // Returns before anything is written, so an alignment of 3 or -1 sends nothing and
                // yields false.
                if (value1 > 2 || value1 < 0)
                    return false;

                break;
            default:
                break;
        }
        // The cast keeps only the low 8 bits, so 300 goes out as 44 (300 - 256) for selectors that
        // do no range check.
        cmd[2] = (byte) value1;
        write(cmd);
        return true;
    }

    /**
     * Both factors must be 0 to 7, or nothing is sent. High fills the upper four bits and low the
     * lower four: High 1 and low 2 give 0x12, which is 18.
     */
    public void setCharacterMultiple(int High, int low) {
        byte[] cmd = {0x1D, 0x21, 0};
        if (High >= 0 && High <= 7 && low >= 0 && low <= 7) {

            cmd[2] = (byte) (High * 16 + low);
            write(cmd);
        }
    }

    /**
     * Sends nL and then nH, each cast to a byte, so only their low 8 bits reach the printer.
     */
    public void setLeftMargin(int nL, int nH) {
        byte[] cmd = new byte[4];
        cmd[0] = 0x1D;
        cmd[1] = 0x4C;
        cmd[2] = (byte) nL;
        cmd[3] = (byte) nH;
        write(cmd);
    }

    /**
     * Each flag adds a distinct bit, so the sum equals OR-ing them. Emphasized plus underline
     * gives 8 + 128 = 136, which is stored as byte -120 but sent as 0x88.
     */
    public void setPrintModel(boolean emphasized, boolean doubleHeight, boolean doubleWidth, boolean underLine) {
        byte model = 0;
        byte[] cmd = {0x1B, 0x21, 0};
        if (emphasized) {
            model = (byte) (model + 8);
        }
        if (doubleHeight) {
            model = (byte) (model + 16);
        }
        if (doubleWidth) {
            model = (byte) (model + 32);
        }
        if (underLine) {
            model = (byte) (model + 128);
        }
        cmd[2] = model;
        write(cmd);
    }


    public int cutPaper() {
        int ret = -1;
        byte[] cmd = {};
        ret = this.write(cmd);
        return ret;
    }

    /**
     * Set by setTitle and read by printTitle, so setTitle must run first for a header to print.
     */
    private String companyTitle;
    private String companySubTitle;
    private Bitmap companyLogo;

    /**
     * Logos wider than 200 pixels are replaced by compressBitmap(logo, 100); narrower ones are
     * kept as given. A null logo clears any previous one.
     */
    public void setTitle(String title, String subTitle, Bitmap logo) {
        this.companyTitle = title;
        this.companySubTitle = subTitle;

        if (logo != null) {
            if (logo.getWidth() > 200) {
                companyLogo = bluetoothUtils.compressBitmap(logo, 100);
            } else {
                companyLogo = logo;
            }
        } else {
            companyLogo = null;
        }

    }


    /**
     * Draws the header on a PrintGraphics canvas and prints it as one bitmap. Nothing is printed
     * when title, subtitle and logo are all null.
     */
    public void printTitle() {
        if (companyTitle != null || companySubTitle != null || companyLogo != null) {

            PrintGraphics graphics = new PrintGraphics();

            graphics.init(getCurrentPrintType());

            float companyTitleWidth = 0;
            int textSize;
            if (companyTitle != null) {
                textSize = 40;
                // Width is estimated as character count times the per-character width for the
                // size. With 10 characters at 20 units each, the title needs 200 units.
                companyTitleWidth = companyTitle.length() * graphics.getCharacterWidth(textSize);
                // shrink the title until it fits beside the logo
                while (companyTitleWidth > ((graphics.getWidth() - (companyLogo != null ? companyLogo.getWidth() : 0)))) {
                    companyTitleWidth = companyTitle.length() * graphics.getCharacterWidth(textSize);
                    textSize--;
                }
                graphics.setTextSize(textSize);
            }

            if (companyLogo != null) {
                Log.i("BluetoothPrinter", "companyLogo.getWidth() is :" + companyLogo.getWidth() + "companyLogo.getHeight() is : " + companyLogo.getHeight());

                if (companyTitle != null) {
                    int interSpace = 10;
                    // Logo and title are centred as one block. On a 384-unit canvas with a
                    // 100-unit logo and a 200-unit title, logoX is 42 and the title starts at 147,
                    // 5 units after the logo.
                    float logoX = (graphics.getWidth() - companyLogo.getWidth() - companyTitleWidth) / 2;
                    graphics.drawImage(logoX, interSpace, companyLogo);
                    graphics.drawText(logoX + companyLogo.getWidth() + 5, companyLogo.getHeight() + 5, companyTitle);
                } else {
                    // Without a title, the logo alone is centred at the top edge.
                    float logoX = (graphics.getWidth() - companyLogo.getWidth()) / 2;
                    graphics.drawImage(logoX, 0, companyLogo);
                }
            } else {
                if (companyTitle != null) {
                    // Without a logo, the centred title sits on a fixed baseline at 40.
                    int baseLine = 40;
                    graphics.drawText((graphics.getWidth() - companyTitleWidth) / 2, baseLine, companyTitle);
                }
            }

            if (companySubTitle != null) {
                // The subtitle starts at size 25 and shrinks until it fits the full canvas width.
                // It is drawn 35 below the logo's height, or at 75 when there is no logo.
                textSize = 25;
                float companySubTitleWidth = companySubTitle.length() * graphics.getCharacterWidth(textSize);
                while (companySubTitleWidth > (graphics.getWidth())) {
                    companySubTitleWidth = companySubTitle.length() * graphics.getCharacterWidth(textSize);
                    textSize--;
                }
                graphics.setTextSize(textSize);

                float subTitleX = (graphics.getWidth() - companySubTitleWidth) / 2;
                int subTitleY = companyLogo != null ? (companyLogo.getHeight() + 35) : 75;
                graphics.drawText(subTitleX, subTitleY, companySubTitle);
            }


            // Uses the one-argument printImage, so the header goes through bitmap1PrinterBytes
            // with 0.
            this.printImage(graphics.getCanvasImage());
        }
    }


    /**
     * Copied from the Table by printTable; tableColWidth is then read by every printTableLine
     * call.
     */
    private int[] tableColWidth;
    private String tableReg;
    private List<String> tableData;
    private String[] tableLine;





    /**
     * Splits each data string into cells and prints one padded line per row, plus more lines when
     * cells overflow. A null table prints nothing.
     */
    public void printTable(Table table) {
        if (table != null) {
            tableReg = table.getRegularExpression();
            tableData = table.getTableData();
            tableColWidth = table.getColumnWidth();
            if (table.hasSeparator()) {
                if (currentPrintType == PrinterType.M31 || currentPrintType == PrinterType.ML31) {
                    this.printText(separator_M31);
                } else {
                    this.printText(separator_M21);
                }
            }
            for (int i = 0; i < tableData.size(); i++) {

                // String.split treats the table's expression as a regular expression and drops
                // trailing empty cells, so a row can have fewer cells than tableColWidth has
                // entries.
                tableLine = tableData.get(i).split(tableReg);
                // Clears leftovers so nothing carries from one data row into the next.
                unPrintColumnMap = null;
                this.printTableLine(tableLine);
            }
            if (table.hasSeparator()) {
                if (currentPrintType == PrinterType.M31 || currentPrintType == PrinterType.ML31) {
                    this.printText(separator_M31);
                } else {
                    this.printText(separator_M21);
                }
            }
        }
    }

    // prints one row; text that does not fit its column is carried over to following rows
    private void printTableLine(String[] tableLine) {
        // Each cell is trimmed and padded to its column width: the first cell on the right, the
        // others on the left. When a cell holds a newline or is too wide, its rest is stored, the
        // cut row is printed by a recursive call, and printNewLine prints the rest. The early
        // return means the outer call prints nothing itself.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tableLine.length; i++) {
            tableLine[i] = tableLine[i].trim();
            // A cell "ab\ncd" prints "ab" on this line and puts "cd" into the next row for the
            // same column.
            int row = tableLine[i].indexOf("\n");
            if (row != -1) {
                if (unPrintColumnMap == null) {
                    unPrintColumnMap = new HashMap<Integer, String>();
                }

                unPrintColumnMap.put(i, tableLine[i].substring(row + 1));
                tableLine[i] = tableLine[i].substring(0, row);
                // The recursive call starts again from column 0 on the shortened array, so later
                // cells that overflow are added to the map before printNewLine reads it.
                printTableLine(tableLine);

                printNewLine(tableLine);
                return;
            }

            int length = bluetoothUtils.getStringCharacterLength(tableLine[i]);
            // Columns beyond the configured widths default to 8 units.
            int colWith = i < tableColWidth.length ? tableColWidth[i] : 8;
            if (length > colWith) {
                // getSubLength gives the cut index for the width. With width 4 and one unit per
                // character, "abcdef" prints "abcd" and carries "ef".
                int subLen = bluetoothUtils.getSubLength(tableLine[i], colWith);
                if (unPrintColumnMap == null) {
                    unPrintColumnMap = new HashMap<Integer, String>();
                }

                unPrintColumnMap.put(i, tableLine[i].substring(subLen, tableLine[i].length()));
                tableLine[i] = tableLine[i].substring(0, subLen);
                printTableLine(tableLine);


                printNewLine(tableLine);
                return;
            }

            // With width 6, "ab" becomes "ab    " in the first column and "    ab" in any other,
            // so later columns line up at their right edge.
            if (i == 0) {
                sb.append(tableLine[i]);
                for (int j = 0; j < colWith - length; j++) {
                    sb.append(" ");
                }
            } else {
                for (int j = 0; j < colWith - length; j++) {
                    sb.append(" ");
                }
                sb.append(tableLine[i]);
            }
        }
        this.printText(sb.toString() + "\n");
    }


    /**
     * Builds a row with the same column count, placing each leftover at its original index and " "
     * elsewhere, which trims to a blank padded cell. The map is cleared before recursing so that a
     * new overflow starts a fresh map. With widths 4 and 4, the row "abcdef","x" prints "abcd   x"
     * and then "ef      ".
     */
    private void printNewLine(String[] tableLine) {
        if (unPrintColumnMap != null && unPrintColumnMap.size() > 0) {
            int rowLen;
            rowLen = tableLine.length;

            String[] myTableLine = new String[rowLen];
            for (Integer key : unPrintColumnMap.keySet()) {
                String value = unPrintColumnMap.get(key);
                // Leftovers whose column index is past the row length are dropped.
                if (key < tableLine.length) {
                    myTableLine[key] = value;
                }
            }
            unPrintColumnMap = null;
            for (int j = 0; j < rowLen; j++) {
                if (myTableLine[j] == null || myTableLine[j] == "") {
                    myTableLine[j] = " ";
                }
            }

            printTableLine(myTableLine);
        }
    }



    public void setFont(int i) {
        byte[] cmd = {};
        if (i == 0) {
            cmd = new byte[]{};
        } else if (i == 1) {
            cmd = new byte[]{};
        }
        write(cmd);
    }



    public void setPrintDensity(int i) {
        byte[] cmd = {};
        if (i == 0) {
            cmd = new byte[]{};
        } else if (i == 1) {
            cmd = new byte[]{};
        } else if (i == 2) {
            cmd = new byte[]{};
        }
        write(cmd);
    }


    LabelPrint labelPrint = new LabelPrint();

    /**
     * This and each label method below build a command string with a static LabelPrint method and
     * send it through printText, so mEncoding applies. Their return codes are discarded.
     */
    public void setPage(int width, int height) {
        printText(LabelPrint.label_set_page(width, height));
    }




    public void labelPrint(int mHeight, int mWidth) {
        printText(LabelPrint.label_print(mHeight, mWidth));
    }

    public void drawBox(int xPix, int yPix, int wide, int high, int filed) {
        printText(LabelPrint.label_put_box(xPix, yPix, wide, high, filed));
    }

    public void drawLine(int xPix, int yPix, int wide, int high, int filed) {
        printText(LabelPrint.label_put_lines(xPix, yPix, wide, high, filed));
    }

    public void drawBarcode(int xPix, int yPix, int size, int wide, int hidden, String message) {
        printText(LabelPrint.label_put_drawBarCode(xPix, yPix, size, wide, hidden, message));
    }

    public void drawBarCode(int x, int y, String codedata, int barTyp, boolean printLine, int argBacLen, int maxChNum) {

        // The arguments are passed on in a different order: codedata, barTyp, argBacLen, maxChNum,
        // with printLine last.
        printText(LabelPrint.label_put_drawBarCode(x, y, codedata, barTyp, argBacLen, maxChNum, printLine));
    }

    public void drawQrCode(int xPix, int yPix, int wide, int high, String mStr, int tem) {
        printText(LabelPrint.label_put_drawQrCode(xPix, yPix, wide, high, mStr, tem));
    }

    public void drawQrCode(int x, int y, String msgStr, int eccLevel, int vSize, int barMode) {
        // Forwards its arguments as barMode, vSize, msgStr, eccLevel, a different order from its
        // own parameters.
        printText(LabelPrint.label_put_drawQrCode(x, y, barMode, vSize, msgStr, eccLevel));
    }

    public void drawText(int x, int y, int style, int angel, int gain, String message) {
        printText(LabelPrint.prn_text(x, y, style, angel, gain, message));
    }

    public void drawText(int x, int y, String message, int style, int angel, int wGain, boolean hSpace, boolean vSpace) {
        printText(LabelPrint.drawText(x, y, message, style, angel, wGain, hSpace, vSpace));
    }

    // draws text wrapped into a box of iWidth x iHigth, using the line height of the given font mode
    public void drawText(int x, int y, int iWidth, int iHigth, String strMsg, int startMode, int spaceMode, int angel, boolean hSpace, boolean vSpace) {
        // startMode gives the line height in dots: 1 gives 16, 2 gives 24, 3 gives 32, 4 gives 48,
        // 5 gives 64, 6 gives 96, 7 gives 128, and 20 gives 20. Any other mode leaves H at 0, and
        // the divisions below then throw ArithmeticException.
        int H = 0;
        if (startMode == 1) {
            H = 16;
        }
        if (startMode == 2) {
            H = 24;
        }
        if (startMode == 3) {
            H = 32;
        }
        if (startMode == 4) {
            H = 48;
        }
        if (startMode == 5) {
            H = 64;
        }
        if (startMode == 6) {
            H = 96;
        }
        if (startMode == 7) {
            H = 128;
        }
        if (startMode == 20) {
            H = 20;
        }
        // Characters per line and line count come from the box size. A 96 by 72 box with H 24
        // gives 4 characters on each of 3 lines, counted as String characters.
        int iW_size = iWidth / H;
        int iH_size = iHigth / H;
        int iWidthCounter = iW_size;
        int tempStrLen = strMsg.length();
        // A box one line high draws the whole message in one call, however long it is.
        if (iH_size == 1) {
            this.drawText(x, y, strMsg, startMode, angel, spaceMode, hSpace, vSpace);
        }
        else if ((iWidthCounter == 1)) {
            int tempStartX = 0;
            for (int i = 0; i < strMsg.length(); i++) {
                String strTemp = strMsg.substring(tempStartX, iWidthCounter);
                this.drawText(x, y + (i + 1) * H - 24, strTemp, startMode, angel, spaceMode, hSpace, vSpace);
                tempStartX++;
                iWidthCounter++;
            }
        } else {
            int cur_tempStrLen = tempStrLen;
            int nLength = iWidthCounter;
            // Text no longer than one line is drawn unchanged.
            if ((nLength - cur_tempStrLen) >= 0) {
                this.drawText(x, y, strMsg, startMode, angel, spaceMode, hSpace, vSpace);
            } else {
                if ((nLength - cur_tempStrLen) < 0) {
                    int iIndextmp = 0;
                    // Draws successive slices of iW_size characters, one per line, and when one
                    // line or less remains draws the rest and returns. "abcdefghij" at 4 per line
                    // gives "abcd" at y, "efgh" at y + H and "ij" at y + 2H. Text still left after
                    // iH_size lines is not drawn.
                    for (int iheight = 0; iheight < iH_size; iheight++) {
                        String strPring = strMsg.substring(iIndextmp, nLength);
                        this.drawText(x, y + iheight * H, strPring, startMode, angel, spaceMode, hSpace, vSpace);
                        iIndextmp += iWidthCounter;
                        cur_tempStrLen -= iWidthCounter;
                        nLength += iWidthCounter;
                        if ((iWidthCounter - cur_tempStrLen) >= 0) {
                            strPring = strMsg.substring(iIndextmp, strMsg.length());
                            this.drawText(x, y + (iheight + 1) * H, strPring, startMode, angel, spaceMode, hSpace, vSpace);
                            return;
                        }
                    }
                }
            }
        }
    }


    public void inverse(int arg1, int arg2, int arg3, int arg4, int btc) {
        printText(LabelPrint.inverse(arg1, arg2, arg3, arg4, btc));
    }


    /**
     * The bitmap is handed to LabelPrint.drawGraphic, and the returned string is sent as text like
     * the other label commands.
     */
    public void drawGraphic(int x, int y, int mx, int my, Bitmap bitmap) {
        printText(LabelPrint.drawGraphic(x, y, mx, my, bitmap));
    }


    public void drawWatermark(int mx, int my, int threshold, int method, Bitmap bitmap) {
        printText(LabelPrint.drawWatermark(mx, my, threshold, method, bitmap));
    }


    public void DrawWatermarkText(String txt, int x, int y, int font) {
        printText(LabelPrint.drawWatermarkText(txt, x, y, font));
    }



    /**
     * Static, so every instance shares it. -1 means no status byte is held, and getPrinterStatus
     * resets it to -1 after using a value.
     */
    static byte temp = -1;

    /**
     * Polls getData up to 3 times while no byte is held. It returns 3 for no byte, 2 when bit 0x04
     * is set, 1 when only bit 0x20 is set, and 0 otherwise. Status 0x24 gives 2, because the 0x04
     * check runs later and overrides.
     */
    public int getPrinterStatus() {
        int result = 0;
        int i = 0;
        while (3 > i && temp == -1) {
            temp = getData(200);
            i++;
        }
        Log.v("status1", "Utils2:" + temp);
        if ((temp & (byte) 0x20) != 0) {
            result = 1;
        }
        if ((temp & (byte) 0x4) != 0) {
            result = 2;
        }
        if (temp == -1) {
            result = 3;
        }
        Log.v("status1", "" + result);
        if (temp != -1) {
            temp = -1;
        }

        return result;
    }

    /**
     * Checks the input up to 3 times, 200 ms apart, and returns the first nonzero reply byte. It
     * returns 0 when the last reply was a single zero byte, and -1 when nothing arrived or on any
     * exception.
     */
    public byte getData(int delay) {
        byte data = -1;
        try {
            write(new byte[]{});
            Thread.sleep(delay);
            // Throws when open never ran and mSocket is null; the catch below turns that into -1.
            InputStream instream2 = mSocket.getInputStream();


            int attempt = 0;
            while (3 > attempt) {
                write(new byte[]{});
                Thread.sleep(200);
                int i = instream2.available();
                if (i != 0) {
                    byte[] reply = new byte[instream2.available()];
                    int n = instream2.read(reply);

                    Log.i("status1", n + "");

                    if (n > 1) {
                        for (int j = 0; j < n; j++) {
                            Log.i("status1", j + ":" + reply[j]);
                            if (reply[j] != 0) return reply[j];
                        }
                    }
                    if (n == 1) {
                        data = reply[0];
                        if (data != 0) {
                            Log.i("status1", (data) + "");
                            return (reply[0]);
                        } else {
                            Log.i("status1", "");
                        }
                    }
                }
                attempt++;
            }
        } catch (Exception e) {
            Log.e("status1", "close:::" + e.toString());
            return -1;
        }
        Log.i("status1", "data:" + data);
        return data;
    }

    public boolean isPrintOK() {
        write(new byte[]{});
        write(new byte[]{});
        write(new byte[]{});
        boolean isError = true;
        // Returns false when nothing is received. Otherwise only the last received byte decides:
        // true when it is 0 and false when it is nonzero.
        byte[] rev = receive();
        if (rev.length > 0) {
            Log.d("printOK", "rev length is :" + rev.length);
            for (int i = 0; i < rev.length; i++) {
                if (rev[i] == 0) {
                    isError = true;
                } else {
                    isError = false;
                }
            }
        } else {
            return false;
        }
        return isError;
    }

    /**
     * Always returns the same literal, whatever setTitle stored.
     */
    public String getCompanyName() {
        return "company";
    }
}
