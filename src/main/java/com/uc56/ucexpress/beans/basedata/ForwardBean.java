package com.uc56.ucexpress.beans.basedata;

import java.io.Serializable;
import java.math.BigDecimal;

public class ForwardBean implements Serializable {
    public String forwardZoneName;
    public String forwardZoneCode;
    public BigDecimal forwardFee;
    public int isCollectCheck;
    public int enterpriseSwitch;// 是否开启第三方结算开关 1开启 0关闭
    public int outsideTheEnterprise;// 落地公司目的地为临运时 是否允许发件人自由选择结算方式，付款方式 (1允许自由选择 0不允许自由选择)
    /**
     * 1 means round forwardFee to an integer; 0, also the unset default, keeps decimals.
     */
    public int forwardFeeIntegerValue;// 是否取整的判断字段（1是取整 0是不取整）
}
