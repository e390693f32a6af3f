/*
 * Response that adds a list of NoticeDetails in data to the RespBase fields. The list is null
 * until set, and the getter returns the stored reference.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class HomeBannerResp extends RespBase {

    private List<NoticeDetails> data;

    public List<NoticeDetails> getData() {
        return data;
    }

    public void setData(List<NoticeDetails> data) {
        this.data = data;
    }
}
