// Stand-in for TResult of the TakePhoto library (com.jph.takephoto): the pictures of one take.
package com.jph.takephoto.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TResult implements Serializable {
    private final ArrayList<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.images.add(image);
        return result;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
