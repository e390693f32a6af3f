/*
 * Adds integer task-type codes for PDA scan pages, plus two page-state values, on top of
 * everything in Config.
 */
package com.uc56.ucexpress.config;

public interface PdaConfig extends Config{
    /**
     * These task types are ints and differ from Config's string scan codes, e.g. send is 2 here
     * but "02" there.
     */
    public int PDA_SCAN_TASK_TYPE_REC = 1;//揽件
    public int PDA_SCAN_TASK_TYPE_SEND = 2;//发件
    public int PDA_SCAN_TASK_TYPE_TO_PIECES = 3;//到件
    public int PDA_SCAN_TASK_TYPE_DELIVERY = 4;//派件
    public int PDA_SCAN_TASK_TYPE_BAGGING = 5;//打包
    public int PDA_SCAN_TASK_TYPE_UNKNIT_BAG = 6;//解包
    public int PDA_SCAN_TASK_TYPE_STAY = 8;//滞留
    public int PDA_SCAN_TASK_TYPE_ENTER = 45;//入库
    public int PDA_SCAN_TASK_TYPE_REC_NEW = 100;//上门揽件新入驻移动版
    public int PDA_SCAN_TASK_TYPE_COLLAR_PIECE = 39;//领件
    public int PDA_SCAN_TASK_TYPE_COLLAR_PIECE_ONEKEYARRIVAL = 40;//领件一键到达

    public int PDA_SCAN_TASK_TYPE_RECEIPT_SEND = 13;//发运单回执1_pda
    public int PDA_SCAN_TASK_TYPE_RECEIPT_REACH = 14;//到达运单回执1_回执到达_pda

    /**
     * 页面状态
     */
    public int PDA_SCAN_TASK_UI_STATUS = 0;//上传扫描页状态
    /**
     * Together with PDA_SCAN_TASK_UI_STATUS this gives a two-state page flag, 0 or 1.
     */
    public int PDA_SCAN_TASK_UI_STATUS_UPLOAD = 1;//进入代收任务页状态



}
