// Stand-in for the com.thinkcore storage library, which no registry serves: the app's folders for
// images, downloads, audio and cache under its own external files directory (the internal files
// directory when there is no external storage). Each folder is made when asked for.
package com.thinkcore.storage;

import android.content.Context;

import java.io.File;

public class TFilePath {
    private final Context context;

    public TFilePath(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private String externalDir(String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getExternalImageDir() {
        return externalDir("image");
    }

    public String getExternalDownloadDir() {
        return externalDir("download");
    }

    public String getExternalAudioDir() {
        return externalDir("audio");
    }

    public String getExternalCacheDir() {
        return externalDir("cache");
    }

    public String getInterAppDir() {
        File dir = context.getFilesDir();
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
