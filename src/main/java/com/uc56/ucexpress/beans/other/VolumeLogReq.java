/*
 * Request body for logging waybill volume. It carries the waybill number, a piece count or weight,
 * a tracking action with its code, name, time and organization, and a list of per-child dimension
 * entries.
 */
package com.uc56.ucexpress.beans.other;

import java.util.List;

public class VolumeLogReq {
    //计件数量或实际重量
    public String cargoCounts;

    //运单跟踪动作代码(NV-取消操作)
    public String operationCode;

    //运单跟踪动作描述(NV-取消操作)
    public String operationName;

    //动作时间(NV-取消操作)
    public String operationTime;

    //运单跟踪机构(NV-取消操作)
    public String orgCode;

    //机构名(NV-取消操作)
    public String orgName;

    //子单材积列表
    public List<VolumeBean> volumeChildVoList;

    //运单号
    public String waybillNo;

    /**
     * Each VolumeBean holds its dimensions and cubic volume as strings, so callers must parse them
     * before doing any arithmetic.
     */
    public static class VolumeBean {
        //体积(立方米)
        public String calCubicMeters;

        //子单高
        public String calHigh;

        //子单长
        public String calLong;

        //材积号
        public String calNumber;

        //子单宽
        public String calWide;
    }
}
