/*
 * Screen contract for message categories: receives the category list, whether deleting one
 * succeeded, and error text.
 */
package com.uc56.ucexpress.view;

import com.uc56.ucexpress.activitys.message.entity.MessageTypeNewInfo;

import java.util.List;

public interface MessageTypeNewView extends BaseView {
    public void respMsgTypeList(List<MessageTypeNewInfo> list);
    public void respMsgTypeDelete(boolean isSuccess);
    public void respError(String msg);
}
