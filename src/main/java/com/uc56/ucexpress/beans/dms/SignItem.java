/*
 * Describes one waybill as it is shown and handled in the dispatch and signing lists: sender,
 * consignee and address, goods, weights, amounts, scan and sign states, and local flags. It
 * implements Serializable, so an instance can be serialized together with its nested dispatchSoon
 * item. The fields are public and filled directly. The few methods only read them: they turn flag
 * strings into booleans, pick a phone number, and split comma-separated image fields into plain
 * lists.
 */
package com.uc56.ucexpress.beans.dms;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignItem implements Serializable {
    /**
     * 运单编号
     */
    public String waybillNo;

    /**
     * 区域
     */
    public String sourceZoneCode;

    /**
     * 目的地
     */
    public String destZoneCode;
    public String senderName;
    public String senderAddress;
    public String province;
    public String city;
    public String county;


    public String consignName;
    public String consigneeName;
    public String consigneeCompName;
    public String consigneePhone;
    public String consigneeMobile;
    public String consigneeAddress;
    public String consigneeDetailAddress;
    /**
     * 收货人地址信息
     */
    public String consigneeAddressInfo;
    /**
     * 收货地址省份编码
     */
    public String provinceCode;
    /**
     * 收货地址城市编码
     */
    public String cityCode;
    /**
     * 收货地址区县编码
     */
    public String countyCode;
    /**
     * 收货地址省份名字
     */
    public String sendProvinceName;
    /**
     * 收货地址城市名字
     */
    public String sendCityName;
    /**
     * 收货地址区县名字
     */
    public String sendCountyName;

    /**
     * 名称
     */
    public String goodsName;


    //单号本
    public String deptCode;
    //业务类型
    public int businessType;
    //计费重量
    public String volume;
    //实际重量
    public String realWeight;
    //应收金额
    public BigDecimal yingshouheji;
    //精品类型 0 normal ; 1 new version ; 2 promotionType
    public int jingPinType;//正常 与 精品的区分
    public int recordVersion;//1-安得逻辑 其他-运盟逻辑
    public int promotionType;//1-广告单 其他-非广告单

    //是否为大件 1：是 2：否
    public String isBigGoods;

    /**
     * 件数
     */
    public int quantity;

    /**
     * 是否是返单 1：是 其他：否
     */
    public String isSingBack;

    /**
     * 签收类型
     */
    public String type;

    public String signBackType;

    /**
     * 应代收总金额
     */
    public BigDecimal collection;

    public int signType;
    public String signerName;
    public int signExpressType;

    //本地数据
    //标记客户编码  -1表示其他类型
    public int inbounTag;
    //标记揽件场景  0表示上传揽件数据
    public int scanType;
    public String createrTime;

    public boolean risk_status ;
    public int risk_time = 0;


    public String waybillRemark;
    public int gatherState;
    //签收时间
    public String receiveSignTime;
    public int dispatchStatus;
    //标记创单类型
    public String bizModel;
    public BigDecimal totalFreight;
    /**
     * 代收货款总金额
     */
    public BigDecimal daofuheji;
    /**
     *  到付金额
     */
    public BigDecimal onlyDaofuAmount;
    /**
     *  货物代收费
     */
    public BigDecimal goodsChargeFee;
    /**
     *  保价费
     */
    public BigDecimal insuranceFee;
    /**
     *  包装、仓储费
     */
    public BigDecimal storeFee;
    /**
     *  应转寄件人金额字段
     */
    public BigDecimal toPay;
    /**
     * 创单方式编号
     */
    public int waybillType;
    /**
     * 揽件公司编号
     */
    public String compCode;
    /**
     * 客户编码
     */
    public String customerCode;
    /**
     * 揽件扫描状态
     */
    public String dsPayScanStatus;
    /**
     * 配送扫描状态
     */
    public String dfPayScanStatus;
    /**
     * 签收扫描时间
     */
    public String scanTime;
    //网点
    public String intentWeb;

    public int isConcat = 0;//是否是已分配运单：1：是  0：否

    public int waybillStatus;


    //分拣扫描标识
    public String column2;
    public String column44;
    //入仓扫描签名图片url
    public String signGoodsImage;
    //入仓扫描功能签名用图片
    public String receiptImg;

    //揽件人工号
    public String dispatchEmpCode;
    public String deliveryTypes;


    /**
     * Another SignItem nested inside this one. Because it is the same Serializable type, it is
     * serialized along with the outer item. It stays null unless it is set.
     */
    public SignItem dispatchSoon;
    //快件产品类型：例：陆运件、空运件 productType productTypeFlag 区分 陆运件：0 空运件：1
    public String productType;
    public String productTypeName;
    public int productTypeFlag;
    //结算方式
    public int paymentTypeCode;
    public String paymentTypeCodeName;
    public String dispatchDeptCode; //收件部门编码【运单中】
    public String sendPhone;
    public String sendMobile;
    public String consigneeAddressName;
    public String risk_money;
    public String soonId;
    public String problemTag;

    public String relationWaybillNo;//关联单号
    //取件类型 1:派件，2:自提
    public int pickDispatchType;
    //交易类型 1:COD/POD, 2: 代发, 27:代取/自提
    public int settlementTypeCode;
    public int serviceTypeCode;
    //标记收派平台数据来源
    public String dataSourceType;
    //标记取件创单方式:0:pda创单,1:app自动创单,2:app手动创单
    public int bizSource;
    public String recipientVirtualNumber   ;//收货人-隐私平台虚拟号码

    //结算方式
    public int settleMode;

    //标记 添加非揽件单
    public int bizTypeCode;

    public String imageUpload;



    /**
     * Returns true only when isSingBack is exactly "1" or "true". Null, "0", "TRUE" and any other
     * text give false, because equals is case-sensitive. Equals is called on the literal, so a
     * null isSingBack gives false without an exception.
     */
    public boolean getSignback() {
        if ("1".equals(isSingBack) || "true".equals(isSingBack)) return true;
        return false;
    }

    /**
     * Returns consigneePhone when it is not null, even if it is an empty string. Only a null phone
     * falls back to consigneeMobile, and the result is null when both are null.
     */
    public String getConsigneePhone() {
        if (consigneePhone != null) return consigneePhone;
        return consigneeMobile;
    }


    /**
     * True only when problemTag is exactly "1". Null is checked first because equals is called on
     * problemTag itself.
     */
    public boolean isProblem() {
        if (problemTag == null) return false;
        return problemTag.equals("1");
    }

    /**
     * Builds a new list on each call from three comma-separated fields, in a fixed order:
     * imageUpload, then column2, then signGoodsImage. Fields that are null or empty are skipped.
     * For example, imageUpload "a.jpg,b.jpg" with signGoodsImage "c.jpg" gives [a.jpg, b.jpg,
     * c.jpg]. Duplicates are kept and entries are not trimmed.
     */
    public List<String> getImages() {
        List<String> signGoodsImages = new ArrayList<>();

        //拍照签收图片
        if (!TextUtils.isEmpty(imageUpload)) {
            // String.split drops trailing empty strings, so "a,b," yields two entries. A leading
            // comma is different: ",a" yields an empty first entry followed by "a".
            signGoodsImages.addAll(Arrays.asList(imageUpload.split(",")));
        }
        //扫描入仓图片
        if (!TextUtils.isEmpty(column2)) {
            signGoodsImages.addAll(Arrays.asList(column2.split(",")));
        }
        //签收图片
        if (!TextUtils.isEmpty(signGoodsImage)) {
            signGoodsImages.addAll(Arrays.asList(signGoodsImage.split(",")));
        }

        return signGoodsImages;
    }

    /**
     * Uses the same splitting as getImages, but only over receiptImg. Returns an empty list, never
     * null, when receiptImg is null or empty.
     */
    public List<String> getReceiptImages(){
        List<String> signGoodsImages = new ArrayList<>();
        //签收收据
        if (!TextUtils.isEmpty(receiptImg)) {
            signGoodsImages.addAll(Arrays.asList(receiptImg.split(",")));
        }
        return signGoodsImages;
    }

    /**
     * 初步验证是否是自提件
     */
    public boolean isSelfSign() {
        // Counts pickDispatchType values 2 and 4 as self pickup. The value 1 and every other value
        // give false.
        return pickDispatchType == 2|| pickDispatchType==4;
    }


    //inventoryStatus标记库存状态	1:在库 2:离库,默认1
    public Integer inventoryStatus;
    //有库存标记的快递员id的运单需要上传库存标记
    public Integer storeQuantity;
}
