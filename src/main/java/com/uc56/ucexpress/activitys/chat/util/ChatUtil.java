/*
 * Splits a customer-service reply on the <quick_question> marker. Text before the first marker is
 * the fixed answer, and each later piece is a suggested question, which getQuestionStr cleans of
 * closing tags and newlines.
 */
package com.uc56.ucexpress.activitys.chat.util;

import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天工具类
 */
public class ChatUtil {

    /**
     * 取客服回复的固定话术
     * @param message 回复的消息
     * @return 固定话术
     */
    public static String getAnswer(String message) {
        if(StringUtil.isNullEmpty(message)) {
            return message;
        }
        // For "Hi<quick_question>Q1</quick_question>" the split gives ["Hi",
        // "Q1</quick_question>"], so the answer is "Hi"; a message made only of markers splits to
        // an empty array.
        String[] question = message.split("<quick_question>");
        if(question.length == 0) {
            return "";
        }
        return question[0];
    }

    /**
     * 取客服回复的引导问
     * @param message 回复的消息
     * @return 引导问
     */
    public static List<String> getQuestion(String message) {
        if(StringUtil.isNullEmpty(message)) {
            return new ArrayList<>();
        }
        String[] questionArray = message.split("<quick_question>");

        List<String> questionList = Arrays.asList(questionArray);
        // The copy is needed because Arrays.asList is fixed-size and remove would throw; dropping
        // index 0 removes the answer, leaving ["Q1</quick_question>"] in the example above, or an
        // empty list when there is no marker.
        List<String> lists = new ArrayList<>(questionList);
        if(!lists.isEmpty()) {
            lists.remove(0);
        }
        return lists;
    }

    /**
     * 去掉问题的结束标签和换行
     * @param message 回复的消息
     * @return 问题文本
     */
    public static String getQuestionStr(String message) {
        if(StringUtil.isNullEmpty(message)) {
            return "";
        }
        // replaceAll takes regular expressions; "\\n" matches line feeds only, so carriage returns
        // stay in the text.
        String newMsg = message.replaceAll("</quick_question>", "").replaceAll("\\n", "");
        return newMsg;
    }

}
