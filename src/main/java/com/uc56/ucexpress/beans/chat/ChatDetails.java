/*
 * Container for a whole conversation, held as a list of ChatItem messages.
 */
package com.uc56.ucexpress.beans.chat;

import java.util.List;

public class ChatDetails {

    public List<ChatItem> fullChatList;

}
