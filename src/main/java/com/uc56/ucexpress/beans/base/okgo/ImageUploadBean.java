/*
 * An okgo reply to an image upload. Its data is a list of entries, each holding a file key and a
 * name.
 */
package com.uc56.ucexpress.beans.base.okgo;

import java.io.Serializable;
import java.util.List;

public class ImageUploadBean extends BaseResp {

    public static class ImageInfo implements Serializable {
        private String fileKey;
        private String name;

        public String getFileKey() {
            return fileKey;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Null when the reply carries no list.
     */
    private List<ImageInfo> data;

    public List<ImageInfo> getData() {
        return data;
    }
}
