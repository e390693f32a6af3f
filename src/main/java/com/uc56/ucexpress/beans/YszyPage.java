/*
 * Paged response holding one page of ChatItem entries plus the page number and total.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.chat.ChatItem;

import java.util.List;

public class YszyPage extends RespBase {
    public List<ChatItem> data;
    public int page;
    public int total;
}
