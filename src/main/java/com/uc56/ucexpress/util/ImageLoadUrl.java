package com.uc56.ucexpress.util;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/**
 * The address of a picture for Glide to load.
 */
public class ImageLoadUrl extends GlideUrl {

    public ImageLoadUrl(URL url) {
        super(url);
    }
}
