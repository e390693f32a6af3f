/*
 * Supplies the text of delivery SMS messages. Templates come from one system-config value split on
 * a separator. The user's chosen template is stored in app preferences as a 1-based index, keyed
 * by the logged-in phone. The chosen text then has its placeholders filled with the waybill number
 * and the courier's name and phone.
 */
package com.uc56.ucexpress.presenter;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;

import java.util.Arrays;
import java.util.List;

/**
 * 消息模板管理类
 */
public class DeliveryMsgTempPresenter {
    /**
     * System-config key that holds all templates in one string.
     */
    private static final String KEY_PARAMS_STRING = "deliverySmsTemplate";
    /**
     * Prefix of the preference key; the logged-in user's phone is appended so each user keeps a
     * separate choice.
     */
    private static final String KEY_FIRST_CHOICE = "key_delivery_msg_first_choice";

    public List<String> getMsgTemplates() {
        SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();
        String message = systemConfigPresenter.getValue(KEY_PARAMS_STRING);

        if (TextUtils.isEmpty(message)) {
            return null;
        }

        // Templates are separated by a run of ten '=' characters. A value made only of the
        // separator splits into an empty array, and the method returns null.
        String[] split = message.split("==========");

        if (split == null || split.length == 0) {
            return null;
        }

        return Arrays.asList(split);
    }

    /**
     * 获取短信模板的文本
     * @return
     */
    public String getMsgTemplate() {
        int firstChoice = getFirstChoice();

        // 0 is the stored default and means no template has been chosen.
        if (firstChoice == 0) {
            return "";
        }

        try {
            List<String> msgTemplates = getMsgTemplates();

            // The stored index is 1-based, so choice 2 with three templates returns the second
            // one; a choice above the list size returns "".
            if (msgTemplates != null && msgTemplates.size() >= getFirstChoice()) {
                return msgTemplates.get(getFirstChoice() - 1).trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取短信模板的文本
     * @return
     */
    public String getMsgTemplate(String msgTemplate, String waybillNo) {
        if (TextUtils.isEmpty(msgTemplate)) {
            return "";
        }

        String message = msgTemplate;

        if (!TextUtils.isEmpty(waybillNo)) {
            // The placeholder is eight asterisks; without a waybill number it stays in the text.
            message = message.replace("********", waybillNo);
        }

        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // With no logged-in user, the name and phone tokens are left as they are.
        if (daoInfo != null) {
            message = message.replace("deliveryName", daoInfo.getEmpName());
            message = message.replace("deliveryPhone", daoInfo.getPhone());
        }

        return message.trim();
    }

    /**
     * 设置模板选中
     * @param bos
     */
    public void setFirstChoice(int bos) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // Without a logged-in user, the bare prefix is the key, so all such calls share one stored
        // choice.
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_FIRST_CHOICE + (daoInfo == null ? "" : daoInfo.getPhone()), bos);
    }

    public int getFirstChoice() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_FIRST_CHOICE + (daoInfo == null ? "" : daoInfo.getPhone()), 0);
    }
}
