package com.uc56.ucexpress.activitys.webView;

/**
 * The pictures handed back to an H5 page: local ids, compressed files and their data.
 */
public class PhotoBrowserParams {
    private String[] localIds;
    private String[] compresseds;
    private String[] imageData;

    public void setLocalIds(String[] localIds) {
        this.localIds = localIds;
    }

    public void setCompresseds(String[] compresseds) {
        this.compresseds = compresseds;
    }

    public void setImageData(String[] imageData) {
        this.imageData = imageData;
    }
}
