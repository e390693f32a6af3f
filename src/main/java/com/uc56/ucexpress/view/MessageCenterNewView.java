/*
 * Screen contract for a message list: receives loaded items, whether read and delete requests
 * succeeded, and error text.
 */
package com.uc56.ucexpress.view;

import com.uc56.ucexpress.activitys.message.entity.MessageNewInfo;

import java.util.List;

public interface MessageCenterNewView extends BaseView {
    public void respMsgList(List<MessageNewInfo> list);
    public void respReadResult(boolean isSuccess);
    public void respDelResult(boolean isSuccess);
    public void respError(String msg);
}
