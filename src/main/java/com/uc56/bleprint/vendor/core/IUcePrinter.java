/*
 * Contract for printing a complete bill from bill data, JSON and print configuration onto a fixed
 * page layout, plus releasing resources afterwards. The constants define the page frame and the
 * regions used by that layout.
 */
package com.uc56.bleprint.vendor.core;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.lib.bean.PrintConfig;

import java.util.List;

public interface IUcePrinter {
    //XX
    int START_X = 2;
    // 线宽
    int LINE_WIDTH = 1;
    // 页面宽度
    int PAGE_WIDTH = 572;
    // 页面高度
    int PAGE_HEIGHT = 798;
    // YY
    int START_Y = START_X;
    /**
     * Mirrors the start margin: 572 - 2 = 570 and 798 - 2 = 796.
     */
    int END_X = 570;
    int END_Y  = 796;
    //黑区域横向起始位置
    int BLK_START_X = 410;
    //黑区域宽度
    int BLK_WIDTH = 390;
    //黑区域上部
    int BLK_TOP = 300;
    // 具体的打印内容的 padding
    int REC_PADDING_INNER = 25;
    // 左侧区域的 padding
    int REC_PADDING_LEFT = 70;
    // 打印备份文字区域的行数据 右侧起始
    int BACKUP_START = BLK_START_X - 20;
    // 打印备份文字区域的行数据Y坐标
    int BACKUP_START_Y = 470;
    // 打印备份文字区域的行左移间隔
    int BACKUP_LEFT_INTERVAL = REC_PADDING_INNER * 2;

    /**
     * 打印数据
     *
     */
    void print(Context context, BleDevice device, UceBillInfo billInfo, JSONObject b, List<PrintConfig> printConfigs, boolean isHave) throws Exception;
    /**
     * 释放资源等
     *
     */
    void  release();
}
