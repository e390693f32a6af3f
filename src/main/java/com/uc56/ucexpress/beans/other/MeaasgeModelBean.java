/*
 * Extends the base response with a list of messages, each with a title, content and messageCd read
 * through getters. Nothing here fills the list, so data is null on a new instance.
 */
package com.uc56.ucexpress.beans.other;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;
import java.util.List;

public class MeaasgeModelBean extends RespBase {

    public static class MessageModel implements Serializable {
        private String title;
        private String content;
        private String messageCd;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMessageCd() {
            return messageCd;
        }
    }

    private List<MessageModel> data;

    public List<MessageModel> getData() {
        return data;
    }
}
