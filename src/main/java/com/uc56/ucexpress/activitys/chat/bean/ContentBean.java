/*
 * Plain public-field holder for message content, with nested holders for a data message and a
 * waybill number parameter.
 */
package com.uc56.ucexpress.activitys.chat.bean;

public class ContentBean {

    public String code;
    public String type;
    public String dataMsg;
    public ContentParam param;
    public String name;
    public String templateType;

    public static class ContentData {
        public String dataMsg;
    }

    public static class ContentParam {
        public String waybillNo;
    }
}
