package com.uc56.ucexpress.activitys.webView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures for the H5 pages: loading, shrinking, Base64 in and out, saving to the gallery, and
 * the page watermark.
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 1280;
    private static final int MAX_FILE_BYTES = 300 * 1024;

    /** The picture file, sampled down so that neither side passes 1280 px; null when unreadable. */
    public static Bitmap decodeSampledBitmapFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the picture as a JPEG of at most about 300 KB (lowering the quality as needed). */
    public static void compressBmpToFile(Bitmap bitmap, String path) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > MAX_FILE_BYTES && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The picture as PNG in Base64, after the given prefix (e.g. "data:image/png;base64,"); "" for null. */
    public static String bitmaptoString(Bitmap bitmap, String prefix) {
        if (bitmap == null) return "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return (prefix == null ? "" : prefix) + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** A Base64 picture, with or without a "data:...;base64," prefix; null when unreadable. */
    public static Bitmap stringToBitmap(String text) {
        if (TextUtils.isEmpty(text)) return null;
        String data = text.contains(",") ? text.substring(text.indexOf(',') + 1) : text;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Saves the picture to the phone's gallery under the given name. */
    public static void saveBitmap(Bitmap bitmap, String name, View webView, Activity activity) {
        if (bitmap == null) return;
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, name);
    }

    /** Fills the container's background with the two lines, faint and slanted, over and over. */
    public static void setWatermark(RelativeLayout container, String firstLine, String secondLine) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, container.getResources().getDisplayMetrics());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x22000000);
        paint.setTextSize(textSize);
        String first = firstLine == null ? "" : firstLine;
        String second = secondLine == null ? "" : secondLine;
        int width = (int) (Math.max(paint.measureText(first), paint.measureText(second)) * 1.5f) + 1;
        int height = (int) (textSize * 7);
        Bitmap tile = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tile);
        canvas.rotate(-20, width / 2f, height / 2f);
        canvas.drawText(first, width / 6f, height / 2f, paint);
        canvas.drawText(second, width / 6f, height / 2f + textSize * 1.4f, paint);
        BitmapDrawable drawable = new BitmapDrawable(container.getResources(), tile);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        container.setBackground(drawable);
    }
}
