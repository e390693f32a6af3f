/*
 * Groups order-related back-end calls: each method passes an action name, a body and the caller's
 * RestfulHttpCallback to doNet, inherited from YwtService, and returns nothing. Bodies are string
 * maps or order beans passed on as given. Seven of the eight methods ending in "Action" send their
 * name without that suffix, and transferOrderAction sends the same "transferOrder" action as
 * MobileService. getUrl is not overridden, so the address comes from YwtService.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.beans.order.OrderAcceptRequest;
import com.uc56.ucexpress.beans.order.OrderImages;
import com.uc56.ucexpress.beans.order.OrderLanshouRequest;
import com.uc56.ucexpress.beans.order.OrderPageReq2;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

public class OrderService extends YwtService {
    public void appQuerySenCondLevel(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("appQuerySenCondLevel", param, callback);
    }

    public void appQueryFirstCondLevel(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("appQueryFirstCondLevel", param, callback);
    }

    public void fuzzyQueryDeptsByPage(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("fuzzyQueryDeptsByPage", param, callback);
    }

    public void queryOrderOrdVoucher(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryOrderOrdVoucher", param, callback);
    }

    /**
     * Collection voucher images go out as an OrderImages bean, while queryOrderOrdVoucher reads
     * vouchers with a string map.
     */
    public void uploadCollectionVoucher(OrderImages orderImages, RestfulHttpCallback callback) {
        doNet("uploadCollectionVoucher",orderImages,callback);
    }

    public void verifyCheckPddPickCode(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("verifyCheckPddPickCode",param,callback);
    }

    public void ywtDecryptInfo(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("ywtDecryptInfo",param,callback);
    }

    public void ucbupdatereceivetime(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("ucbupdatereceivetime",param,callback);
    }

    /**
     * mobileLanhuoOrder and mobileOrderAccept take the same OrderAcceptRequest type, so only the
     * action name decides which operation the server runs.
     */
    public void mobileLanhuoOrder(OrderAcceptRequest orderAcceptRequest, RestfulHttpCallback callback) {
        doNet("mobileLanhuoOrder",orderAcceptRequest, callback);
    }

    public void mobileOrderAccept(OrderAcceptRequest orderAcceptRequest, RestfulHttpCallback callback) {
        doNet("mobileOrderAccept",orderAcceptRequest, callback);
    }

    /**
     * The count and the page query below share the OrderPageReq2 type, so one request object can
     * be sent to both.
     */
    public void ywtQueryOrderCountAction(OrderPageReq2 param, RestfulHttpCallback callback) {
        doNet("ywtQueryOrderCount",param, callback);
    }

    public void ywtQueryOrderPageAction(OrderPageReq2 param, RestfulHttpCallback callback) {
        doNet("ywtQueryOrderPage",param, callback);
    }

    /**
     * The raw HashMap lets callers put values that are not Strings, unlike the other map-based
     * methods in this class.
     */
    public void ucbquerywaitreceive(HashMap param, RestfulHttpCallback callback) {
        doNet("ucbquerywaitreceive",param, callback);
    }

    public void ucbwaitreceivecount(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("ucbwaitreceivecount",param, callback);
    }

    public void updatePrinOrdStatusAction(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("updatePrinOrdStatus",param,callback);
    }

    public void getEncryptAction(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("getEncrypt",param,callback);
    }

    public void listEmpsByDeptCodeAction(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("listEmpsByDeptCode",param,callback);
    }

    public void findEmployeeAction(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("findEmployee",param,callback);
    }

    public void transferOrderAction(HashMap<String, String> param, RestfulHttpCallback callback) {

        doNet("transferOrder",param,callback);
    }

    public void ucborderquery(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("ucborderquery",param,callback);
    }

    /**
     * The only method here that keeps the "Action" suffix in the name it sends: it sends
     * "lanshouAction".
     */
    public void lanshouAction(OrderLanshouRequest param, RestfulHttpCallback callback) {
        doNet("lanshouAction",param,callback);
    }
}
