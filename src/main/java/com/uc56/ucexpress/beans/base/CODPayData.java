/*
 * Payment record for a waybill or other business key, filled through setters and read back through
 * getters. Helper checks turn the money string and the status and platform codes into decisions:
 * whether any amount is due, whether it was paid, and which label to show.
 */
package com.uc56.ucexpress.beans.base;

import android.text.TextUtils;

import com.uc56.ucexpress.R;

import java.io.Serializable;
import java.text.DecimalFormat;

public class CODPayData extends RespBase  implements Serializable {
    public final static int ALIPAY = 1;
    public final static int WECHAT_PAY = 2;
    public final static int PAY_N0= -1000;//-1000未设置支付平台



    private int bizType;//	是	业务类型
    private String bizKeyCode;//	是	运单号/服务网点号/打款单号
    private String money;//是	金额
    private int payStatus;//是	支付状态（1701：支付成功）
    private int payWay = 2;//非	支付方式
    private int payPlatform=PAY_N0;//非	支付平台（1支付宝，2微信，其他为现金）
    private String payTime;//	非	支付时间


    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBizKeyCode(String bizKeyCode) {
        this.bizKeyCode = bizKeyCode;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setPayPlatform(int payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    //------------getters---------------

    public int  getBizType() {
        return bizType;
    }

    public String getBizKeyCode() {
        return bizKeyCode;
    }

    public String getMoney() {
        return money;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getPayPlatform() {
        return payPlatform;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Maps payPlatform to a string resource id: 1 gives alipay, 2 gives wechat, and any other
     * value, including the PAY_N0 default, gives cash.
     */
    public int getPayPlatformShow(){
        switch (payPlatform){
            case 1:return R.string.alipay;
            case 2:return R.string.wechat;
            default:
                return R.string.cash;
        }
    }
    public int getPayStatus() {
        return payStatus;
    }

    public boolean isPayed() {
        return payStatus==1701;
    }

    /**
     * Rounds money to one decimal before testing it: "0.04" formats as "0.0" and gives false,
     * while "0.06" becomes "0.1" and gives true; null or unparsable money is caught and gives
     * false.
     */
    public boolean isRequestPay(){
        boolean isNeedPay = false;
        try {
            double money = Double.parseDouble(new DecimalFormat("##0.0").format(Float.parseFloat(this.getMoney())).toString());
            isNeedPay = money > 0;
        } catch (Exception e) {}

        return isNeedPay;
    }

    /**
     * Unlike isRequestPay there is no rounding, so "0.04" counts as positive here; null or empty
     * gives false, but non-numeric text throws NumberFormatException.
     */
    public boolean isCOD() {
        if (TextUtils.isEmpty(money)) {
            return false;
        }
      return   Double.parseDouble(money)>0;
    }

    public boolean isSignFlag() {
        return false;
    }
}
