/*
 * Shows an option picker dialog on the given activity and reports the user's choice through an
 * ICallBackResultListener. Two families of overloads exist, one for KeyStrValueStr options and one
 * for plain strings; the int-title variants resolve a string resource and delegate. Each does
 * nothing when the title is empty, the option list is null or empty, the callback is null or no
 * activity was given, and reports the choice as an OptionPickerItem holding the three level
 * indices the picker returns.
 */
package com.uc56.ucexpress.presenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.logic.KeyStrValueStr;
import com.uc56.ucexpress.beans.other.OptionPickerItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ========================================
 * 描述：PickerView 通用弹出框 Presenter
 */
public class OptionsPickerPresenter {
    private CoreActivity coreActivity;
    public OptionsPickerPresenter(CoreActivity theCoreActivity) {
        this.coreActivity = theCoreActivity;
    }

    /**
     * 弹出下拉框
     * @param titleID
     * @param menuOptions
     * @param callBack
     */
    public void showPickerView(int titleID,ArrayList<KeyStrValueStr> menuOptions,ICallBackResultListener callBack){
        // Resolves the title from application resources; an invalid resource id throws here,
        // before any of the guards run.
        showPickerView(BMSApplication.sBMSApplication.getResources().getString(titleID),menuOptions,callBack);
    }

    /**
     * 弹出下拉框
     * @param title
     * @param menuOptions
     * @param callBack
     */
    public void showPickerView(String title,ArrayList<KeyStrValueStr> menuOptions,ICallBackResultListener callBack){
        if(TextUtils.isEmpty(title)){
            return;
        }

        if(menuOptions == null
                || menuOptions.size() == 0){
            return;
        }

        if(callBack == null){
            return;
        }

        // A final copy lets the anonymous select listener capture the callback.
        final ICallBackResultListener listener = callBack;
        if(coreActivity == null){
            return;
        }

        // Failures while building or showing the picker are printed and the dialog is skipped.
        try {
            OptionsPickerView pickerView = new OptionsPickerView.Builder (coreActivity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect (int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                    OptionPickerItem pickerItem = new OptionPickerItem(options1,option2,options3);
                    try {
                        // Exceptions from the listener are caught and printed so they don't escape
                        // the picker's select handler.
                        listener.onCallBack(pickerItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setTitleText(title)//标题
                    .setDividerColor(Color.GRAY)//设置分割线的颜色
                    .setTextColorCenter(Color.BLACK )//设置选中项的颜色
                    .setContentTextSize(20)
                    .build();


            pickerView.setPicker(menuOptions);//设置选项
            pickerView.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出下拉框
     * @param titleID
     * @param menuOptions
     * @param callBack
     */
    public void showPickerView(int titleID,List<String> menuOptions,ICallBackResultListener callBack){
        // Starts with the first option selected.
        showPickerView(BMSApplication.sBMSApplication.getResources().getString(titleID),menuOptions,0,callBack);
    }

    /**
     * 弹出下拉框
     * @param titleID
     * @param menuOptions
     * @param selectionIndex
     * @param callBack
     */
    public void showPickerView(int titleID,List<String> menuOptions,int selectionIndex,ICallBackResultListener callBack){
        showPickerView(BMSApplication.sBMSApplication.getResources().getString(titleID),menuOptions,selectionIndex,callBack);
    }

    /**
     * 弹出下拉框
     * @param title
     * @param menuOptions
     * @param selectionIndex
     * @param callBack
     */
    public void showPickerView(String title,List<String> menuOptions,int selectionIndex,ICallBackResultListener callBack){
        if(TextUtils.isEmpty(title)){
            return;
        }

        if(menuOptions == null
                || menuOptions.size() == 0){
            return;
        }

        if(callBack == null){
            return;
        }

        final ICallBackResultListener listener = callBack;
        if(coreActivity == null){
            return;
        }

        try {
            OptionsPickerView pickerView = new OptionsPickerView.Builder (coreActivity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect (int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                    OptionPickerItem pickerItem = new OptionPickerItem(options1,option2,options3);
                    try {
                        listener.onCallBack(pickerItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setTitleText(title)//标题
                    .setDividerColor(Color.GRAY)//设置分割线的颜色
                    .setTextColorCenter(Color.BLACK )//设置选中项的颜色
                    .setContentTextSize(20)
                    .build();

            pickerView.setPicker(menuOptions);//设置选项
            // selectionIndex is the initially highlighted row; this overload differs from the
            // KeyStrValueStr one only by this call.
            pickerView.setSelectOptions(selectionIndex);
            pickerView.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
