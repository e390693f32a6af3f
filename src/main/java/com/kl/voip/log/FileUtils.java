/*
 * Static helpers for file-system work in this log package: existence checks, creating files and
 * directories on demand, copying and saving streams or byte arrays, deleting and counting
 * directory entries, and formatting byte counts. I/O failures are caught inside each method and
 * only logged or printed, so callers get no IOException and no success flag from the write and
 * copy methods. Writes go through FileOutputStream, which replaces an existing file's content
 * rather than appending.
 */
package com.kl.voip.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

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


    /**
     * This is true only for MEDIA_MOUNTED; a read-only mount reports MEDIA_MOUNTED_READ_ONLY and
     * so gives false.
     */
    public static boolean isSdcardExist() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * Null, empty and whitespace-only paths give false without touching the file system.
     */
    public static boolean isExistFile(String filePath) {
        if (filePath == null || TextUtils.isEmpty(filePath.trim())) {
            return false;
        } else {
            File file = new File(filePath);
            return file.exists();
        }
    }


    /**
     * mkdirs also creates any missing ancestors.
     */
    public static void createDirIfNotExist(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }


    /**
     * The parent directory is created first because createNewFile fails when it is missing. An
     * existing file is left untouched, and an IOException is printed and swallowed.
     */
    public static void createFileIfNotExist(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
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
     * Returns the text after the last dot, so /log/a.txt gives txt. With no dot, lastIndexOf is -1
     * and the whole path comes back; an empty path gives an empty string.
     */
    public static String getFileType(String filePath) {
        if (!filePath.equals("")) {
            return filePath.substring(filePath.lastIndexOf(".") + 1,
                    filePath.length());
        }
        return "";
    }


    /**
     * Returns the text after the last slash, so /sdcard/log/a.txt gives a.txt; a path with no
     * slash is returned whole.
     */
    public static String getFileName(String filePath) {
        if (filePath == null || TextUtils.isEmpty(filePath.trim())) {
            return "";
        } else {
            return filePath.substring(filePath.lastIndexOf("/") + 1,
                    filePath.length());
        }
    }


    /**
     * Copies in 100 KB chunks. An existing destination is truncated and overwritten, and its
     * parent directory must already exist, since only the file itself is created.
     */
    public static void copyFile(String srcFilePath, String dstFilePath) {
        if (!TextUtils.isEmpty(srcFilePath) && !TextUtils.isEmpty(dstFilePath)) {
            Log.d(TAG, "prepare copy file " + srcFilePath + " to  " + dstFilePath);
            OutputStream os = null;
            InputStream is = null;
            try {
                is = new FileInputStream(srcFilePath);
                File file = new File(dstFilePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                os = new FileOutputStream(file);
                byte[] bytes = new byte[1024 * 100];
                int i = 0;
                // Only the i bytes actually read are written, so a short final chunk does not
                // carry stale bytes from the previous pass.
                while ((i = is.read(bytes)) != -1) {
                    os.write(bytes, 0, i);
                }
                os.flush();
                is.close();
                os.close();
                Log.d(TAG, " copy file success " + srcFilePath + " to  " + dstFilePath);
            } catch (FileNotFoundException e) {
                Log.d(TAG, " copy file failure" + e.getMessage());
            } catch (IOException e) {
                Log.d(TAG, " copy file failure" + e.getMessage());
            }
        } else {
            Log.d(TAG, " illegal dir");
        }
    }


    /**
     * Both wrappers save with a 100 KB buffer. The three-argument form joins directory and name
     * with exactly one slash: /a with b.txt, and /a/ with b.txt, both give /a/b.txt.
     */
    public static void saveFileByIn(InputStream is, String fileName) {
        saveFileByIn(is, fileName, 1024 * 100);
    }


    public static void saveFileByIn(InputStream inputStream, String filePath, String fileName) {
        saveFileByIn(inputStream, filePath.endsWith("/") ? filePath + fileName
                : filePath + "/" + fileName, 1024 * 100);
    }


    /**
     * Creates the parent directory, then copies the stream in chunks of size bytes, so size must
     * be greater than zero. On success it also closes the caller's input stream, so the caller
     * must not reuse that stream afterwards.
     */
    public static void saveFileByIn(InputStream inputStream, String fileName,
                                    int size) {
        createDirIfNotExist(new File(fileName).getParentFile().getAbsolutePath());
        try {
            OutputStream os = new FileOutputStream(
                    new File(fileName));
            byte[] bytes = new byte[size];
            int len = 0;
            while ((len = inputStream.read(bytes, 0, size)) != -1) {
                os.write(bytes, 0, len);
            }
            os.flush();
            os.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

    }


    /**
     * Deletes only the direct children; a subdirectory that still holds files is not removed,
     * because File.delete refuses non-empty directories.
     */
    public static void clearFiles(String dirPath) {
        File file = new File(dirPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
            Log.d(TAG, "clear dir success " + dirPath);
        } else {
            Log.d(TAG, "clear failure, dir not exist" + dirPath);
        }
    }


    /**
     * Picks the largest unit that the size strictly exceeds and keeps at most two decimals: 1536
     * gives 1.5KB, while exactly 1024 stays 1024B.
     */
    public static String getFileLength(double size) {
        DecimalFormat df;
        if (size > (1024 * 1024 * 1024)) {
            df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setGroupingSize(0);
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        } else if (size > (1024 * 1024)) {
            df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setGroupingSize(0);
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else if (size > 1024) {
            df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setGroupingSize(0);
            return df.format(size / 1024.0) + "KB";
        } else {
            df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setGroupingSize(0);
            return df.format(size) + "B";
        }
    }


    /**
     * Recurses depth-first so that each directory is emptied before its own delete, which
     * File.delete requires.
     */
    public static void deleteFiles(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFiles(files[i].getAbsolutePath());
                }
                file.delete();
            }
        }
    }


    /**
     * Counts entries whose names do not start with a dot, so a.txt, b.txt and .nomedia give 2; a
     * missing path or a plain file gives 0.
     */
    public static int getChildFileSize(String resPath) {
        int count = 0;
        File file = new File(resPath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                count = files.length;
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().startsWith(".")) {
                        count--;
                    }
                }
            }
        }
        return count;
    }


    /**
     * Joins directory and name with a single slash by checking the path's last character, so /a
     * plus b gives /a/b, and /a/ plus b also gives /a/b.
     */
    public static void saveFileByByte(String filePath, String fileName,
                                      byte[] bytes) {
        String path = filePath.substring(filePath.length() - 1,
                filePath.length());
        if (path.equals("/")) {
            fileName = filePath + fileName;
        } else {
            fileName = filePath + "/" + fileName;
        }
        saveFileByByte(fileName, bytes);
    }

    /**
     * Creates any missing parent directories, then overwrites the file with the whole array; any
     * exception is printed and swallowed.
     */
    public static void saveFileByByte(String fileName, byte[] bytes) {
        File file = new File(fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        BufferedOutputStream bis = null;
        try {
            bis = new BufferedOutputStream(new FileOutputStream(file));
            bis.write(bytes);
            bis.flush();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
