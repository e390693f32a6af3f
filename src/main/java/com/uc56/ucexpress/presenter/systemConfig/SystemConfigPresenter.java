/*
 * Turns the raw parameter strings from the inherited getValue into typed settings: a count, on/off
 * switches, a bill-code match and photo limits. Switches come in two kinds: some are on unless the
 * value is empty or "0", others are on only when the value is exactly "1". Photo size, width and
 * height share one multiple per photo kind, derived from a configured kilobyte figure.
 */
package com.uc56.ucexpress.presenter.systemConfig;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;

public class SystemConfigPresenter extends BaseConfigPresenter {

    /**
     * 获取子单最大数目
     * @return
     */
    public int getChildBillMaxCount()
    {
        int count=TStringUtils.toInt( getValue("CHILD_BILLCODE_NUM"));
        // A parsed count of 0 falls back to 300.
        if(count==0)
        {
            return  300;
        }
        return  count;
    }

    /**
     * 判断是否为重汽运单
     * @param billCode
     * @return
     */
    public boolean isCnpcBill(String billCode)
    {
        String cqFlag= getValue("CQ_CNPC_FLAG");
        if(TextUtils.isEmpty(cqFlag)||TextUtils.isEmpty(billCode))
        {
            return false;
        }else{
            // Whole-string comparison: the bill code must equal the configured value exactly.
            return  TextUtils.equals(billCode,cqFlag);
        }

    }

    /**
     * 如果值不为空且不为0则开启
     * 通过此种方式开启钱包
     * @return
     */
    public boolean isWalletbyPrs()
    {
        String prsWallet= getValue("PRS_WALLET_SWITCH");
        // Any value other than empty or "0" turns this on, so "2" also counts.
        return !(TextUtils.isEmpty(prsWallet)||TextUtils.equals(prsWallet,"0"));
    }
    /**
     * 是否开启发送短信
     * @return
     */
    public boolean isSendMessage()
    {
        String key= getValue("APP_SEND_SMS_SWITCH");
        return !(TextUtils.isEmpty(key)||TextUtils.equals(key,"0"));
    }

    public boolean isSeasonalProduct(){
        String key= getValue("UBI_OMS_SEASONAL_PRODUCT");
        // Unlike the wallet and SMS switches, only the exact value "1" turns this on.
        return !(TextUtils.isEmpty(key)) && TextUtils.equals(key, "1");
    }

    public boolean isModifyBillSwitch(){
        String key= getValue("BILL_EDIT_PAGE_SWITCH");
        return !(TextUtils.isEmpty(key)) && TextUtils.equals(key, "1");
    }

    /***
     * 是否开启一米事件上传功能
     * @return
     */
    public boolean isOPenYIMISocket(){
        String isOpen= getValue("SOCKET_PUSH_SWITCH");
        return !(TextUtils.isEmpty(isOpen)) && TextUtils.equals(isOpen, "1");
    }



    /**
     * 获取签收倍数  配置大小(KB)*1024/51200
     * @return
     */
    private float getSignPhotoMultiple()
    {
        // Example: SIGN_PIC_SIZE "100" gives 100*1024/51200 = 2.0, so size 102400, width 960 and
        // height 1600.
        float value= TStringUtils.toLong(getValue("SIGN_PIC_SIZE"))*1024/ 51200.0F;
        // A zero or negative result falls back to 1, which gives 51200, 480 and 800.
        if(value<=0)
        {
            value=1;
        }
        return value;
    }

    /**
     * 获取签收单倍数  配置大小(KB)*1024/51200
     * @return
     */
    private float getSignReceiptPhotoMultiple()
    {
        float value= TStringUtils.toLong(getValue("SIGN_BACK_PIC_SIZE"))*1024/ 51200.0F;
        if(value<=0)
        {
            value=1;
        }
        return value;
    }

    /**
     * 获取签收单图片大小   51200*倍数
     * @return
     */
    public long getSignReceiptPhotoSize()
    {
        // The cast truncates: a multiple of 1.5 gives 76800 here, with width 720 and height 1200.
        return (long) (getSignReceiptPhotoMultiple()* 51200.0F);
    }
    /**
     * 获取签收单图片宽度 480*倍数
     * @return
     */
    public long getSignReceiptPhotoWidth()
    {
        return (long) (getSignReceiptPhotoMultiple()*480);
    }
    /**
     * 获取签收单图片高度 800*倍数
     * @return
     */
    public long getSignReceiptPhotoHeight()
    {
        return (long) (getSignReceiptPhotoMultiple()*800);
    }

    /**
     * 获取签收图片大小   51200*倍数
     * @return
     */
    public long getSignPhotoSize()
    {
        return (long) (getSignPhotoMultiple()* 51200.0F);
    }
    /**
     * 获取签收图片宽度 480*倍数
     * @return
     */
    public long getSignPhotoWidth()
    {
        return (long) (getSignPhotoMultiple()*480);
    }
    /**
     * 获取签收图片高度 800*倍数
     * @return
     */
    public long getSignPhotoHeight()
    {
        return (long) (getSignPhotoMultiple()*800);
    }

}
