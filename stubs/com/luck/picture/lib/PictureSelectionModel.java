// Stand-in for PictureSelectionModel of the PictureSelector library (com.luck.picture.lib). It opens
// the platform gallery (ACTION_PICK) or camera/recorder and, when the result comes back, copies what
// was picked into the app's cache folder and compresses pictures when asked. Options that only style
// the library's own grid (theme, previews, crop, camera tile, click sound, thumbnail size) have no
// counterpart in the platform screens.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private static final int COMPRESS_MAX_SIDE = 1280;

    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private boolean gif = true;
    private int videoMaxSecond;
    private int recordVideoSecond;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The minimum is dropped: any count comes back, even none, whereas the library's own grid will
     * not confirm fewer than the minimum.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /** Picked videos longer than this are left out. */
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        this.recordVideoSecond = recordVideoSecond;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.gif = isGif;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /** Items chosen before: they stay chosen and count against maxSelectNum. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) {
            this.selected = new ArrayList<>(selectionMedia);
        }
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            if (mimeType == PictureMimeType.ofVideo()) {
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (recordVideoSecond > 0) {
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
                }
            } else if (mimeType == PictureMimeType.ofAudio()) {
                intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            } else {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
        } else {
            Uri collection = mimeType == PictureMimeType.ofVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : mimeType == PictureMimeType.ofAudio() ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            intent = new Intent(Intent.ACTION_PICK, collection);
            // The platform picker gets no upper limit, so picks beyond maxSelectNum are cut off
            // later in read rather than blocked while choosing, as the library's grid does.
            if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum - selected.size() > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        // Only one selection waits at a time: a later forResult replaces this one, and a launch
        // that finds no app clears it.
        PictureSelector.pending = this;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            PictureSelector.pending = null;
            Log.e("PictureSelector", "no app for " + intent.getAction());
        }
    }

    /** The chosen items after the platform screen answered with data. */
    List<LocalMedia> read(Intent data) {
        Context context = activity.getApplicationContext();
        List<LocalMedia> result = new ArrayList<>(selected);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        long stamp = System.currentTimeMillis();
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        // Without EXTRA_OUTPUT the platform camera returns only a small preview bitmap in the data
        // extra, so the saved picture is that thumbnail, not the full-size photo the library
        // takes.
        if (uris.isEmpty() && thumbnail instanceof Bitmap) {
            // the camera answered without a file: it hands back the picture itself
            File file = new File(context.getCacheDir(), "camera_" + stamp + ".jpg");
            try {
                writeJpeg((Bitmap) thumbnail, file, 90);
                result.add(media(file.getPath(), file, context));
            } catch (IOException e) {
                Log.e("PictureSelector", "camera picture not saved", e);
            }
        }
        ContentResolver resolver = context.getContentResolver();
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            Uri uri = uris.get(i);
            String type = resolver.getType(uri);
            if (!gif && "image/gif".equals(type)) {
                continue;
            }
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File copy = new File(context.getCacheDir(), "picked_" + stamp + "_" + i + (ext == null ? "" : "." + ext));
            try {
                InputStream in = resolver.openInputStream(uri);
                if (in == null) {
                    continue;
                }
                OutputStream out = new FileOutputStream(copy);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            } catch (IOException e) {
                Log.e("PictureSelector", "cannot read " + uri, e);
                continue;
            }
            // Length is checked only for gallery picks and only after copying; a video whose
            // duration cannot be read counts as 0 and is kept.
            if (mimeType == PictureMimeType.ofVideo() && videoMaxSecond > 0 && !camera
                    && durationMs(copy) > videoMaxSecond * 1000L) {
                copy.delete();
                continue;
            }
            result.add(media(SdkVersionUtils.checkedAndroid_Q() ? uri.toString() : copy.getPath(), copy, context));
        }
        return result;
    }

    private LocalMedia media(String path, File file, Context context) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setAndroidQToPath(file.getPath());
        if (mimeType == PictureMimeType.ofImage()) {
            // a picture that cannot be compressed is handed on as it is
            media.setCompressPath(file.getPath());
            if (compress) {
                File small = new File(context.getCacheDir(), "compress_" + file.getName() + ".jpg");
                media.setCompressed(compressTo(file, small));
                if (media.isCompressed()) {
                    media.setCompressPath(small.getPath());
                }
            }
        }
        return media;
    }

    private static boolean compressTo(File source, File target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return false;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Halving stops once the next one would fall below 1280, so the long side ends between
        // 1280 and 2559: a 4000 px side gives inSampleSize 2 and 2000 px, unlike the library's
        // Luban compression.
        while (side / (options.inSampleSize * 2) >= COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        try {
            writeJpeg(bitmap, target, 80);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }

    private static long durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }
}
