/*
 * Notice list response. getNte takes the notice array from the first list item, and getNteShow
 * joins those notices' titles into one display line.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

public class RespQNotice extends RespBase {
    private static final String SPACE = " "; // 通知公告分隔符
    private ArrayList<ListItem> list;
    private String optTime;

    public RespDataQNotice[] getNte() {
        if (list == null || list.size() == 0)
            return null;
        else
            return list.get(0).nte;
    }

    public String getNteShow() {
        RespDataQNotice[] notices = getNte();

        if (notices == null || notices.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        // Appends each non-empty title followed by one space and skips null or empty titles.
        // Example: titles "A", "", "B" build "A B ", which the step below trims to "A B".
        for (RespDataQNotice notice : notices) {
            String title = notice.getTitle();
            if (!TextUtils.isEmpty(title)) {
                sb.append(title + SPACE);
            }
        }

        // 去除最后一个附加分隔符
        String noticeShow = sb.toString();
        // Drops exactly one trailing character, the last separator. If every title was empty, the
        // result is an empty string rather than null.
        if (noticeShow.length() > 0) {
            noticeShow = noticeShow.substring(0, noticeShow.length() - 1);
        }

        return noticeShow;
    }

    public String getOptTime() {
        return optTime;
    }

    private class ListItem {
        private RespDataQNotice[] nte;
    }
}
