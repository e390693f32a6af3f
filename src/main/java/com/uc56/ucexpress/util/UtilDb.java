package com.uc56.ucexpress.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilDb {

    /** Copies an asset to the path (its folder is made when missing). */
    public static void copyFileFromAssets(Context context, String assetName, String path) throws IOException {
        File target = new File(path);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
