/*
 * Screen contract for one message's detail: the loaded message, error text, and mark-read outcome
 * per id list.
 */
package com.uc56.ucexpress.view;

import com.uc56.ucexpress.activitys.message.entity.MessageInfo;

public interface MessageCenterDetailView extends BaseView {

    void onResult(MessageInfo info);
    void onError(String msg);
    void onReadRet(String ids, boolean isOk);
}
