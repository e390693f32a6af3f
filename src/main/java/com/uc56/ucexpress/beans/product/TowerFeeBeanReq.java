package com.uc56.ucexpress.beans.product;

/**
 * Stair-climbing fee request. Numeric values such as num, weight and floorNum are Strings, so
 * callers format numbers themselves. goodsType is an array, so one request can carry several goods
 * codes.
 */
public class TowerFeeBeanReq {
    /**
     * 运单号
     */
    public String waybillNo;
    /**
     * 下单时间
     */
    public String waybillTime;
    /**
     * 产品类型
     */
    public String productType;
    /**
     * 件数
     */
    public String num;
    /**
     * 重量
     */
    public String weight;

    /**
     * 大票数量
     */
    public String bigNum;
    /**
     * 大票件数
     */
    public String bigNum2;

    /**
     * 楼梯层数
     */
    public String floorNum;

    /**
     * 客户编码
     */
    public String customerCode;

    /**
     * 始发部门编码
     */
    public String sourceDeptCode;

    /**
     * 目的网点编码
     */
    public String destDeptCode;

    /**
     * 产品编码
     */
    public String productCode;

    /**
     * 爬楼类型
     * 0-有电梯，1-无电梯
     */
    public String towerType;

    /**
     * 是否续重: 0-否(首重),1-是(续重),2-其它
     */
    public String abType;

    /**
     * 货品类型
     * 1-椅子凳子桌子等，2-床架，3-床垫，4-灯具
     */
    public String[] goodsType;

    /**
     * 床垫长度1.95米
     * 0-否，1-是
     */
    public String mattressLength;

    /**
     * 计费类型: 0-判重,1-计费
     */
    public String feeType;

    /**
     * 业务来源
     * 31-官网开单
     */
    public String bizSource;

    /**
     * 客户编码
     */
    public String custCode;

    /**
     * 公司编码
     * 不传
     */
    public String compCode;
}
