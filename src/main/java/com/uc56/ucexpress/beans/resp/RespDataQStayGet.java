/*
 * Holds one pending pick-up order as a serialisable bean built on RespWaitSigIn. It stores order,
 * sender, receiver and flag strings, and maps the superclass's generic getters onto them: getName,
 * getPhone and getCity read sender fields, and getCode reads orderCode. Most of its logic turns
 * string flags into booleans by comparing them with fixed values such as "T", "1" or "2", and a
 * null or empty flag gives false in each of these checks. Three methods build address text from
 * the province, city, county and street parts, and getAddress caches its result in the inherited
 * address field. The child bill list comes from childBillCodes when that is set, and from string
 * otherwise.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收件（待揽件订单）
 *
 */
public class RespDataQStayGet extends RespWaitSigIn implements Serializable {

    /**
     * Primitive int, so it reads 0 rather than null when the response omits it, unlike the Integer
     * flags below.
     */
    private int receiverEncryptionFlag;  //U单据标识
    /**
     * This field and sendMessageFlag are boxed Integers, so they stay null when absent, and
     * unboxing them without a check would throw NullPointerException.
     */
    private Integer taoBaoFalg; //是否为淘宝订单
    private Integer sendMessageFlag; //是否为发件短信提醒1提醒 0不提醒
    private String interceptType;// 是否为到达件
    private String billCode;/*运单号*/

    private String senderName;
    private String senderPhone;
    private String senderMobile;
    private String senderCompany; /*发件公司*/
    private String receiverCompany;/*收件公司*/
    private String ucpFlag;//是否为U件入口
    private String bigPartnerFlag;//是否为C端
    private String pddIconFlag; //是否可以拼多多揽件
    private String appointmentTime; //预约揽件时间
    private String createTime;//订单创建时间
    private String goodsName;/*货物名称*/
    private String goodsWeight;/*货物重量*/
    private String orderId;
    private String receiverProvince;/*收件人省*/
    private String receiverCity;/*收件人市*/
    private String receiverCounty;/*收件人县*/
    private String receiverAddress;/*收件人地址*/
    private String receiverName;/*收件人名字*/
    private String receiverPhone;/*收件人固话*/
    private String receiverMobile;/*收件人手机*/
    private String orderStatus;/*订单状态码*/
    private String orderStatusRemark;/*订单状态备注信息*/
    private String cost;/*运费价格*/
    private String acceptStatusRemark;/*状态备注*/

    private String payType;  //支付方式 1-寄付  2-到付  3-第三方月结

    private String itemsValue; //保价金额

    /**
     * Starts as "" so getReturnBill returns an empty string rather than null until a setter
     * replaces it; pickupNo below starts the same way.
     */
    private String returnBill = ""; //返单号

    private String pickupNo = ""; // 揽件时间段Code

    private String supplyChainFlag; //区分供应链单据

    @Override
    public int getReceiverEncryptionFlag() {
        return receiverEncryptionFlag;
    }

    public void setReceiverEncryptionFlag(int receiverEncryptionFlag) {
        this.receiverEncryptionFlag = receiverEncryptionFlag;
    }

    public Integer getTaoBaoFalg() {
        return taoBaoFalg;
    }

    public void setTaoBaoFalg(Integer taoBaoFalg) {
        this.taoBaoFalg = taoBaoFalg;
    }

    public Integer getSendMessageFlag() {
        return sendMessageFlag;
    }

    public void setSendMessageFlag(Integer sendMessageFlag) {
        this.sendMessageFlag = sendMessageFlag;
    }

    public String getCarriageWKDFlag() {
        return carriageWKDFlag;
    }

    public void setCarriageWKDFlag(String carriageWKDFlag) {
        this.carriageWKDFlag = carriageWKDFlag;
    }

    public String getInterceptType() {
        return interceptType;
    }

    public void setInterceptType(String interceptType) {
        this.interceptType = interceptType;
    }

    /**
     * The coordinate is held as a string in the inherited latitude field and is parsed by
     * StringUtil.StringToDouble on every call; getLongitude does the same with longitude.
     */
    @Override
    public double getLatitude() {
        return StringUtil.StringToDouble(latitude);
    }

    @Override
    public double getLongitude() {
        return StringUtil.StringToDouble(longitude);
    }


    /**
     * Nothing in this class computes this value; it holds whatever setMapDistamce last stored, and
     * 0 before that.
     */
    private float mapDistamce;//根据定位tool，算出距离我坐标距离
    public float getMapDistamce() {
        return mapDistamce;
    }

    public void setMapDistamce(float mapDistamce) {
        this.mapDistamce = mapDistamce;
    }
    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    @Override
    public String getCreateTime() {
        return  createTime;
    }

    @Override
    public String getOrderStatus() {
        return orderStatus;
    }
    @Override
    public String getGoodsName() {
        return goodsName;
    }

    @Override
    public String getGoodsWeight() {
        return goodsWeight;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public String getReceiverProvince() {
        return receiverProvince;
    }

    @Override
    public String getReceiverCity() {
        return receiverCity;
    }

    @Override
    public String getReceiverCounty() {
        return receiverCounty;
    }

    @Override
    public String getReceiverAddress() {
        return receiverAddress;
    }
    /**
     * Passes the receiver's province, city, county and street through StringUtil.getValueEmpty and
     * skips any part whose result is empty. Each part that is kept is followed by one space, so
     * the text ends in a space whenever any part is present and is "" when none is, unlike
     * getAddress, which uses no separator.
     */
    public String getReceiverPlaceAddress(){
        StringBuffer destionationAddress = new StringBuffer();
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(receiverProvince))) {
            destionationAddress.append(StringUtil.getValueEmpty(receiverProvince)).append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(receiverCity))) {
            destionationAddress.append(StringUtil.getValueEmpty(receiverCity)).append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(receiverCounty))) {
            destionationAddress.append(StringUtil.getValueEmpty(receiverCounty)).append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(receiverAddress))) {
            destionationAddress.append(StringUtil.getValueEmpty(receiverAddress)).append(" ");
        }
        return destionationAddress.toString();

    }

    @Override
    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public String getReceiverPhone() {
        return receiverPhone;
    }

    @Override
    public String getBillCode() {
        return billCode;
    }

    @Override
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * Always returns null for this order type, as getProderCodF below does, so callers must handle
     * null.
     */
    @Override
    public String getCreateBillFlags() {
        return null;
    }

    @Override
    public String getProderCodF() {
        return null;
    }

    /**
     * Returns only the street part, the same value as getSenderAddress; getSenderPlaceAddress and
     * getAddress build the full address text.
     */
    @Override
    public String getSendAddress() {
        return senderAddress;
    }
    /**
     * Applies the same rules as getReceiverPlaceAddress to the inherited sender province, city,
     * county and address fields.
     */
    public String getSenderPlaceAddress(){
        StringBuffer sendAdress = new StringBuffer();
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(senderProvince))) {
            sendAdress.append(StringUtil.getValueEmpty(senderProvince)).append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(senderCity))) {
            sendAdress.append(StringUtil.getValueEmpty(senderCity)).append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(senderCounty))) {
            sendAdress.append(StringUtil.getValueEmpty(senderCounty)).append(" ");
        }
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(senderAddress))) {
            sendAdress.append(StringUtil.getValueEmpty(senderAddress)).append(" ");
        }
        return sendAdress.toString();

    }

    /**
     * Returns the inherited address field if it is non-empty. Otherwise it concatenates the
     * non-empty sender province, city, county and street with no separator, so "P", "C", null and
     * "S" give "PCS", then stores that result in address and returns it. Once a non-empty value is
     * cached, later changes to the sender fields do not change the result until setAddress
     * replaces it. When every part is empty, the stored "" is rebuilt on the next call.
     */
    @Override
    public String getAddress() {
        if(!TextUtils.isEmpty(address)){
            return address;
        }
        StringBuffer destionationAddress = new StringBuffer();
        if(!TextUtils.isEmpty(senderProvince)){
            destionationAddress.append(senderProvince);
        }
        if(!TextUtils.isEmpty(senderCity)){
            destionationAddress.append(senderCity);
        }
        if(!TextUtils.isEmpty(senderCounty)){
            destionationAddress.append(senderCounty);
        }
        if(!TextUtils.isEmpty(senderAddress)){
            destionationAddress.append(senderAddress);
        }
        address = destionationAddress.toString();
        return address;
    }
    /**
     * Replaces the value cached by getAddress; storing null or "" makes the next getAddress call
     * rebuild the text from the sender fields.
     */
    @Override
    public void setAddress(String address){
        this.address = address;
    }

    /**
     * Returns the same inherited orderCode as getOrderCode, not orderId.
     */
    @Override
    public String getCode() {
        return orderCode;
    }

    @Override
    public String getCost() {
        return cost;
    }

    /**
     * In this class getCity, getName, getProvince, getCounty, getPhone and getMoblie all read the
     * sender's fields, never the receiver's.
     */
    @Override
    public String getCity() {
        return senderCity;
    }

    @Override
    public String getAcceptStatusRemark() {
        return acceptStatusRemark;
    }
    @Override
    public String getOrderStatusRemark() {
        return orderStatusRemark;
    }

    @Override
    public String getDistanceShow() {
        return distanceShow;
    }


    @Override
    public int getTypeDistance() {
        return typeDistance;
    }

    @Override
    public void setTypeDistance(int typeDistance) {
        this.typeDistance = typeDistance;
    }


    @Override
    public String getName() {
        return senderName;
    }

    @Override
    public String getProvince() {
        return senderProvince;
    }

    @Override
    public String getCounty() {
        return senderCounty;
    }

    @Override
    public String getPhone() {
        return senderPhone;
    }

    @Override
    public String getMoblie() {
        return senderMobile;
    }

    @Override
    public String getPartId() {
        return partnerId;
    }

    @Override
    public String getReceiverMobile() {
        return receiverMobile;
    }

    @Override
    public String getSenderProvince() {
        return senderProvince;
    }

    @Override
    public String getSenderCity() {
        return senderCity;
    }

    @Override
    public String getSenderCounty() {
        return senderCounty;
    }



    /**
     * Raw ArrayList with no element type. When it is non-null it takes priority over string in
     * getString, even if it is empty.
     */
    private ArrayList childBillCodes = null;//子单号解析为ArrayList

    public ArrayList getChildBillCodes() {
        return childBillCodes;
    }

    public void setChildBillCodes(ArrayList childBillCodes) {
        this.childBillCodes = childBillCodes;
    }

    /**
     * Fallback child bill list, which getString returns only while childBillCodes is null.
     */
    protected  ArrayList string;

    /**
     * Prefers childBillCodes whenever it is non-null, including when it is an empty list, so an
     * empty childBillCodes hides any content in string.
     */
    public ArrayList getString() {
        if(childBillCodes!=null){
            return childBillCodes;
        }
        return string;
    }

    public void setString(ArrayList string) {
        this.string = string;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }




    public String getItemsValue() {
        return itemsValue;
    }

    public void setItemsValue(String itemsValue) {
        this.itemsValue = itemsValue;
    }


    public String getSenderCompany() {
        return senderCompany;
    }

    public void setSenderCompany(String senderCompany) {
        this.senderCompany = senderCompany;
    }

    public String getReceiverCompany() {
        return receiverCompany;
    }

    public void setReceiverCompany(String receiverCompany) {
        this.receiverCompany = receiverCompany;
    }



    public String getUcpFlag() {
        return ucpFlag;
    }

    public void setUcpFlag(String ucpFlag) {
        this.ucpFlag = ucpFlag;
    }

    public String getBigPartnerFlag() {
        return bigPartnerFlag;
    }

    public void setBigPartnerFlag(String bigPartnerFlag) {
        this.bigPartnerFlag = bigPartnerFlag;
    }

    public String getPddIconFlag() {
        return pddIconFlag;
    }

    public void setPddIconFlag(String pddIconFlag) {
        this.pddIconFlag = pddIconFlag;
    }


    /**
     * 判断是否是商家单据
     * @return
     */
    public boolean isMerchant(){
        // Null-safe because the literal is the receiver of equalsIgnoreCase; lowercase "t" also
        // counts.
        if("T".equalsIgnoreCase(ucpFlag)){
            return true;
        }
        return false;
    }

    /**
     * 是否是录单员录入的回签单
     * @return
     */
    public boolean isSignBack(){
        // Reads the inherited backBillCodeFlag: "1" marks this case and "2" marks the case
        // isWebSignBack checks. The two can never both be true, and any other value makes both
        // false.
        if(!TextUtils.isEmpty(backBillCodeFlag)&&"1".equalsIgnoreCase(backBillCodeFlag)){
            return true;
        }
        return false;
    }

    /**
     * 是否是系统录单的回签单
     * @return
     */
    public boolean isWebSignBack(){
        if(!TextUtils.isEmpty(backBillCodeFlag)&&"2".equalsIgnoreCase(backBillCodeFlag)){
            return true;
        }
        return false;
    }

    /**
     * 是否是拼多多揽件
     * @return
     */
    public boolean showPdd(){
        // True only when pddIconFlag is "T" in either letter case; null or empty gives false.
        if(!TextUtils.isEmpty(pddIconFlag)&&"T".equalsIgnoreCase(pddIconFlag)){
            return true;
        }
        return false;
    }
    /**
     * Returns an Android string resource id as this order's type marker, so the value is an
     * R.string constant rather than a code taken from the response.
     */
    @Override
    public int getType() {
        return R.string.waiting_get_piece;
    }



    @Override
    public void setSenderProvince(String senderProvince) {
        this.senderProvince = senderProvince;
    }

    @Override
    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public void setAcceptStatusRemark(String acceptStatusRemark) {
        this.acceptStatusRemark = acceptStatusRemark;
    }

    public void setOrderStatusRemark(String orderStatusRemark) {
        this.orderStatusRemark = orderStatusRemark;
    }

    @Override
    public void setSenderCounty(String senderCounty) {
        this.senderCounty = senderCounty;
    }

    @Override
    public String getSenderAddress(){
        return senderAddress;
    }

    @Override
    public void setSenderAddress(String senderAddress){
        this.senderAddress = senderAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }

    public String getReturnBill() {
        return returnBill;
    }

    public void setReturnBill(String returnBill) {
        this.returnBill = returnBill;
    }

    public String getPickupNo() {
        return pickupNo;
    }

    public void setPickupNo(String pickupNo) {
        this.pickupNo = pickupNo;
    }

    public String getCarriagePDDFlag() {
        return carriagePDDFlag;
    }

    public void setCarriagePDDFlag(String carriagePDDFlag) {
        this.carriagePDDFlag = carriagePDDFlag;
    }

    /**
     * Checks conditions in order. Orders that the inherited isOmsOrder rejects are always refused.
     * Otherwise any non-empty appointmentTime allows the change whatever the flag says. Only when
     * there is no appointment time does the inherited editReplyTakeTimeFlag decide, and it must
     * equal "1" exactly. For example, an OMS order with no appointment time gives true with flag
     * "1" and false with flag "0".
     */
    public boolean isModifyAppointmentTime(){
        if(!isOmsOrder()){ //如果不是oms单据不能改预约揽件
            return false;
        }

        if(!TextUtils.isEmpty(appointmentTime)){
            return true;
        }

        if(TextUtils.isEmpty(editReplyTakeTimeFlag)){
            return false;
        }

        if(editReplyTakeTimeFlag.equals("1")){
            return true;
        }

        return false;
    }

    /**
     * Both carriage flags start as "", so isGetPriceByPDD and isGetPriceByWKD return false until
     * they are set to "T" in either letter case.
     */
    private String carriagePDDFlag ="";
    private String carriageWKDFlag = "";
    public boolean isGetPriceByPDD(){
        if(TextUtils.isEmpty(carriagePDDFlag) || !carriagePDDFlag.equalsIgnoreCase("T")){
            return false;
        } else {
            return true;
        }
    }
    public boolean isGetPriceByWKD(){
        if(TextUtils.isEmpty(carriageWKDFlag) || !carriageWKDFlag.equalsIgnoreCase("T")){
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否是到达件
     * @return
     */
    public boolean getReach(){
        // True only when interceptType equals "1"; null, empty or any other value gives false.
        if(!TextUtils.isEmpty(interceptType)&&"1".equalsIgnoreCase(interceptType)){
            return true;
        }
        return false;
    }

    /**
     * Requires the inherited quantity from getQty() to be non-empty and to convert through
     * TStringUtils.toInt to more than 1, and requires getString() to return a non-null, non-empty
     * list. For example, quantity "3" with two codes in childBillCodes gives true. Quantity "1"
     * gives false, and so does an empty childBillCodes that hides a filled string list.
     */
    public boolean isGetFullChildBill(){
        if(TextUtils.isEmpty(getQty())){
            return false;
        }
        if(TStringUtils.toInt(getQty())>1&&getString()!=null&&!getString().isEmpty()){
            return true;
        }
        return false;
    }

    public String getSupplyChainFlag() {
        return supplyChainFlag;
    }

    public void setSupplyChainFlag(String supplyChainFlag) {
        this.supplyChainFlag = supplyChainFlag;
    }
    public boolean isSupplyChainFlag(){
        // Matches "1" exactly through TextUtils.equals; isSeasonalProduct applies the same test to
        // the inherited seasonalProduct.
        if(!TextUtils.isEmpty(supplyChainFlag)&& TextUtils.equals(supplyChainFlag,"1")){
            return true;
        }
        return false;
    }

    public boolean isSeasonalProduct(){
        if(!TextUtils.isEmpty(seasonalProduct)&& TextUtils.equals(seasonalProduct,"1")){
            return true;
        }
        return false;
    }
}
