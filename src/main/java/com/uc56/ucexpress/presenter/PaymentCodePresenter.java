/*
 * Stores up to two payment-code image file paths and a first-choice number in app preferences, and
 * loads those images into views with Glide. Every getter and setter adds the current DaoInfo phone
 * to its base key, so each phone has its own entries. When there is no DaoInfo, the bare base key
 * is used. A path counts as valid only when it is non-empty and its file still exists on disk.
 * getPathDefault combines both path checks with the first-choice value to build an ordered,
 * comma-joined list of usable images.
 */
package com.uc56.ucexpress.presenter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;

import java.io.File;

/**
 * 二维码控制器
 */

public class PaymentCodePresenter {
    /**
     * These are base key prefixes only; the phone suffix is added at each read and write, so the
     * stored key is never exactly this constant while a DaoInfo exists.
     */
    private static final String KEY_PAYMENT_CODE_ONE = "key_payment_code_one";
    private static final String KEY_PAYMENT_CODE_TWO = "key_payment_code_two";
    private static final String KEY_PAYMENT_CODE_FIRST_CHOICE = "key_payment_code_first_choice";
    public void setOneBitmap(ImageView imageView) {
        String one = getOne();
        setBitmap(one,imageView);
    }

    public void setTwoBitmap(ImageView imageView) {
        String two = getTwo();
        setBitmap(two,imageView);
    }

    /**
     * An empty path returns before Glide is called, so the view keeps whatever it showed before.
     * Loading goes through the application instance rather than the view's context.
     */
    private void setBitmap(String path, ImageView imageView){
        if(TextUtils.isEmpty(path)){
            return;
        }

        File file = new File(path);
        Glide.with(BMSApplication.sBMSApplication).load(file).into(imageView);
    }

    public boolean isValidPathByOne(){
        String one = getOne();
        return isValidPath(one);
    }

    public boolean isValidPathByTwo(){
        String two = getTwo();
        return isValidPath(two);
    }

    /**
     * A path stored earlier becomes invalid once its file is deleted, even though the preference
     * still holds it.
     */
    public boolean isValidPath(String path){
        if(TextUtils.isEmpty(path))
            return false;
        File file = new File(path);
        boolean isExists = file.exists();
        if(isExists)
           return true;
        else
            return false;
    }

    /**
     * Joins the valid paths with commas in preferred order. A first choice of 0 or 1 puts image
     * one first, and any other value puts image two first. Example: first choice 2 with both files
     * present gives "two,one". If only one file exists, the result is that path with no comma. If
     * neither exists, the result is an empty string.
     */
    public String getPathDefault(){
        StringBuffer stringBuffer = new StringBuffer();
        int first = getFirstChoice();//第一选择
        if(first == 0 || first == 1){//0.1 是默认选择的
            String one = getOne();
            if(isValidPath(one))
                stringBuffer.append(one);
            String two = getTwo();
            if(isValidPath(two))
                stringBuffer.append(stringBuffer.length() > 0 ? "," + two : two);
        }else {
            String two = getTwo();
            if(isValidPath(two))
                stringBuffer.append(two);
            String one = getOne();
            if(isValidPath(one))
                stringBuffer.append(stringBuffer.length() > 0 ? "," + one : one);
        }

        return stringBuffer.toString();
    }


    public void setOne(String path) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_PAYMENT_CODE_ONE+(daoInfo==null?"":daoInfo.getPhone()),path);
    }

    public String getOne() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_PAYMENT_CODE_ONE+(daoInfo==null?"":daoInfo.getPhone()),"");
    }

    public void setTwo(String path) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_PAYMENT_CODE_TWO+(daoInfo==null?"":daoInfo.getPhone()),path);
    }

    public String getTwo() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_PAYMENT_CODE_TWO+(daoInfo==null?"":daoInfo.getPhone()),"");
    }

    /**
     *
     * @param rID  KEY 第一选择的Value
     */
    public void setFirstChoice(int rID){
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_PAYMENT_CODE_FIRST_CHOICE+(daoInfo==null?"":daoInfo.getPhone()),rID);
    }

    /**
     * @return 获得第一选择的KEY 默认0为第一张
     */
    public int  getFirstChoice(){
        // Returns 0 when nothing has been saved, which getPathDefault treats as image one first.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_PAYMENT_CODE_FIRST_CHOICE+(daoInfo==null?"":daoInfo.getPhone()),0);
    }

}
