package com.uc56.ucexpress.util.waterimage;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TImageFile {

    /** Writes the bitmap as a JPEG to the file of a file: uri. */
    public static void writeToFile(Bitmap bitmap, Uri fileUri) throws IOException {
        try (OutputStream out = new FileOutputStream(fileUri.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
