/*
 * Wraps one message's content in a single data field.
 */
package com.uc56.ucexpress.activitys.chat.bean;

public class MessageBean {

    public ContentBean data;

}
