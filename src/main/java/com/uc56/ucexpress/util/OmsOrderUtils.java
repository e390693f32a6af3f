/*
 * Converts a handover work order (OmsOrder) into the RespDataQStayGet bean used elsewhere by
 * copying each field, with a few derived values. A null order yields an empty bean rather than
 * null. The private helper splits a comma-separated child waybill string into a list for that
 * bean.
 */
package com.uc56.ucexpress.util;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.beans.resp.OmsOrder;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;

import java.util.ArrayList;

/**
 * 交接工单转单工具类
 */
public class OmsOrderUtils {

    public static RespDataQStayGet omsOrderToRespDataQStayGet(OmsOrder bean) {
        RespDataQStayGet temp = new RespDataQStayGet();
        if (bean == null) {
            return temp;
        }
        // The sender address and city also fill the general address and city fields, so both sets
        // hold the same values.
        temp.setAddress(bean.getSenderAddress());
        // The appointment window is built only when both take times are present; it joins the
        // start, formatted by DateUtil.getYMDHM, and the end, formatted by getHM, with "-".
        // Otherwise the field is left unset.
        if (bean.getTakeBeginTime() != null && bean.getTakeEndTime() != null) {
            temp.setAppointmentTime(DateUtil.getYMDHM(bean.getTakeBeginTime()) + "-" + DateUtil.getHM(bean.getTakeEndTime()));
        }
        temp.setBillCode(bean.getBillCode());
        temp.setBackBillCode(bean.getBackBillCode());
        temp.setCity(bean.getSenderCity());
        temp.setCouponCode(bean.getCouponCode());
        temp.setCourierIntroducer(bean.getCourierIntroducer());
        temp.setCustomerId(bean.getCustomerCode());
        temp.setCustomerIntroducer(bean.getCustomerIntroducer());
        temp.setCreateTime(bean.getCreateTime());
        temp.setGoodsType(bean.getGoodsType());
        // String.valueOf gives the volume as text, because the target setter takes a String.
        temp.setGoodsVolume(String.valueOf(bean.getGoodsVolume()));//「体积」
        temp.setGoodsName(bean.getGoodsName());//「货物名称」
        temp.setGoodsWeight(bean.getGoodsWeight());//「重量」
        temp.setItemsValue(bean.getCargoPaymentAmount());//貨款
        temp.setInvoiceMoney(TStringUtils.toDouble(bean.getInsurancesValue()));//保价费
        temp.setOrderCode(bean.getOrderCode());
        temp.setOperateEmpId(bean.getClerkEmpCode());//使用交接员工工号
        // The source is fixed to "OMS" for every converted order, whatever the input holds.
        temp.setOrderSource("OMS");//订单来源
        temp.setOrderStatus(bean.getOrderStatus());
        temp.setPayType(bean.getPayType());
        temp.setPartnerId(bean.getPartnerCode());
        temp.setProductType(bean.getProductType());
        temp.setQty(bean.getQty());
        temp.setReceiverCompany(bean.getReceiverCompany());
        temp.setRecPayCarriage(bean.getArrivalAmount());//应收货到付款金额
        temp.setRemark(bean.getRemark());
        temp.setReserveCode(bean.getReserveCode());
        //Receiver
        temp.setReceiverAddress(bean.getReceiverAddress());
        temp.setReceiverCity(bean.getReceiverCity());
        temp.setReceiverCounty(bean.getReceiverCounty());
        temp.setReceiverName(bean.getReceiverName());
        temp.setReceiverMobile(bean.getReceiverMobile());
        temp.setReceiverPhone(bean.getReceiverPhone());
        // A non-empty mobile number replaces the phone number set on the previous line, so the
        // phone field prefers the mobile.
        if(!TextUtils.isEmpty(bean.getReceiverMobile())) {
            temp.setReceiverPhone(bean.getReceiverMobile());
        }
        temp.setReceiverProvince(bean.getReceiverProvince());
        // The flag is turned into text by string concatenation.
        temp.setReturnBill(bean.getBackBillCodeFlag() + "");

        // The child code list is set only when there are child codes; otherwise the bean keeps its
        // own default.
        if (!TextUtils.isEmpty(bean.getChildBillCode())) {
            temp.setString(arrayToList(bean.getChildBillCode()));
        }

        temp.setSenderCompany(bean.getSenderCompany());
        temp.setSenderProvince(bean.getSenderProvince());
        temp.setSenderCity(bean.getSenderCity());
        temp.setSenderCounty(bean.getSenderCounty());
        temp.setSenderAddress(bean.getSenderAddress());
        temp.setSenderMobile(bean.getSenderMobile());
        temp.setSenderPhone(bean.getSenderPhone());
        // Same rule as for the receiver: a non-empty sender mobile overrides the sender phone.
        if (!TextUtils.isEmpty(bean.getSenderMobile())) {
            temp.setSenderPhone(bean.getSenderMobile());
        }
        temp.setSenderName(bean.getSenderName());

        temp.setWarehouseCode(bean.getWarehouseCode());
        temp.setWarehouseName(bean.getWarehouseName());
        temp.setWarehouseType(bean.getWarehouseType());
        return temp;
    }

    private static ArrayList<String> arrayToList(String nums) {
        if (TextUtils.isEmpty(nums)) {
            return null;
        }
        // String.split drops trailing empty pieces: "A,B," gives [A, B], ",A" gives ["", "A"], and
        // ",,," gives an empty array.
        String[] num = nums.split(",");
        // An empty array returns null, so input made only of commas yields null instead of an
        // empty list.
        if (num == null || num.length == 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < num.length; i++) {
            list.add(num[i]);
        }
        return list;
    }
}
