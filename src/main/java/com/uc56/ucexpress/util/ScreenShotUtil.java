package com.uc56.ucexpress.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pictures of views; the save variants put the picture into the phone's gallery.
 */
public class ScreenShotUtil {

    /** The view laid out at screen size, as a bitmap (see FileUtil.getViewBitmap). */
    public static Bitmap convertViewToBitmap(Context context, View view) {
        return FileUtil.getViewBitmap(view, context);
    }

    /** What the view shows now; saved to the gallery when save is set. */
    public static Bitmap getBitmapView(View view, boolean save) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (save) saveToGallery(view.getContext(), bitmap);
        return bitmap;
    }

    /** The whole content of the scroll view on white, saved to the gallery. */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        if (scrollView.getWidth() <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        saveToGallery(scrollView.getContext(), bitmap);
        return bitmap;
    }

    private static void saveToGallery(Context context, Bitmap bitmap) {
        String name = "ucb_" + DateHelper.GetScanTime();
        if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name) != null) {
            UIUtil.showToast("图片已保存到相册");
        } else {
            UIUtil.showToast("图片保存失败");
        }
    }
}
