/*
 * Carries the request for signing one delivered waybill: the courier code, the SignItem entries,
 * proof photos, the signer's name, mobile and ID number, and the signing counts. All fields are
 * public and set directly.
 */
package com.uc56.ucexpress.beans.dms;

import java.util.List;

/**
 * 派件签收对象
 */
public class AppSignPayment {
    /**
     * 收件员工号
     */
    public String dispatchEmpCode;

    public List<SignItem> delDisSoonEntityList;
    /**
     * 单号
     */
    public String waybillNo;

    /**
     * 凭证方式
     */
    public String paymentMethodType;

    /**
     * 凭证照片-身份证照片
     */
    public String receiptImages;

    /**
     * 凭证照片-上传照片
     */
    public String uploadImages;
    /**
     * 收货姓名
     */
    public String signerName;

    /**
     * 手机号
     */
    public String signerMobile;

    /**
     * 证件号
     */
    public String signerIdentity;

    /**
     * 自定义数据来源代码
     */
    public String sourceBigParentGroupCode;

    /**
     * 自定义目的地集团
     */
    public String destBigParentGroupCode;

    public String  signType;//是否返单对接1:一单一签，2：一单多签

    public boolean  imageFlag;//是否返单对接：true 是上传过照片，false：不是

    public String quantity; //应签数量

    public String normalQuantity; //正常数量

    /**
     * Starts as "0", so the abnormal count has a value even when it is never set; the other counts
     * start as null.
     */
    public String abnormalQuantity="0"; //异常数量

}
