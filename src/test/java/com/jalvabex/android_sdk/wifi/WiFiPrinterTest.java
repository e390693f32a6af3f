/*
 * Checks that a network printer sends its output over its socket. A local server socket stands in
 * for the printer. After connecting with open, each test calls print methods and then reads a
 * fixed number of bytes from the accepted connection to compare them.
 */
package com.jalvabex.android_sdk.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.jalvabex.android_sdk.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** A printer on the network gets the text printed on it and the commands that set its print. */
@RunWith(RobolectricTestRunner.class)
public class WiFiPrinterTest {

    /** The first bytes the printer got on its connection. */
    private static byte[] received(ServerSocket printer, int length) throws Exception {
        // Accepting here takes the connection open already queued. The 3000 ms timeout makes a
        // short write fail the read instead of hanging, and readFully waits for exactly length
        // bytes.
        try (Socket link = printer.accept()) {
            link.setSoTimeout(3000);
            byte[] got = new byte[length];
            new DataInputStream(link.getInputStream()).readFully(got);
            return got;
        }
    }

    @Test
    public void printedTextReachesThePrinter() throws Exception {
        // Port 0 picks any free port. A backlog of 1 is enough, because only one connection is
        // expected.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            WiFiPrinter wifi = new WiFiPrinter("127.0.0.1", printer.getLocalPort(), new Handler(Looper.getMainLooper()));
            assertTrue(wifi.open());

            String text = "WAYBILL 100000000001\n";
            // A return of 0 from printText is what this test treats as success.
            assertEquals(0, wifi.printText(text));
            assertEquals(text, new String(received(printer, text.getBytes().length)));
            wifi.close();
        }
    }

    @Test
    public void characterSizeAndPrintModeReachThePrinter() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            WiFiPrinter wifi = new WiFiPrinter("127.0.0.1", printer.getLocalPort(), new Handler(Looper.getMainLooper()));
            assertTrue(wifi.open());

            wifi.setCharacterMultiple(1, 2);
            wifi.setPrintModel(true, false, true, false);
            // The expected bytes are the size command followed by the mode command, in the order
            // of the two calls.
            assertArrayEquals(new byte[]{0x1D, 0x21, 0x12, 0x1B, 0x21, 40}, received(printer, 6));
            wifi.close();
        }
    }

    @Test
    public void aTableWithSeparatorPrintsItsRows() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            WiFiPrinter wifi = new WiFiPrinter("127.0.0.1", printer.getLocalPort(), new Handler(Looper.getMainLooper()));
            assertTrue(wifi.open());

            // The separator argument is a regular expression, so the pipe is escaped. Each of the
            // two columns is 8 wide.
            Table table = new Table("PARCEL|2", "\\|", new int[]{8, 8});
            table.setHasSeparator(true);
            wifi.printTable(table);
            // The left cell is padded on its right and the right cell on its left, each to 8
            // characters. Only these bytes are read, so anything sent after the row goes
            // unchecked.
            String row = "PARCEL  " + "       2\n";
            assertEquals(row, new String(received(printer, row.length())));
            wifi.close();
        }
    }

    @Test
    public void boxedTextOnOneLineKeepsItsAngleAndStyle() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            WiFiPrinter wifi = new WiFiPrinter("127.0.0.1", printer.getLocalPort(), new Handler(Looper.getMainLooper()));
            assertTrue(wifi.open());

            wifi.drawText(10, 20, 240, 24, "WAYBILL", 2, 1, 90, true, false);
            // The style commands come before the text line and are reset after it, each line
            // ending in CRLF.
            String label = "SETMAG 1 1\r\nSETBOLD 1\r\nT90 24 0 10 20 WAYBILL\r\nSETBOLD 0\r\nSETMAG 0 0\r\n";
            assertEquals(label, new String(received(printer, label.length())));
            wifi.close();
        }
    }

    @Test
    public void aPrinterSaysWhetherItIsConnected() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            WiFiPrinter wifi = new WiFiPrinter("127.0.0.1", printer.getLocalPort(), new Handler(Looper.getMainLooper()));
            assertTrue(wifi.open());
            assertTrue(wifi.isConnected());
            wifi.close();
            assertFalse(wifi.isConnected());
        }
    }

    @Test
    public void aPrinterNotConnectedDoesNotReportAGoodPrint() {
        // No open is made, so nothing is connected on this port.
        WiFiPrinter wifi = new WiFiPrinter("127.0.0.1", 9100, new Handler(Looper.getMainLooper()));
        assertFalse(wifi.isPrintOK());
    }
}
