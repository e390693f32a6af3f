/*
 * Gathers app-wide constants: string scan-type codes, scan result codes, environment and sign-type
 * flags, data-sync keys, verification-code kinds and event-bus ids. Implementing or referencing
 * the interface gives access to all of them. Apart from the two ids taken from TEventIdUtils,
 * every value is a compile-time constant, so code that uses one holds its own copy and must be
 * rebuilt when the value changes.
 */
package com.uc56.ucexpress.config;

import com.uc56.lib.event.TEventIdUtils;

/**
 * @description: 定义常量
 */

public interface Config {

    int NEW = 1;
    int OLD = 0;

    /**
     * Scan-type codes are strings compared as text, so the leading zero matters: "02" and "2" are
     * different codes.
     */
    String SCAN_TYPE_GET = "01";//揽件
    String SCAN_TYPE_SEND = "02";//发件
    String SCAN_TYPE_RECEIVE = "03";//收件
    String SCAN_TYPE_DELIVERY = "04";//派件

    String SC_BAG = "0-1000";
    int SC_SUCEESS = 1;
    int SC_FAILE = 0;//失败
    int SC_DATA_ERROR = 2;//数据错误
    int SC_TEMP = 3;//暂存成功


    String SCAN_TYPE_BAG_IN = "05";//打包
    String SCAN_TYPE_BAG_OUT = "06";//解包

    String SCAN_TYPE_MANY = "10";//批量操作
    String SCAN_TYPE_CONFIRM_RECEIVE = "11";//确认揽件
    String SCAN_TYPE_CONFIRM_SEND = "12";//确认发件
    String SCAN_TYPE_SEND_BACK_BILL = "13";//发回执单
    String SCAN_TYPE_RECEIVE_BACK_BILL = "14";//收回执单
    String SCAN_TYPE_SIGN = "15";//签收
    String SCAN_TYPE_FIELDMAN_SUBMIT = "16";//交班
    String SCAN_TYPE_CASHIER_SUBMIT = "17";//出纳交班
    String SCAN_TYPE_CAR_ARRIVE = "18";//到车
    String SCAN_TYPE_CAR_SET_OUT = "19";//发车
    String SCAN_TYPE_RETURN_GOODS = "20";//回退
    String SCAN_TYPE_CONFIRM_DELIVERY = "29";//确定派件
    String SCAN_TYPE_INBOUND = "30";//入库
    String SCAN_TYPE_CONFIRM_SIGNED = "31";//确认签收
    /**
     * These three codes are single digits without the leading zero that the two-digit codes use,
     * so "7" and "07" are different types.
     */
    String SCAN_TYPE_PUZZLE = "7";//拼件
    String SCAN_TYPE_STAY = "8";//滞留
    String SCAN_TYPE_TAKE = "9";//取出滞留件
    String SCAN_TYPE_PACK_GETTING = "32";//揽件打包
    String SCAN_TYPE_BILL_PUSH = "33";//推送预报运单
    String SCAN_TYPE_CLEAR_CLOSEING = "25";//清关
    String SCAN_TYPE_CLEAR_CLOSED = "26";//清关
    String SCAN_TYPE_SECURITY_CHECK = "27";//安检录单登记

    /**
     * Bill and sign edit codes use three digits, from 201 up, so they never equal any of the one-
     * and two-digit codes above.
     */
    String SCAN_TYPE_BILL_INPUT = "201";//运单录入
    String SCAN_TYPE_BILL_EDIT = "202";//运单编辑
    String SCAN_TYPE_BILL_DELETE = "203";//运单删除

    String SCAN_TYPE_NORMAL_SIGN_INPUT = "211";//普通签收
    String SCAN_TYPE_RETURN_SIGN_INPUT = "212";//回执签收
    String SCAN_TYPE_SIGN_EDIT = "213";//签收编辑
    String SCAN_TYPE_SIGN_DELETE = "214";//签收删除
    String SCAN_TYPE_CREATE_BILL = "999";//创建运单

    int VERSION = 61;
    int STATE = 2;//状态
    int OPRATE_TYPE = 21;//作业类型
    String SCANCATEGORY = "scanCategory";

    public int ST_DEBUG = 1;//测试环境
    public int ST_PRODUCT = 2;//生产环境

    public static final int SIGN_TYPE_NORMAL_SIGN = 1;//已送达已签收
    public static final int SIGN_TYPE_RETURN_SIGN = 2;//已送达返单已签收

    String DATA_SYNC_SYSTEM_CONFIG = "DATA_SYNC_SYSTEM_CONFIG";//同步系统设置
    String DATA_COL_AREA = "qCollectAreaByOrgCode";//查询揽件地址
    String DATA_PRO_RSON = "PROBLEM_REASON";//派件妥投原因问题件原因
    String DATA_TRAN_TYE = "TRANSPORT_TYPE";//查询运输方式
    String DATA_QEXTRAFEE = "DATA_QEXTRAFEE";//查询额外收费条件
    String DATA_QAREA = "qArea";//查询区域
    String DATA_QORG = "qOrg";//查询网点

    String DATA_FIND_BMS_CMS_PARTNER = "DATA_FIND_BMS_CMS_PARTNER";
    String ORDER_FAILURE_REMARK = "ORDER_FAILURE_REMARK";
    String BILL_PRODUCT_TYPE = "BILL_PRODUCT_TYPE";
    String WAREHOUSE_TYPE = "WAREHOUSE_TYPE";
    String GOODS_CATEGORY = "GOODS_CATEGORY";
    String INSURANCE_GOODS_TYPE = "INSURANCE_GOODS_TYPE";

    int PAGE_SIZE = 1000;
    String SIGN_FLAG = "sign_flag";

    int VERIFYCODE_REGISTER = 0;
    int VERIFYCODE_FORGETPASSWORD = 1;
    int VERIFYCODE_UNBINDING = 2;
    int VERIFYCODE_OTHER = 3;

    int EVBUS_REGISTER = 1;
    int EVBUS_AVATAR = 2;

    int EVBUS_PAY = 3;
    int EVBUS_STATE = 4;
    int EVBUS_PAY_STATUS = 5;
    int EVBUS_SCAN = 6;

    int EVBUS_AED = 7;
    int EVBUS_ELEREFRESH = 8;
    int EVBUS_MAIN_UPDATE_UI = 10;
    /**
     * Event ids overlap here: 9 is both EVBUS_PDA_SCAN and EVBUS_NEWREGISTERLOGINING, and 10 is
     * both EVBUS_MAIN_UPDATE_UI and EVBUS_PDA_SCAN_DATA, so a receiver comparing ids alone treats
     * each pair as one event.
     */
    int EVBUS_PDA_SCAN = 9;
    int EVBUS_PDA_SCAN_DATA = 10;
    int EVBUS_NEWREGISTERLOGINING = 9;
    /**
     * These two ids are assigned when the interface is initialized rather than at compile time, so
     * they cannot serve as case labels in a switch.
     */
    int EVEBUS_PDA_SCAN_REFRESH = TEventIdUtils.getNextEvent();
    int EVEBUS_DEVICE_BINDED = TEventIdUtils.getNextEvent();

    long DAO_INFO_KEY = 1;
    long DA_TYPE_PR = 1;
    long DA_TYPE_CITY = 2;
    long DA_TYPE_CO = 3;
}
