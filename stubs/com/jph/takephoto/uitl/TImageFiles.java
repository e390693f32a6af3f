// Stand-in for TImageFiles of the TakePhoto library (com.jph.takephoto): writes a bitmap to a file.
package com.jph.takephoto.uitl;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TImageFiles {
    /** Writes the bitmap as a JPEG to the file that the file:// uri names. */
    public static void writeToFile(Bitmap bitmap, Uri imageUri) throws IOException {
        File file = new File(imageUri.getPath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }
}
