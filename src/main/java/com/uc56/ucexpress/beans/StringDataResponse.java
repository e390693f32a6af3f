/*
 * A reply with text data plus the fields of an answer message: the answer, an end flag, a message
 * type and an id.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

public class StringDataResponse extends RespBase {
    private String data;
    public String answer;
    public boolean isEnd;
    public String message_type;
    public String id;

    public String getData() {
        return data;
    }

}
