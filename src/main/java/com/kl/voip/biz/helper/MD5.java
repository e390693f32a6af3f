/*
 * Computes MD5 digests as lowercase hexadecimal strings, from a string, a byte array or a whole
 * input stream. All paths share toHexString, so each result is 32 characters long.
 */
package com.kl.voip.biz.helper;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String toMd5(String input) {
        // getBytes() uses the platform default charset, so non-ASCII input is hashed as its UTF-8
        // bytes on Android.
        byte[] bytes = input.getBytes();
        return toMd5(bytes);
    }

    public static String toMd5(byte[] input) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(input);
            byte[] digest = instance.digest();
            return toHexString(digest, "");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns an empty string rather than null when MD5 is unavailable, unlike getMD5,
            // which returns null on failure.
            return "";
        }
    }

    public static String getMD5(InputStream is) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // Reads the stream in 20480-byte chunks until read returns -1, so the stream is never
            // held in memory at once. The stream is closed in the finally block.
            byte[] bytes = new byte[20480];

            int len;
            while ((len = is.read(bytes)) != -1) {
                instance.update(bytes, 0, len);
            }

            byte[] digest = instance.digest();
            return toHexString(digest, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private static String toHexString(byte[] digest, String separator) {
        StringBuilder hexString = new StringBuilder();
        for (byte aDigest : digest) {
            // Masking with 255 turns the signed byte into a value from 0 to 255, so -1 becomes
            // "ff". A single hex digit, such as "a" for 10, gets a leading zero to give "0a".
            String hex = Integer.toHexString(aDigest & 255);
            if (hex.length() == 1) {
                hexString.append('0');
            }

            hexString.append(hex).append(separator);
        }

        return hexString.toString();
    }
}
