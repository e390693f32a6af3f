/*
 * Discovers devices on the local network by broadcasting a UDP request to port 3000 and parsing
 * the text replies. NetsearchDevice runs searchPort twice, once with each of two request payloads,
 * and fills a separate SearchPortInfo array for each run. It then appends every device to the
 * existing content of strinfo[0] as "name|ip@", adding second-run devices only when their MAC
 * address did not appear in the first run. Both runs together report at most printer_num_max
 * devices, and searchPort is synchronized, so searches on one instance run one at a time.
 */
package com.ralvedex.sdk;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class NETEnum {

    protected Socket mSocket = null;
    public static final int printer_num_max = 20;

    public static final int SEARCHTIOMEOUT = 8000;

    /**
     * Returns the merged device count. For example, if the first run finds 3 devices and the
     * second finds 4, of which 2 share a MAC with the first run, the result is 3 + 2 = 5 and
     * strinfo[0] gains five "name|ip@" entries.
     */
    public int NetsearchDevice(String[] strinfo) {
        int devic_count;
        int devic_web_count;
        Map<String, String> map = new HashMap<String, String>();

        // Every slot is pre-filled so that searchPort can call setters on any index it reaches
        // without creating objects.
        SearchPortInfo[] ptrdevic = new SearchPortInfo[printer_num_max];
        SearchPortInfo[] ptrdeviceweb = new SearchPortInfo[printer_num_max];

        for (int i = 0; i < printer_num_max; i++) {
            ptrdevic[i] = new SearchPortInfo();
            ptrdeviceweb[i] = new SearchPortInfo();
        }
        devic_count = searchPort(ptrdevic, printer_num_max, 1);
        devic_web_count = searchPort(ptrdeviceweb, printer_num_max, 2);
        for (int i = 0; i < devic_count; i++) {
            map.put(ptrdevic[i].GetIPAddress(), ptrdevic[i].GetPrtName());
            strinfo[0] += ptrdevic[i].GetPrtName() + "|"
                    + ptrdevic[i].GetIPAddress() + "@";
        }
        // When the first run already filled all 20 slots, the second run's results are ignored
        // entirely.
        if (devic_count >= printer_num_max)
            return devic_count;
        // Add devices from the second search whose MAC was not seen yet
        int devic_first_count = devic_count;
        // devic_first_count is fixed before this loop, so second-run entries are compared only
        // against first-run entries, never against each other.
        for (int j = 0; j < devic_web_count; j++) {
            boolean bfound = false;
            for (int k = 0; k < devic_first_count; k++) {

                bfound = ptrdevic[k].GetMACAddress().equals(
                        ptrdeviceweb[j].GetMACAddress());
                if (bfound) {
                    break;
                }
            }
            if (bfound == false) {

                devic_count++;
                map.put(ptrdeviceweb[j].GetIPAddress(),
                        ptrdeviceweb[j].GetPrtName());
                strinfo[0] += ptrdeviceweb[j].GetPrtName() + "|"
                        + ptrdeviceweb[j].GetIPAddress() + "@";

                // Each added second-run device counts toward the same limit of 20.
                if (devic_count >= printer_num_max)
                    return devic_count;
            }
        }

        return devic_count;

    }

    private synchronized int searchPort(SearchPortInfo[] strinfo, int count,
                                        int Type) {

        int printer_num = 0;
        DatagramSocket ds = null;
        try {

            ds = new DatagramSocket();
        } catch (SocketException e2) {

            e2.printStackTrace();
            return 0;
        }
        byte[] buf = null;
        // Type 1 and Type 2 choose between the two fixed request payloads.
        if (Type == 1) {
            buf = new String("BG").getBytes();
        } else if (Type == 2) {
            buf = new String("B[]G").getBytes();
        } else
            return 0;
        InetAddress dest = null;
        try {

            dest = InetAddress.getByName("255.255.255.255");
        } catch (UnknownHostException e1) {

            e1.printStackTrace();
        }
        // Broadcast the discovery request and collect the replies
        DatagramPacket dp = new DatagramPacket(buf, buf.length, dest, 3000);

        try {
            ds.send(dp);
        } catch (IOException e) {

            e.printStackTrace();
            return 0;
        }
        byte[] data = new byte[1024];
        DatagramPacket in = new DatagramPacket(data, data.length);
        try {

            // Each receive waits at most 8000 - 5000 = 3000 ms, and every reply restarts that
            // wait, so the whole search can last longer than 3000 ms.
            ds.setSoTimeout(SEARCHTIOMEOUT - 5000);
        } catch (SocketException e2) {

            e2.printStackTrace();
            return 0;
        }
        while (true) {

            try {
                ds.receive(in);
            } catch (IOException e) {

                e.printStackTrace();

                break;
            }
            if (in.getLength() == 0) {
                break;
            } else {
                String strTemp = null;

                boolean bfound = false;
                strTemp = new String(data, 0, in.getLength());

                char[] s = strTemp.toCharArray();
                if (strTemp.length() < 1)
                    break;
                // The unparsed reply is kept before the individual fields are extracted.
                strinfo[printer_num].SetAllinfo(strTemp);
                // Each field has the form "KEY:value;". Its value runs from just after the key up
                // to the first ';' found after the key's start. For example, in "IP:abc;MAC:def;"
                // the key sits at index 0 and the ';' at index 6, so substring(3, 6) gives "abc".
                // A missing key or a missing ';' leaves that field unset.
                int n = strTemp.indexOf("IP:");
                for (int i = n; n >= 0 && i < s.length; i++) {
                    if (s[i] == ';') {
                        strinfo[printer_num].SetIPAddress(strTemp.substring(
                                n + 3, i));

                        break;
                    }
                }
                n = strTemp.indexOf("DEVICENAME:");
                for (int i = n; n >= 0 && i < s.length; i++) {
                    if (s[i] == ';') {
                        strinfo[printer_num].SetPrtName(strTemp.substring(
                                n + 11, i));

                        break;
                    }
                }
                n = strTemp.indexOf("MAC:");
                for (int i = n; n >= 0 && i < s.length; i++) {
                    if (s[i] == ';') {
                        strinfo[printer_num].SetMACAddress(strTemp.substring(
                                n + 4, i));

                        break;
                    }
                }
                // The slot is counted before the limit and duplicate checks, so a reply that ends
                // the loop is included in the returned count.
                printer_num++;
                if (printer_num >= count) {

                    break;
                }
                // Stop once a device answers a second time
                for (int i = 0; i < (printer_num - 1); i++) {

                    // Only the newest entry is compared against all earlier ones, with a null
                    // check on the earlier MACs.
                    bfound = strinfo[i].GetMACAddress() != null
                            && strinfo[i].GetMACAddress().equals(
                            strinfo[printer_num - 1].GetMACAddress());
                    if (bfound) {
                        break;
                    }
                }
                if (bfound)
                    break;
            }
        }
        ds.close();
        return printer_num;
    }
}
