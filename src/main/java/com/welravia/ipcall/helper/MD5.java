/*
 * Computes MD5 digests of strings, byte arrays or whole input streams and renders each as
 * lowercase hex with no separator. All public methods finish through toHexString.
 */
package com.welravia.ipcall.helper;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String toMd5(String string) {
        // String.getBytes uses the platform default charset, so the bytes hashed depend on the
        // device encoding.
        return toMd5(string.getBytes());
    }

    /**
     * 计算MD5值
     *
     * @param bytes
     */
    public static String toMd5(byte[] bytes) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(bytes);
            byte[] messageDigest = algorithm.digest();
            return toHexString(messageDigest, "");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // This is reached only when MD5 is unavailable, and the caller then gets an empty string
        // instead of a hash.
        return "";
    }

    public static String getMD5(InputStream fis) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024 * 20];
            int length = -1;
            // Reads in 20 KB chunks until end of stream and feeds only the bytes actually read in
            // each chunk.
            while ((length = fis.read(buffer)) != -1) {
                md.update(buffer, 0, length);
            }
            byte[] b = md.digest();
            return toHexString(b, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any read or digest error returns null, unlike toMd5, which returns an empty string,
            // and the stream is closed in every case.
            return null;
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String toHexString(byte[] b, String split) {
        StringBuilder resultSb = new StringBuilder();

        for (int i = 0; i < b.length; i++) {
            int n = b[i];
            // Maps the signed byte to 0..255: -1 becomes 255, which prints as ff.
            if (n < 0) {
                n = 256 + n;
            }
            String tmp = Integer.toHexString(n);
            // Pads single-digit values, so 10 becomes 0a rather than a; each byte then takes two
            // characters and an MD5 result is 32 long.
            if (tmp.length() == 1) {
                resultSb.append('0');
            }
            resultSb.append(tmp).append(split);
        }
        return resultSb.toString();
    }
}
