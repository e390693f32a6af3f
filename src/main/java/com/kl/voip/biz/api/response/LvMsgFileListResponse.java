/*
 * Serializable page of McLvMsgFileInfo entries together with its paging values. Every setter
 * returns this for chaining.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.McLvMsgFileInfo;

import java.io.Serializable;
import java.util.List;

public class LvMsgFileListResponse implements Serializable{

    private List<McLvMsgFileInfo> lvMsgFileList;
    /**
     * pageIndex, pageSize and timeLine are plain strings stored exactly as set; nothing here
     * parses or checks them as numbers.
     */
    private String pageIndex;
    private String pageSize;
    private String timeLine;

    public List<McLvMsgFileInfo> getLvMsgFileList() {
        return lvMsgFileList;
    }

    public LvMsgFileListResponse setLvMsgFileList(List<McLvMsgFileInfo> lvMsgFileList) {
        this.lvMsgFileList = lvMsgFileList;
        return this;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public LvMsgFileListResponse setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public String getPageSize() {
        return pageSize;
    }

    public LvMsgFileListResponse setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getTimeLine() {
        return timeLine;
    }

    public LvMsgFileListResponse setTimeLine(String timeLine) {
        this.timeLine = timeLine;
        return this;
    }
}
