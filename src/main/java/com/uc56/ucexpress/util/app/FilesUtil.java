/*
 * Builds storage paths from the app package name and from whether external storage is mounted. It
 * also reads and writes a device-id file named FIXED under devicePath. DevicesUtil uses
 * getSdCardDeviceId and saveDeviceId to persist its id, while the download paths, createFile and
 * copyFile serve general file handling. Paths are fixed at construction, so a new instance is
 * needed to reflect a change in mount state.
 */
package com.uc56.ucexpress.util.app;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class FilesUtil {

    public static final String PATH_SPLIT = File.separator;
    public static final String PATH_DEVICE = "device";
    protected String appName = "";
    private String downPath;
    private String downYiMiPath;
    private String devicePath;
    private boolean sdExist;

    /**
     * With storage mounted, devicePath is <external root>/<package>/device/; otherwise it is
     * <filesDir>/device/ without the package segment. Both end in a separator so callers can
     * append a file name.
     */
    public FilesUtil(Context context) {
        appName = context.getPackageName();
        sdExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdExist) {
            downPath = Environment.getExternalStorageDirectory() + "/Download/";
            downYiMiPath = downPath + "ym";
            devicePath = Environment.getExternalStorageDirectory() + PATH_SPLIT
                    + appName + PATH_SPLIT + PATH_DEVICE + PATH_SPLIT;
        } else {
            downPath = context.getFilesDir().getAbsolutePath() + "/Download/";
            downYiMiPath = downPath + "ym";
            devicePath = context.getFilesDir().getAbsolutePath() + PATH_SPLIT
                    + PATH_DEVICE + PATH_SPLIT;
        }
    }

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public String getDownPath() {
        return downPath;
    }

    public String getDownYiMiPath() {
        return downYiMiPath;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public boolean isSdExist() {
        return sdExist;
    }

    /**
     * Also creates missing parent directories and ignores whether creation succeeded. It returns
     * its input so it can be used inline.
     */
    private static String mkdirs(String dir) {
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }

        return dir;
    }

    /**
     * Replaces any existing file of that name in downPath with an empty one. downPath itself is
     * not created here, so createNewFile throws IOException if that directory is missing.
     */
    public File createFile(String filename) throws IOException {
        File file = new File(this.downPath + filename);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    /**
     * 复制文件
     *
     * @param source 源文件
     * @param target 目标文件
     * @throws IOException
     */
    public static void copyFile(File source, File target) throws IOException {
        // FileOutputStream truncates an existing target. Data is copied in 1 KB chunks until read
        // returns -1.
        FileInputStream in = new FileInputStream(source);
        FileOutputStream out = new FileOutputStream(target);
        byte[] buff = new byte[1024];
        int len = -1;
        while ((len = in.read(buff)) != -1) {
            out.write(buff, 0, len);
        }
        in.close();
        out.close();
    }

    public String getSdCardDeviceId() {
        // Every read also creates the device directory if it is missing.
        String dir = mkdirs(new File(devicePath).getAbsolutePath());
        File device = new File(dir, "FIXED");

        // 读取保存的设备号
        String deviceId = "";
        // Returns "" when the file is missing or any read fails, never null.
        if (device.exists()) {
            try {
                StringBuilder builder = new StringBuilder();
                FileInputStream inputStream = new FileInputStream(device);
                // Reads one byte at a time and turns each byte into its own String using the
                // platform default charset.
                byte[] inputByte = new byte[1];
                while ((inputStream.read(inputByte)) != -1) {
                    String str = new String(inputByte);
                    builder.append(str);
                }
                inputStream.close();
                deviceId = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                deviceId = "";
            }
        }

        Log.e("getDeviceId", "GET>获取设备号从SD卡" + deviceId);
        return deviceId;
    }

    public void saveDeviceId(String deviceId, String DEVICE_SUFFIX) {
        String dir = mkdirs(new File(devicePath).getAbsolutePath());
        File device = new File(dir, "FIXED");
        // The current file content is read first, so a stored id that already carries the suffix
        // is kept as is.
        String deviceIdOld = getSdCardDeviceId();
        boolean isNewId = false;
        if (deviceIdOld != null) isNewId = deviceIdOld.endsWith(DEVICE_SUFFIX);
        Log.e("getDeviceId", "saveDeviceId: " + deviceId + " > " + isNewId);

        // Writing happens only when no file exists or its content lacks the suffix. For example,
        // an old id ending in another suffix is overwritten with deviceId.
        if (device.exists() && isNewId) {
            Log.e("getDeviceId", "已存在token文件");
            return;
        }

        FileOutputStream fos = null;
        try {
            // createNewFile does nothing if the file already exists. The FileOutputStream then
            // truncates it before the UTF-8 bytes are written.
            device.createNewFile();
            fos = new FileOutputStream(device);
            fos.write(deviceId.getBytes(Charset.forName("UTF-8")));
            fos.flush();
            Log.e("getDeviceId", "WRITE>写入设备号新为" + deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when the write fails; every exception
            // here is only logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
