/*
 * Android helpers for files and images: snapshotting a view into a bitmap, choosing a cache
 * directory, building a shareable Uri and opening the package installer with it, deleting files,
 * and shrinking a picture file. Image shrinking runs compressImageFile, which calls
 * revitionImageSize to decode with power-of-two subsampling, which hands the bitmap to
 * compressImage for JPEG quality reduction; compressImageFile then writes the result to a new
 * file. Every view-snapshot overload funnels into the four-argument getViewBitmap.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.thinkcore.utils.TScreenUtils;
import com.uc56.ucexpress.config.BMSApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtil {
    /**
     * Pixel-count ceiling used only when a snapshot is fitted: 1048576 is 1024 times 1024, so a
     * fitted bitmap stays below that many pixels.
     */
    public static final int MAXSIZE = 1048576;

    /**
     * 返回 view 的 bitmap 快照
     */
    public static Bitmap getViewBitmap(View v, int width, int height) {
        return getViewBitmap(v, width, height, false);
    }

    public static Bitmap getViewBitmap(View v, Context config, Boolean fitScreen) {
        int width = TScreenUtils.getScreenWidth(config);
        int height = TScreenUtils.getScreenHeight(config);

        return getViewBitmap(v, width, height, fitScreen);
    }

    public static Bitmap getViewBitmap(View v, Context config) {

        int width = TScreenUtils.getScreenWidth(config);
        int height = TScreenUtils.getScreenHeight(config);


        return getViewBitmap(v, width, height, false);
    }

    /**
     * 返回 view 的 bitmap 快照
     */
    public static Bitmap getViewBitmap(View v, int width, int height, Boolean fitScreen) {
        // Returns null for a null view or when no drawing cache could be built. fitScreen is
        // unboxed, so it must not be null.
        Bitmap bitmap = null;
        if (v != null) {
            v.clearFocus();
            v.setPressed(false);

            // The caching flag, background colour and alpha are saved here and restored at the
            // end, so on the normal path the snapshot leaves the view as it was.
            boolean willNotCache = v.willNotCacheDrawing();
            v.setWillNotCacheDrawing(false);
            int color = v.getDrawingCacheBackgroundColor();
            v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            if (color != Color.TRANSPARENT) {
                v.destroyDrawingCache();
            }
            float alpha = v.getAlpha();
            v.setAlpha(1.0f);//no alpha for output

            // The view is measured and laid out at the application's screen size, not at width and
            // height; those two only size the scaled copy.
            int widthRef = TScreenUtils.getScreenWidth(BMSApplication.sBMSApplication);
            int heightRef = TScreenUtils.getScreenHeight(BMSApplication.sBMSApplication);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(widthRef, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(heightRef, View.MeasureSpec.EXACTLY);
            v.measure(widthSpec, heightSpec);
            v.layout(0, 0, widthRef, heightRef);

            v.buildDrawingCache();
            Bitmap bitmap1 = v.getDrawingCache();
            if (bitmap1 == null) return null;

            if (fitScreen) {
                // Shrinks both sides by a tenth until the pixel count drops below MAXSIZE. The
                // compound assignment truncates to int each round, so a 1080 by 1920 target goes
                // to 972x1728, 874x1555 and 786x1399, and stops at 707x1259.
                while (width * height >= MAXSIZE) {
                    width *= 0.9;
                    height *= 0.9;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap1, width, height, true);
            } else {
                // The result is taken before destroyDrawingCache runs below, which frees the cache
                // that bitmap1 refers to.
                bitmap = Bitmap.createBitmap(bitmap1);
            }

            v.setAlpha(alpha);
            v.destroyDrawingCache();
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
        }
        return bitmap;
    }

    public static String getDiskCacheDir(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, "com.uc56.ucexpress.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * 跳转到系统安装页面
     */
    public static void jumpToInstallActivity(Context context, File file) {
        if (!file.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(getUriForFile(context, file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 删除指定的文件
     *
     * @param path
     */
    public static void deleteFileByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        try {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    public static void deleteAll(ArrayList<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            deleteFileByPath(paths.get(i));
        }
    }

    /**
     * 压缩图片
     *
     * @param picpath
     * @return
     */
    public static File compressImageFile(String picpath) {
        Bitmap bm;
        File f = null;
        try {
            // If decoding fails, the IOException is caught below while f is still null, so the
            // method returns null.
            bm = revitionImageSize(picpath);


            // The output goes to the root of external storage and is named by the current time in
            // milliseconds, so two calls in the same millisecond target the same file.
            String tmpDir = System.currentTimeMillis() + ".jpg";
            f = new File(Environment.getExternalStorageDirectory() + File.separator,
                    tmpDir);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            try {
                FileOutputStream fos = new FileOutputStream(f);
                try {
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    f.delete();
                    f = null;
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                f = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * 按路径读取图片，按2的幂缩小采样直到宽高都不超过700，再做质量压缩
     *
     * @param path
     * @return
     * @throws IOException
     */
    public static Bitmap revitionImageSize(String path) throws IOException {

        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        int orignalMaxWidth = 700;
        int orignalMaxHeight = 700;
        // Finds the smallest shift i at which both sides fit within 700. A 3000 by 4000 image
        // fails at 1500x2000 and at 750x1000, and passes at i = 3 with 375x500.
        while (true) {
            if ((options.outWidth >> i <= orignalMaxWidth) && (options.outHeight >> i <= orignalMaxHeight)) {
                break;
            }
            i += 1;
        }


        BufferedInputStream inF = new BufferedInputStream(new FileInputStream(new File(path)));
        // The decoder takes a power-of-two sample size, so i = 3 gives 8.
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(inF, null, options);
        // An unreadable file leaves the bounds at -1, which passes the loop at i = 0. The full
        // decode then returns null, and that is reported here as an IOException.
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + path);
        }
        return compressImage(bitmap);

    }

    /**
     * 质量压缩方法
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        // 允许最大占用的空间大小
        int maxPicSize = 400;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality starts at 100 and drops by 10 each round while the encoded size exceeds
        // maxPicSize kilobytes. Because of the integer division, a result of up to 400 KB plus
        // 1023 bytes still passes.
        int options = 100;
        while (baos.toByteArray().length / 1024 > maxPicSize) { // 循环判断如果压缩后图片是否大于maxPicSize,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

}
