/*
 * Chat message model that serves both as a list entry, whose view type comes from messageSource,
 * and as an Android Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or moving a field means changing both in step. messageList
 * nests further ChatItem objects through the same CREATOR.
 */
package com.uc56.ucexpress.beans.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.uc56.ucexpress.activitys.chat.bean.ContentBean;

import java.util.ArrayList;

public class ChatItem implements MultiItemEntity, Parcelable {

    public String question;
    public String answer;
    public String messageId = "";
    public String messageContent;
    public String messageSource = "1";
    //是 1 人工，2 机器人
    public String intentContentType;
    /**
     * intentionId : 1
     * intent : 问候
     * intentType : 1
     */
    public String intentContent;
    public String name;
    public int isPinned;
    public ContentBean contentBean;

    public String yszyChat;
    public String answerIng;

    public boolean speakYszyIng;
    public boolean callIng;
    //该状态是空，为展开折叠按钮；有值但是是0，是不沉底；有值是1，是沉底
    public String latestContent;
    //会话编号
    public String chatId;
    // 可信租赁 会话列表
    public ArrayList<ChatItem> messageList;
    // 0 表示不能评价，1表示 可以评价
    public int voteStatus = 2;

    public ChatItem() {
    }

    /**
     * Reads back what writeToParcel wrote. intentContent, latestContent and contentBean are not
     * part of the parcel, so after a round trip they hold null.
     */
    protected ChatItem(Parcel in) {
        question = in.readString();
        answer = in.readString();
        messageId = in.readString();
        messageContent = in.readString();
        messageSource = in.readString();
        intentContentType = in.readString();
        name = in.readString();
        isPinned = in.readInt();
        yszyChat = in.readString();
        answerIng = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, so any nonzero byte reads
        // as true.
        speakYszyIng = in.readByte() != 0;
        callIng = in.readByte() != 0;
        chatId = in.readString();
        voteStatus = in.readInt();
        // Recursive: each nested item is rebuilt by this same constructor through CREATOR, and a
        // null list that writeTypedList wrote comes back as null.
        messageList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ChatItem> CREATOR = new Creator<ChatItem>() {
        @Override
        public ChatItem createFromParcel(Parcel in) {
            return new ChatItem(in);
        }

        @Override
        public ChatItem[] newArray(int size) {
            return new ChatItem[size];
        }
    };

    // messageSource 为 "1" 时类型为 0，否则为 1
    @Override
    public int getItemType() {
        // Putting the constant first also maps a null messageSource to type 1 instead of throwing.
        if ("1".equals(messageSource)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(messageId);
        dest.writeString(messageContent);
        dest.writeString(messageSource);
        dest.writeString(intentContentType);
        dest.writeString(name);
        dest.writeInt(isPinned);
        dest.writeString(yszyChat);
        dest.writeString(answerIng);
        dest.writeByte((byte) (speakYszyIng ? 1 : 0));
        dest.writeByte((byte) (callIng ? 1 : 0));
        dest.writeString(chatId);
        dest.writeInt(voteStatus);
        // Written last to match the read order; a null list is written as a marker, not as an
        // empty list.
        dest.writeTypedList(messageList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
