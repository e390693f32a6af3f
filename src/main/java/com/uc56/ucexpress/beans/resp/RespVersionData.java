package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

/**
 * One published version: its number, notes and upload time.
 */
public class RespVersionData implements Serializable {
    private String versionNo;
    private String remark;
    private String uploadTime;

    public String getVersionNo() {
        return versionNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getUploadTime() {
        return uploadTime;
    }
}
