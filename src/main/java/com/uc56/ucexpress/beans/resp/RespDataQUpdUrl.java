/*
 * Holds the result of an app update check: version identifiers, two download URLs, an MD5 digest
 * string, release text and update flags. Apart from plain accessors, the only derived value is
 * isRequireUpdate, which reads requireUpdateFlag alone. The int isEnforce is a separate signal,
 * and neither value is consulted when the other is read.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespDataQUpdUrl extends RespBase {
    private String content;//内容
    private String digestAlgorithmMD5;
    private String update;
    /**
     * An int rather than a boolean, which reads 0 when absent. It has a getter named isEnforce but
     * no setter.
     */
    private int isEnforce;
    /**
     * Two independent download URLs with their own accessors; nothing in this class chooses
     * between them.
     */
    private String updateUrl,updateUrl_new;
    private String versionNo;
    private String releaseDate;
    private String version;// 版本号
    private String lastVersionNo; //最新版本号
    private String isLastFlag;  //是否是最新版本
    private String updateContent; // 更新的版本内容
    private String requireUpdateFlag; //是否要强制更新


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    public int isEnforce() {
        return isEnforce;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getDigestAlgorithmMD5() {
        return digestAlgorithmMD5;
    }

    public void setDigestAlgorithmMD5(String digestAlgorithmMD5) {
        this.digestAlgorithmMD5 = digestAlgorithmMD5;
    }





    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getReleaseDate() {
        return releaseDate;
    }


    public String getUpdateUrl() {
        return updateUrl;
    }



    public String getVersionNo() {
        return versionNo;
    }

    public String getLastVersionNo() {
        return lastVersionNo;
    }

    public void setLastVersionNo(String lastVersionNo) {
        this.lastVersionNo = lastVersionNo;
    }

    public String getIsLastFlag() {
        return isLastFlag;
    }

    public void setIsLastFlag(String isLastFlag) {
        this.isLastFlag = isLastFlag;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getRequireUpdateFlag() {
        return requireUpdateFlag;
    }

    public void setRequireUpdateFlag(String requireUpdateFlag) {
        this.requireUpdateFlag = requireUpdateFlag;
    }

    public String getUpdateUrl_new() {
        return updateUrl_new;
    }

    public void setUpdateUrl_new(String updateUrl_new) {
        this.updateUrl_new = updateUrl_new;
    }
    /**
     * True only when requireUpdateFlag is "T" in either letter case. Null, empty or any other
     * value returns false, and isEnforce is not considered.
     */
    public boolean isRequireUpdate(){
        if(TextUtils.isEmpty(requireUpdateFlag)||!requireUpdateFlag.equalsIgnoreCase("T")){
            return false;
        } else {
            return true;
        }
    }
}
