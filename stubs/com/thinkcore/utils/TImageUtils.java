// Stand-in for the com.thinkcore utils library, which no registry serves: decoding a picture file
// at a bounded size and saving a bitmap as JPEG.
package com.thinkcore.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class TImageUtils {
    /** Decodes the file, sampled down so it is not much larger than maxWidth x maxHeight; null if unreadable. */
    public static Bitmap getBitmap(String path, int maxWidth, int maxHeight) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the bitmap, scaled to width x height, as a JPEG at path. */
    public static boolean saveBitmap(Bitmap bitmap, String path, int width, int height) {
        if (bitmap == null || path == null) {
            return false;
        }
        Bitmap out = bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            return out.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception e) {
            return false;
        }
    }
}
