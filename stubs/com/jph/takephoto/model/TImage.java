// Stand-in for TImage of the TakePhoto library (com.jph.takephoto): one taken or chosen picture.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    public enum FromType {
        CAMERA, ELE
    }

    /**
     * Unlike TakePhoto's TImage, no cropped or compressed flags are kept here; compressPath stays
     * null until setCompressPath is called.
     */
    private String originalPath;
    private String compressPath;
    private FromType fromType;

    public TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}
