/*
 * Looks up the device's own IPv4 address by walking every network interface. The context argument
 * is not read.
 */
package com.uc56.ucexpress.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetWorkUtils {

    /** The device's first non-loopback IPv4 address, "" when it has none. */
    public static String getLocalIpAddress(Context context) {
        try {
            // The result follows the order in which interfaces are listed, so with several
            // interfaces up it is whichever one comes first.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException ignored) {
        }
        return "";
    }
}
