package com.uc56.ucexpress.beans.product;

import com.uc56.ucexpress.beans.waybill.PackerBean;

import java.util.List;

/**
 * One fee request; VipCT00FeeReq holds one per fee type. Counts and weights are Strings.
 * signReceiptType is an Integer, so leaving it unset sends null rather than 0.
 */
public class VipCT00Fee {
    /**
     * 单号
     */
    public String waybillNo;
    /**
     * 运单时间
     */
    public String waybillTime;
    /**
     * 产品类型
     */
    public String productTypeCode;
    /**
     *产品类型名称
     */
    public String productTypeName;
    /**
     * 产品编码
     */
    public String productCode;
    /**
     * 包装类型
     * 接商品支付成功后推CC01/CC02/CC03
     * 接单不区分
     */
    public String packingType;
    /**
     * 件数
     */
    public String number;
    /**
     * 重量
     */
    public String weight;

    /**
     * 目的网点编码
     */
    public String destDeptCode;
    /**
     * 件段
     */
    public String sectionVal;

    /**
     * 是否需要处方单
     * 1-是，0-否
     */
    public String returnPrescription;

    public String channelSourceCode;

    /**
     * 客户编码 （VIP客户启用GMT00；非VIP客户启用地区）
     */
    public String customerCode;


    /**
     * 始发网点编码
     * 提货部门编码
     */
    public String sourceDeptCode;


    /**
     * 计费接口类型
     * 1=取件费
     * 3=中转
     * 5=到件费
     * 7=到件仓储
     * 9=差额补款
     * 10=退货返还
     * 11=全程付
     * 13=迟到违约金
     */
    public String feeType;

    /**
     * 业务来源，枚举（app端：01，小程序商城：19，官网开单：31，手机自助开单：51,绵绵：08,签收单：47,上门商城：45,APP自助开单：01,保留：其他）
     *
     * 31-官网开单
     */
    public String bizSource;

    /**
     * 源分仓编码（非必传）
     *
     * 接商品支付成功后推
     */
    public String sourceCompCode;

    /**
     * 仓库编码
     * 根据收件人地址选择分仓
     * 传所选的分仓编码
     * 接单不用传
     */
    public String warehouseCode;

    /**
     * 特殊计费业务代码   ZL-立柜标准   JCS-进出省分拨    ZLMZGS-家电   JCZRL-进仓重泡比  CZYZL-出仓液重费
     */
    public String specialGoodsType;

    /**
     * 热敏打印控制 顺丰接单
     *  1-打 【 客户运单联】+【 站点托寄物联】+【 公司存根联】+【 站点存根联】
     *0-不打印
     */
    public Integer signReceiptType;

    /**
     * 资金分包费明细，商品支付成功检查分包费
     */
    public List<PackerBean> packingTypeDetails;


}
