package com.uc56.ucexpress.beans.basedata;

import java.io.Serializable;

public class DictBean implements Serializable {
    /**
     * dictCode	字典组编码
     *
     * dictValue	枚举名称
     *
     * dictKey	枚举值
     *
     * remark	枚举说明
     *
     * orderNo	序号
     *
     * creater	创建人
     *
     * createrTime	创建时间
     */
    public String dictCode;
    public String dictValue;
    public String remark;
    public String dictionaryCode;
    public String dictionaryValueId;
    //外部系统标识
    public String externalParam1;//运加快支付方式【01为现金支付，02为月结支付】
    public String externalParam2;//运加快退货处方单需求【01:退货处方单不可选，02:退货处方单默认，03:退货处方单必选】
    public String externalParam3;
    public String externalParam4;
    /**
     * dictKey and orderNo are ints and read 0 when unset.
     */
    public int dictKey;
    public int orderNo;
    public String creater;// 创建人
    public String createrTime;// 创建时间
    /**
     * 1 allows disabling, 0 does not; an unset value also reads 0.
     */
    public int canDisable;// 是否可禁用，1是 0否
    public String applyMemo;

    /**
     * Local selection flag, false by default; not one of the dictionary fields listed above.
     */
    public boolean check;//用于选择
}
