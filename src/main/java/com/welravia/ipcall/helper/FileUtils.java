/*
 * Static file helpers for existence checks, creating directories and files, copying, writing
 * streams or byte arrays to disk, deleting, counting entries, formatting sizes and building
 * shareable Uris. Methods that write or copy create any missing parent directory first, and the
 * two-part overloads join a directory and a name with exactly one "/" before calling the
 * single-path version. Failures are logged or printed and never rethrown, so callers get no signal
 * that a write or copy failed. Stream-writing methods use a 100 * 1024 byte buffer unless one is
 * given.
 */
package com.welravia.ipcall.helper;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.kl.voip.VoipApp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    public static boolean isSdcardExist() {
        // True only for the MEDIA_MOUNTED state, so storage mounted read-only reports false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static boolean isExistFile(String path) {
        // A null, empty or whitespace-only path counts as missing, with no File created.
        if (path == null || TextUtils.isEmpty(path.trim())) {
            return false;
        }

        File file = new File(path);
        return file.exists();
    }

    public static void createDirIfNotExist(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            // mkdirs also creates every missing ancestor; its boolean result is ignored.
            file.mkdirs();
        }
    }

    public static void createFileIfNotExist(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The parent is made first because createNewFile throws IOException when its directory
            // does not exist.
            if (!file.getParentFile().exists()) {
                createDirIfNotExist(file.getParentFile().getAbsolutePath());
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the text after the last dot: "a/b.tar.gz" gives "gz", and a name with no dot gives
     * the whole string, since lastIndexOf returns -1 and the substring starts at 0.
     */
    public static String getFileType(String fileUrl) {
        String type = "";
        if (!fileUrl.equals("")) {
            type = fileUrl.substring(fileUrl.lastIndexOf(".") + 1,
                    fileUrl.length());
        }

        return type;
    }

    /**
     * Returns the text after the last "/": "/sdcard/x/a.jpg" gives "a.jpg", a path with no slash
     * comes back whole, and one ending in "/" gives "".
     */
    public static String getFileName(String filePath) {
        if (filePath == null || TextUtils.isEmpty(filePath.trim())) {
            return "";
        }
        int start = filePath.lastIndexOf("/") + 1;
        return filePath.substring(start, filePath.length());
    }

    /**
     * Copies byte for byte, truncating any existing target. The target's parent directory must
     * already exist, because only the file itself is created here.
     */
    public static void copyFile(String fromFileName, String toFileName) {
        if (TextUtils.isEmpty(fromFileName) || TextUtils.isEmpty(toFileName)) {
            Log.d(TAG, " illegal dir");
            return;
        }
        Log.d(TAG, "prepare copy file " + fromFileName + " to  " + toFileName);

        FileInputStream in;
        try {
            in = new FileInputStream(fromFileName);
            File toFile = new File(toFileName);
            if (!toFile.exists()) {
                toFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(toFile);
            int bufferSize = 100 * 1024;
            int len;
            // 创建数据缓冲区
            byte[] buff = new byte[bufferSize];

            // read returns -1 at end of stream; only the len bytes actually read are written on
            // each pass.
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            out.flush();
            in.close();
            out.close();
            Log.d(TAG, " copy file success " + fromFileName + " to  " + toFileName);
        } catch (FileNotFoundException e) {
            // Errors are only logged, so a caller of this void method cannot tell a failed copy
            // from a successful one.
            Log.d(TAG, " copy file failure" + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, " copy file failure" + e.getMessage());
        }

    }

    public static void saveFileByIn(InputStream in, String fileName) {
        saveFileByIn(in, fileName, 100 * 1024);
    }

    /**
     * Joins the two parts with one slash: "/data/" plus "a.png" and "/data" plus "a.png" both give
     * "/data/a.png".
     */
    public static void saveFileByIn(InputStream in, String dir, String fileName) {
        if (dir.endsWith("/")) {
            dir += fileName;
        } else {
            dir += "/" + fileName;
        }
        // With an int third argument this resolves to the buffer-size overload, not back to this
        // one.
        saveFileByIn(in, dir, 100 * 1024);
    }

    /**
     * Writes the whole stream to fileName, overwriting any existing file, and closes the input
     * stream on success, so callers must not reuse it.
     */
    public static void saveFileByIn(InputStream in, String fileName, int bufferSize) {
        File file = new File(fileName);
        createDirIfNotExist(file.getParentFile().getAbsolutePath());
        try {
            OutputStream os = new FileOutputStream(new File(fileName));

            int len;
            // 创建数据缓冲区
            byte[] buff = new byte[bufferSize];

            while ((len = in.read(buff, 0, bufferSize)) != -1) {
                os.write(buff, 0, len);
            }
            os.flush();
            os.close();
            in.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Deletes only the direct children and leaves the directory itself; File.delete fails on a
     * subdirectory that still has entries, so nested content survives. The success message is
     * logged whatever the delete results are.
     */
    public static void clearFiles(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }

            Log.d(TAG, "clear dir success " + filePath);
        } else {
            Log.d(TAG, "clear failure, dir not exist" + filePath);
        }
    }

    /**
     * Thresholds are strict: exactly 1024 prints "1024B", while 1536 prints "1.5KB" and 2621440
     * prints "2.5MB", with at most two fraction digits.
     */
    public static String getFileLength(double length) {
        if (length > 1024 * 1024 * 1024) {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setGroupingSize(0);
            return decimalFormat.format(length / (1024 * 1024 * 1024))
                    + "GB";
        } else if (length > 1024 * 1024) {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setGroupingSize(0);
            return decimalFormat.format(length / (1024 * 1024))
                    + "MB";
        } else if (length > 1024) {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setGroupingSize(0);
            return decimalFormat.format(length / (1024)) + "KB";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setGroupingSize(0);
            return decimalFormat.format(length) + "B";
        }
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete cannot remove
     * a directory that still has entries.
     */
    public static void deleteFiles(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFiles(files[i].getAbsolutePath());
                }
                file.delete();
            }
        }
    }

    /**
     * Counts direct entries of both kinds whose names do not start with "."; a missing path or a
     * plain file gives 0.
     */
    public static int getChildFileSize(String path) {
        int fileSize = 0;
        File f = new File(path);
        if (!f.exists()) {
            return 0;
        }
        if (f.isDirectory()) {
            File[] listFiles = f.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int i = 0, len = listFiles.length; i < len; i++) {
                    String name = listFiles[i].getName();
                    if (!name.startsWith(".")) {
                        fileSize++;
                    }
                }
            }
        }
        return fileSize;
    }

    public static void saveFileByByte(String photoDirPath, String photoName,
                                      byte[] cmrData) {
        String photoFilePath = null;
        // Takes the last character to decide whether a separator is needed, the same join rule as
        // the three-argument saveFileByIn.
        if (photoDirPath.substring(photoDirPath.length() - 1, photoDirPath.length())
                .equals("/")) {
            photoFilePath = photoDirPath + photoName;
        } else {
            photoFilePath = photoDirPath + "/" + photoName;
        }
        saveFileByByte(photoFilePath, cmrData);
    }

    /**
     * Creates missing parent directories, then overwrites the file with the whole array; any
     * exception is printed and swallowed.
     */
    public static void saveFileByByte(String photoFilePath, byte[] cmrData) {
        File photoFile = new File(photoFilePath);
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }

        try {
            BufferedOutputStream fos = new BufferedOutputStream(new
                    FileOutputStream(photoFile));
            fos.write(cmrData);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getUriForFile(File file, String authority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(VoipApp.getApplication(), authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
