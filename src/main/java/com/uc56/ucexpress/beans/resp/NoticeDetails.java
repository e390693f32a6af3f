/*
 * Holds one notice's main title, subtitle, two file paths and a web flag, all exposed through
 * getters only.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class NoticeDetails implements Serializable {
    private String mainTitle;
    private String subTitle;
    private String noticFilePath;
    private String detailFilePath;
    private boolean isWeb;

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getNoticFilePath() {
        return noticFilePath;
    }

    public String getDetailFilePath() {
        return detailFilePath;
    }

    /**
     * Because the getter for isWeb is named isWeb, bean introspection sees a boolean property
     * named web.
     */
    public boolean isWeb() {
        return isWeb;
    }
}
