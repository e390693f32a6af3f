/*
 * Turns an object into Base64 text by passing the SipJson.encryptGz output through DES in CBC
 * mode, and reverses that. The key is either derived from a caller string or taken from a fixed
 * literal.
 */
package com.kl.voip.biz.helper;

import android.util.Base64;

public class CodeData {
    public static String encryptData(String key, Object data) {
        // The first 8 hex characters of the MD5 digest give an 8-byte value, used both as the DES
        // key and as the IV, matching the sizes DES/CBC requires.
        String k = MD5.toMd5("CHANGEME" + key).substring(0, 8);
        // Base64.DEFAULT wraps long output across lines, so all newlines are removed to yield a
        // single-line string.
        return Base64.encodeToString(DESCoder.encryptToBytes(k, k.getBytes(), SipJson.encryptGz(data)), Base64.DEFAULT)
                .replaceAll("\n", "");
    }

    public static String decryptData(String key, String data) {
        String k = MD5.toMd5("CHANGEME" + key).substring(0, 8);
        return SipJson.getJsonByGz(DESCoder.decryptToBytes(k, k.getBytes(), Base64.decode(data.getBytes(), Base64.DEFAULT)));
    }

    public static String encryptData(Object data) {
        String key = "CHANGEME";
        return Base64.encodeToString(DESCoder.encryptToBytes(key, key.getBytes(), SipJson.encryptGz(data)), Base64.DEFAULT)
                .replaceAll("\n", "");
    }

    public static String decryptData(String data) {
        String k = "CHANGEME";
        return SipJson.getJsonByGz(DESCoder.decryptToBytes(k, k.getBytes(), Base64.decode(data.getBytes(), Base64.DEFAULT)))
                .replaceAll("\n", "");
    }
}
