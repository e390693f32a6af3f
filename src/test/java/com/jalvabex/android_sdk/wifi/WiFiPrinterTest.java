package com.jalvabex.android_sdk.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** A printer on the network gets the text printed on it. */
@RunWith(RobolectricTestRunner.class)
public class WiFiPrinterTest {

    @Test
    public void printedTextReachesThePrinter() throws Exception {
        final List<Integer> states = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                states.add(msg.what);
            }
        };
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            WiFiPrinter wifi = new WiFiPrinter("127.0.0.1", printer.getLocalPort(), handler);
            assertTrue(wifi.open());
            ShadowLooper.idleMainLooper();
            assertTrue(states.toString(), states.contains(101));

            String text = "WAYBILL 100000000001\n";
            assertEquals(0, wifi.printText(text));
            try (Socket link = printer.accept()) {
                link.setSoTimeout(3000);
                byte[] got = new byte[text.getBytes().length];
                new DataInputStream(link.getInputStream()).readFully(got);
                assertEquals(text, new String(got));
            }
            wifi.close();
        }
    }
}
