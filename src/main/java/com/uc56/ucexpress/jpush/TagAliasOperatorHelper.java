package com.uc56.ucexpress.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Sends tag requests to JPush. Each request carries a sequence number, so its result can be matched
 * in the push receiver.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;

    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * ACTION_SET replaces the device's tags with the bean's tags; other actions are not sent.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null || tagAliasBean.tags == null) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setTags(context.getApplicationContext(), sequence, tagAliasBean.tags);
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
    }
}
