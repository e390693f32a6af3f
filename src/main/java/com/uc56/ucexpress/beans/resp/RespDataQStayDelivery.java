/*
 * Holds one parcel waiting for delivery as read from a response, and exposes it through the
 * RespWaitSigIn getters so list code can handle it like other waiting items. The receiver's
 * location parts are stored separately and joined on demand: getAddress caches a join with no
 * separators in the inherited address field, while getReceiverPlaceAddress builds a spaced form on
 * every call. String flags from the data become booleans by comparison with "T" or "1". Getters
 * that have no backing field here return null, an empty string or 0.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.StringUtil;

import java.io.Serializable;

/**
 * 待派件包裹列表
 */
public class RespDataQStayDelivery extends RespWaitSigIn implements Serializable {
    /**
     * Resolved once, when the class loads, from the application's string resources, so
     * sBMSApplication must already be set when this class is first used; getCOST returns this same
     * value.
     */
    public static final String COST = BMSApplication.sBMSApplication.getStringContent(R.string.cod_pay);

    /**
     * Read by both getBillCode and getCode, so the two always agree.
     */
    protected String billCode;
    private String receiverProvince;
    private String receiverCity;
    private String receiverCounty;
    private String receiverAddress;
    private String receiverName;
    private String receiverPhone;
    private String orderCodFlag;
    private String cost;
    private String carriage;
    private String createTime;
    private String problemFlag;
    private String createBillFlag;
    private String receiverCompany;
    private Integer taoBaoFalg;
    private String isLimitTime;
    private String overLengthFlag;
    private String paymentFlag;



    private String rntInterceptJLFlag;
    private String rntInterceptJLType;
    public String getReceiverCompany() {
        return receiverCompany;
    }

    public void setReceiverCompany(String receiverCompany) {
        this.receiverCompany = receiverCompany;
    }

    public RespDataQStayDelivery(double latitude, double longitude) {
        super(latitude, longitude);
    }


    public RespDataQStayDelivery() {
    }

    @Override
    public String getBillCode() {
        return billCode;
    }

    @Override
    public String getCreateTime() {
        return this.createTime;
    }

    /**
     * Hands back the raw problemFlag string; isProblemFlag gives the boolean reading of it.
     */
    @Override
    public String getProderCodF() {
        return this.problemFlag;
    }

    @Override
    public String getCreateBillFlags() {
        return this.createBillFlag;

    }

    public String getProblemFlag() {
        return problemFlag;
    }

    public void setProblemFlag(String problemFlag) {
        this.problemFlag = problemFlag;
    }

    /**
     * The comparison ignores case, so "t" and "T" both count; null, empty or any other value gives
     * false.
     */
    public boolean isProblemFlag() {
        return !TextUtils.isEmpty(problemFlag) && problemFlag.equalsIgnoreCase("T");
    }

    public String getCreateBillFlag() {
        return createBillFlag;
    }

    public void setCreateBillFlag(String createBillFlag) {
        this.createBillFlag = createBillFlag;
    }

    @Override
    public String getReceiverName() {
        // Null becomes "" here, unlike getName, which returns the raw field and may return null.
        return receiverName==null?"":receiverName;
    }

    @Override
    public String getAddress() {
        // Reuses the inherited address once it is non-empty. Otherwise it joins province, city,
        // county and street with no separators, e.g. "A", "B", null, "C" gives "ABC", and stores
        // the result. If every part is empty it stores "", so the join is rebuilt on the next
        // call. After a non-empty result is cached, later setter changes to the parts do not show
        // here.
        if (!TextUtils.isEmpty(address)) return address;
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(receiverProvince))
            stringBuffer.append(receiverProvince);
        if (!TextUtils.isEmpty(receiverCity))
            stringBuffer.append(receiverCity);
        if (!TextUtils.isEmpty(receiverCounty))
            stringBuffer.append(receiverCounty);
        if (!TextUtils.isEmpty(receiverAddress))
            stringBuffer.append(receiverAddress);
        address = stringBuffer.toString();
        return address;
    }

    @Override
    public String getCode() {
        return billCode;
    }

    @Override
    public String getCost() {
        return cost;
    }

    public String getTotalCost() {
        return TStringUtils.toDouble(carriage)+TStringUtils.toDouble(cost)+"";
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getOrderCodFlag() {
        return orderCodFlag;
    }

    public void setOrderCodFlag(String orderCodFlag) {
        this.orderCodFlag = orderCodFlag;
    }

    @Override
    public String getReceiverPhone() {
        // Null becomes "", unlike getPhone, which returns the raw field.
        return receiverPhone==null?"":receiverPhone;
    }

    @Override
    public String getCity() {
        return this.receiverCity;
    }

    @Override
    public String getName() {
        return receiverName;
    }

    @Override
    public String getPhone() {
        return receiverPhone;
    }

    @Override
    public String getMoblie() {
        // This getter and the null-returning ones below have no backing field in this type, so
        // they return constants.
        return "";
    }

    @Override
    public String getOrderCode() {
        return null;
    }

    @Override
    public String getOrderStatus() {
        return null;
    }

    @Override
    public String getOrderStatusRemark() {
        return null;
    }

    @Override
    public String getAcceptStatusRemark() {
        return null;
    }

    @Override
    public String getGoodsName() {
        return null;
    }

    @Override
    public String getGoodsWeight() {
        return null;
    }

    @Override
    public String getProvince() {
        return null;
    }


    @Override
    public String getCounty() {
        return null;
    }

    @Override
    public int getType() {
        // Returns a string resource id as the type marker, not a numeric code from the data.
        return R.string.waiting_signed_piece;
    }

    public static String getCOST() {
        return COST;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getSendAddress() {
        return "";
    }

    @Override
    public String getPartId() {
        return "";
    }

    @Override
    public int getReceiverEncryptionFlag() {
        return 0;
    }

    @Override
    public String getReceiverMobile() {
        return "";
    }

    @Override
    public String getReceiverProvince() {
        // These four getters turn null into "", so joining them never produces the text "null".
        return receiverProvince==null?"":receiverProvince;
    }

    @Override
    public String getReceiverCity() {
        return receiverCity==null?"":receiverCity;
    }

    @Override
    public String getReceiverCounty() {
        return receiverCounty==null?"":receiverCounty;
    }

    @Override
    public String getReceiverAddress() {
        return receiverAddress==null?"":receiverAddress;
    }

    public String getReceiverPlaceAddress() {
        // Builds a new string on every call and caches nothing. Each non-empty part, read through
        // StringUtil.getValueEmpty, is followed by a space, so "A", "B" and street "C" give "A B C
        // " with a trailing space.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(receiverProvince))) {
            stringBuffer.append(StringUtil.getValueEmpty(receiverProvince));
            stringBuffer.append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(receiverCity))) {
            stringBuffer.append(StringUtil.getValueEmpty(receiverCity));
            stringBuffer.append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(receiverCounty))) {
            stringBuffer.append(StringUtil.getValueEmpty(receiverCounty));
            stringBuffer.append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(receiverAddress))) {
            stringBuffer.append(StringUtil.getValueEmpty(receiverAddress));
            stringBuffer.append(" ");
        }
        return stringBuffer.toString();
    }

    @Override
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverCounty(String receiverCounty) {
        this.receiverCounty = receiverCounty;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isLimitTime() {//是否限时派件件
        // Only "T", in either case, marks a time-limited item;
        // RespDataQStayDeliveryResultNew.getStayDelivery moves these items to the front.
        return !TextUtils.isEmpty(this.isLimitTime) && this.isLimitTime.equalsIgnoreCase("T");
    }

    public Boolean isOverLengthFlag() {
        // True only for the string "1". It returns a boxed Boolean, but the value is never null.
        return !TextUtils.isEmpty(overLengthFlag) && overLengthFlag.equalsIgnoreCase("1");
    }

    public void setOverLengthFlag(String overLengthFlag) {
        this.overLengthFlag = overLengthFlag;
    }

    public Boolean isHighInvoiceFlag() {
        // Compares against the inherited invoiceMoney. The bound is inclusive, so exactly 1500
        // counts as high.
        return invoiceMoney >= 1500;
    }

    public String getPaymentFlag() {
        return paymentFlag;
    }

    public void setPaymentFlag(String paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    public String getRntInterceptJLFlag() {
        return rntInterceptJLFlag;
    }

    public void setRntInterceptJLFlag(String rntInterceptJLFlag) {
        this.rntInterceptJLFlag = rntInterceptJLFlag;
    }

    public String getRntInterceptJLType() {
        return rntInterceptJLType;
    }

    public void setRntInterceptJLType(String rntInterceptJLType) {
        this.rntInterceptJLType = rntInterceptJLType;
    }
    public boolean isRntInterceptJL(){
        // TextUtils.equals makes an exact, null-safe match, so only "1" returns true.
        return !TextUtils.isEmpty(rntInterceptJLFlag) && TextUtils.equals(rntInterceptJLFlag,"1");
    }
}
