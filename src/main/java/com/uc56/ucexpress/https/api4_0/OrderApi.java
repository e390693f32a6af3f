/*
 * Builds string parameter maps for order, message, identity and balance remote calls, and passes
 * each map, with an operation name and callback, to the inherited doNet. Each method creates its
 * own HashMap, so calls share no state and need no set order. Some methods leave out optional keys
 * when their value is empty. sendMessage sends nothing when billInfos is empty.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.https.base.NewHttpCallback;
import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

public class OrderApi extends UcbService{
    //校验是否揽件接口
    public void isOrderCodeCollect(String orderCode,String baseOrgCode,RestfulHttpCallback httpCallBack){
        // Both codes are stored even when null, because HashMap accepts null values; nothing here
        // checks them.
        HashMap<String,String> map=new HashMap<String, String>();
        map.put("orderCode",orderCode);
        map.put("baseOrgCode",baseOrgCode);
        doNet("isCollect",map,httpCallBack);
    }

    public void getOrderData(String partnerId,String orderCode,RestfulHttpCallback httpCallBack){
        // The order lookup is sent under the operation name getOrderData with partnerId and
        // orderCode.
        HashMap<String,String> map=new HashMap<String, String>();
        map.put("partnerId",partnerId);
        map.put("orderCode",orderCode);
        doNet("getOrderData",map,httpCallBack);
    }

    //计费，搜索条件 sendOrgCode	string		可选	揽件点 pieAreaCode	string		可选	揽件点编号 weight	string		可选	重量 length	string		可选	长 width	string		可选 height	string		可选	高
    public void showWeight(String sendOrgCode,String pieAreaCode,String weight,String length,String width,String height,NewHttpCallback httpCallBack){
        // All six values are stored without checks, so null measurements are sent as null entries.
        // Insertion order does not matter in a HashMap.
        HashMap<String,String> map=new HashMap<String, String>();
        map.put("sendOrgCode",sendOrgCode);
        map.put("pieAreaCode",pieAreaCode);
        map.put("weight",weight);
        map.put("length",length);
        map.put("height",height);
        map.put("width",width);
        doNet("calWeight",map,httpCallBack);
    }
    /**
     *
     * 发送短信
     * @param billInfos		json字符串，为空时不发送
     * @param messageType	string	是	业务类型
     * @param messageCd	string	否	短信模版编码
     * @param httpCallBack	回调
     */
    public void sendMessage(String billInfos, String messageType, String  messageCd,NewHttpCallback httpCallBack) {
        HashMap<String,String> map=new HashMap<String, String>();
        // A null or "" billInfos returns before doNet, so the callback is never handed on and the
        // caller gets no response.
        if(TextUtils.isEmpty(billInfos)){
            return;
        }else{
            map.put("billInfos",billInfos);
        }
        map.put("messageType",messageType);
        // Only null drops messageCd. An empty string is still sent, unlike billInfos, which is
        // tested with TextUtils.isEmpty.
        if(messageCd!=null){
            map.put("messageCd",messageCd);
        }
        doNet("sendMessage",map,httpCallBack);
    }

    /**
     *
     * @param templatedCode	string	是	模版代码messageCode
     */
    public void getMessageModel( String  templatedCode, RestfulHttpCallback httpCallBack) {
        HashMap<String,String> map=new HashMap<String, String>();
        // The parameter templatedCode is sent under the key templateCode.
        map.put("templateCode",templatedCode);
        doNet("getMessageModel",map,httpCallBack);
    }

    /**
     * 通过手机和座机获取身份信息
     * @param mobile  		手机，为空时不传
     * @param phone			座机，为空时不传
     * @param crmid			客户id
     * @param orgid			网点列表中的orgid
     * @param httpCallBack	回调
     */
    public void searchIdCardNew(String mobile, String  phone,String crmid,String orgid,NewHttpCallback httpCallBack) {
        HashMap<String,String> map=new HashMap<String, String>();
        // Each contact field is added only when it is non-empty. For example, mobile "" with phone
        // set yields only phone and orgId. orgId is always added, even if null.
        if(!TextUtils.isEmpty(phone)){
            map.put("phone",phone);
        }
        if(!TextUtils.isEmpty(mobile)){
            map.put("mobile",mobile);
        }
        if(!TextUtils.isEmpty(crmid)){
            map.put("crmId",crmid);
        }
        map.put("orgId",orgid);
        doNet("getCrtRealNameInfoByMobileNew",map,httpCallBack);
    }

    /**
     *
     * @param id		 身份证信息
     * @param orgid		 网点id
     */
    public void VarifyIdCardNew(String id, String orgid, RestfulHttpCallback httpCallBack) {
        HashMap<String,String> map=new HashMap<String ,String>();
        // An empty id drops cid, so the request may carry only orgId.
        if(!TextUtils.isEmpty(id)) {
            map.put("cid",id);
        }
        map.put("orgId", orgid);
        doNet("verifyIdCard",map,httpCallBack);
    }

    /**
     * 是否明件管理
     * @param senderOrg    寄件网点，为空时不传
     * @param receOrg      收件网点
     * @param httpCallBack 回调
     */
    public void isSelfSendAndRecieve(String senderOrg,String receOrg,NewHttpCallback httpCallBack){
        HashMap<String,String> map=new HashMap<String ,String>();
        // sendOrgCode is optional, but recOrgCode is always put.
        if(!TextUtils.isEmpty(senderOrg)){
            map.put("sendOrgCode",senderOrg);}
        map.put("recOrgCode",receOrg);
        doNet("isSelfSendAndRecieve",map,httpCallBack);
    }

    public void reqUpdatePhone(String phone, String billCode, String opCode, NewHttpCallback httpCallBack) {
        HashMap<String,String> map=new HashMap<String ,String>();
        map.put("phoneNum",phone);
        map.put("billCode",billCode);
        // opCode is sent under the generic key type.
        map.put("type",opCode);
        doNet("updatePhone",map,httpCallBack);
    }

    /**
     * 获取账户资金实时余额
     * @param httpCallBack 回调
     */
    public void findBalanceByEmpCode(NewHttpCallback httpCallBack) {
        // The request is sent with an empty map; this method adds no parameters.
        HashMap<String,String> map=new HashMap<String ,String>();
        doNet("findBalanceByEmpCode",map,httpCallBack);
    }
}
