// Stand-in for PictureSelector of the PictureSelector library (com.luck.picture.lib). Picking hands on
// to the platform's gallery and camera; previews hand on to the platform's viewers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The selection of the last forResult; its answer is read back by obtainMultipleResult. */
    static PictureSelectionModel pending;
    private static Intent lastData;
    private static List<LocalMedia> lastResult;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The platform viewers bring their own look. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (position >= 0 && position < medias.size()) {
            LocalMedia media = medias.get(position);
            view(media.isCompressed() ? media.getCompressPath() : media.getPath(), "image/*");
        }
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        if (path == null || path.isEmpty()) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException e) {
            // no viewer for this type on the device
        }
    }

    /**
     * The items picked for the result intent of the last forResult; empty when the pick was
     * cancelled. Asking again with the same intent gives the same items.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        if (data != lastData) {
            PictureSelectionModel model = pending;
            pending = null;
            lastData = data;
            lastResult = model == null ? new ArrayList<LocalMedia>() : model.read(data);
        }
        return new ArrayList<>(lastResult);
    }
}
