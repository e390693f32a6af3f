/*
 * Request body for a print event: the printed waybill numbers, optional type and time, data
 * source, scene, reprint child numbers and a print number.
 */
package com.uc56.ucexpress.beans.other;

import java.util.List;

public class PrintLogReq {
    public List<String> waybills;
    //选填，打印类型
    public String operPrintType;
    //选填，打印时间
    public String logPrintTime;
    //打印数据来源
    public String printDataSource;
    //打印场景
    public String printScene;
    //选填，互联单号和电子签单单号
    public List<ChildNoBean> reprintList;

    public String printNumber;
}
