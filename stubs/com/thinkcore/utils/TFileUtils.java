// Stand-in for the com.thinkcore utils library, which no registry serves: file checks, deletion
// and MD5 digests.
package com.thinkcore.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class TFileUtils {
    public static boolean isFileExit(String path) {
        return path != null && isFileExit(new File(path));
    }

    public static boolean isFileExit(File file) {
        return file != null && file.exists() && file.isFile();
    }

    /** Deletes the file if there is one; never throws. */
    public static boolean deleteFileSafely(String path) {
        try {
            File file = path == null ? null : new File(path);
            return file != null && file.exists() && file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /** Lower-case hex MD5 of the file's bytes, or null when it can't be read. */
    public static String getFileMD5(File file) {
        if (!isFileExit(file)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
