// Stand-in for GalleryPick of the GalleryPick library (com.yancy.gallerypick). It opens the platform
// gallery (ACTION_PICK) from a window-less fragment of the calling activity, copies the chosen pictures
// into the app's cache folder and reports their paths through the config's IHandlerCallBack.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public void open(Activity activity) {
        if (config == null || config.callBack == null) {
            return;
        }
        config.callBack.onStart();
        PickFragment fragment = new PickFragment();
        fragment.config = config;
        activity.getFragmentManager().beginTransaction().add(fragment, "gallery_pick").commitAllowingStateLoss();
    }

    /** Starts the platform gallery and receives its answer. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x6A11;
        GalleryConfig config;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (config == null) {
                // re-created by the system without a pick in hand
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (config.multiSelect && config.maxSize > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (RuntimeException e) {
                config.callBack.onError();
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK || config == null) {
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null) {
                config.callBack.onCancel();
            } else {
                try {
                    config.callBack.onSuccess(copy(data));
                } catch (IOException e) {
                    config.callBack.onError();
                }
            }
            finish();
        }

        private List<String> copy(Intent data) throws IOException {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = config.multiSelect ? config.maxSize : 1;
            ContentResolver resolver = getActivity().getContentResolver();
            long stamp = System.currentTimeMillis();
            List<String> paths = new ArrayList<>();
            // Pictures past max are dropped without notice here, while the library's own picker
            // does not let more than maxSize be chosen.
            for (int i = 0; i < uris.size() && paths.size() < max; i++) {
                InputStream in = resolver.openInputStream(uris.get(i));
                if (in == null) {
                    continue;
                }
                // Every copy gets a .jpg name whatever the picture's real format, while the
                // library reports each picture's own path.
                File file = new File(getActivity().getCacheDir(), "gallery_" + stamp + "_" + i + ".jpg");
                OutputStream out = new FileOutputStream(file);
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
                paths.add(file.getPath());
            }
            return paths;
        }

        private void finish() {
            config.callBack.onFinish();
            if (config.imageLoader != null) {
                config.imageLoader.clearMemoryCache();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
