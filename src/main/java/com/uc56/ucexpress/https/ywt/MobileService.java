/*
 * Wraps mobile back-end calls as one method each: every public method hands an action name string,
 * a request body and the caller's RestfulHttpCallback to a helper inherited from YwtService, and
 * returns nothing. Most bodies go through as given, either as string maps or as bean objects,
 * while crtPeerInfo and qPeerTrunRecord first build their own string map from typed arguments.
 * Five methods take a ucbFlag and use it to choose between a plain action name and the same name
 * with an "_Es" suffix. The two methods whose body is a List use doPostList instead of doNet.
 */
package com.uc56.ucexpress.https.ywt;

import android.text.TextUtils;

import com.uc56.ucexpress.activitys.scanwaybill.ModifyWaybillBean;
import com.uc56.ucexpress.beans.basedata.DictListReq;
import com.uc56.ucexpress.beans.collection.OrderAndWaybill;
import com.uc56.ucexpress.beans.mobile.AccountBean;
import com.uc56.ucexpress.beans.mobile.JobConfigBean;
import com.uc56.ucexpress.beans.mobile.PrintLogRequest;
import com.uc56.ucexpress.beans.mobile.TempDeleteArray;
import com.uc56.ucexpress.beans.product.VipCT00Fee;
import com.uc56.ucexpress.beans.product.VipCT00FeeReq;
import com.uc56.ucexpress.beans.req.ReqPeerInfo;
import com.uc56.ucexpress.beans.sign.PaymentOrderNewBean;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;
import java.util.List;

public class MobileService extends YwtService {
    private int startIndex = 1;
    /**
     * qPeerTrunRecord declares a String parameter that is also named pageSize, so inside that
     * method the name means the parameter and not this field of 500.
     */
    private final int pageSize = 500;
    private int dataSize = 0;

    /*
     * 获取查件详情
     */
    public void goodsInfoPage(HashMap<String, String> body, RestfulHttpCallback callback) {
        // The caller's map is sent as the goodsInfoPage body as is; nothing here checks which keys
        // it holds or whether it is null.
        doNet("goodsInfoPage", body, callback);
    }

    /**
     * 查询营业部负责人电话
     */
    public void queryLeaderPhone(HashMap<String, String> body, RestfulHttpCallback callback) {
        doNet("queryLeaderPhone", body, callback);
    }

    /**
     * 通过线路确定月结账号
     */
    public void lineOnlyMobile(HashMap<String, String> body, RestfulHttpCallback callback) {
        doNet("lineOnlyMobile", body, callback);
    }

    /**
     * 打印日志
     */
    public void printLog(PrintLogRequest request, RestfulHttpCallback callback) {
        // doNet is called here with a PrintLogRequest bean and elsewhere with a HashMap, so its
        // body parameter accepts both kinds of object, or doNet is overloaded.
        doNet("printLog", request, callback);
    }

    /**
     * 快递件校验(附加费)
     */
    public void verifyAdditional(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("verifyAdditional", param, callback);
    }

    /**
     * 获取下单配置
     */
    public void getVillageConf(HashMap<String, String> body, RestfulHttpCallback callback) {
        doNet("getVillageConf", body, callback);
    }

    /*
     * 创建运单
     */
    public void createWaybill(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("createWaybill", param, callback);
    }

    /**
     * 根据工号和配置参数业务标识获取配置项
     */
    public void queryConfigItem(HashMap<String, String> param, RestfulHttpCallback callback) {
        // queryConfigItem and queryJobConfigs read configuration with string maps, while
        // updateConfig below writes it with a whole JobConfigBean.
        doNet("queryConfigItem", param, callback);
    }

    /**
     * 更改配置项及开关
     */
    public void updateConfig(JobConfigBean configBean, RestfulHttpCallback callback) {
        // The bean is passed as given, so any field the caller left unset on configBean goes out
        // in that state.
        doNet("updateConfig", configBean, callback);
    }

    /**
     * 根据工号查询所有配置项
     */
    public void queryJobConfigs(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("queryJobConfigs", params, callback);
    }

    /*
     * 敏感
     * */
    public void sensitiveSave(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("sensitiveSave", param, callback);
    }

    public void waitSignCountNew(String ucbFlag, HashMap<String, String> param, RestfulHttpCallback callback) {
        // Because the literal is the receiver of equals, a null ucbFlag falls to the else branch
        // instead of throwing; only the exact string "1" picks the "_Es" action, and values such
        // as "01" or " 1" do not.
        if ("1".equals(ucbFlag)) {
            doNet("waitSignCountNew_Es", param, callback);
        } else {
            doNet("waitSignCountNew", param, callback);
        }
    }

    /**
     * 产品服务费
     **/
    public void getProductNewServiceFee(HashMap<String, String> param, RestfulHttpCallback callback) {
        // The map-based fee call and getProductNewServiceFee_63 below use different action names
        // and different body types, so a caller cannot switch between them just by changing the
        // name.
        doNet("getProductNewServiceFee", param, callback);
    }

    public void getProductNewServiceFee_63(VipCT00Fee prodFeeReq, RestfulHttpCallback callback) {
        // The body is a VipCT00Fee bean rather than a string map.
        doNet("getProductNewServiceFee_63", prodFeeReq, callback);
    }

    /**
     * 电子面单查询
     */
    public void waitLimitData(String ucbFlag, HashMap<String, String> param, RestfulHttpCallback callback) {
        // Same flag rule as waitSignCountNew: "1" sends waitLimitData_Es, and anything else,
        // including null, sends waitLimitData.
        if ("1".equals(ucbFlag)) {
            doNet("waitLimitData_Es", param, callback);
        } else {
            doNet("waitLimitData", param, callback);
        }

    }

    /**
     * 自定义查询
     */
    public void fuzzyQueryDeptsByCustomPage(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("fuzzyQueryDeptsByCustomPage", param, callback);
    }

    /**
     * 订单流转(定点接单&定向接单联合接口)
     */
    public void transferOrder(HashMap<String, String> param, RestfulHttpCallback callback) {
        // OrderService.transferOrderAction sends this same "transferOrder" action name with a
        // string map body.
        doNet("transferOrder", param, callback);
    }

    /**
     * 订单流转(定点接单&定向接单分调用接口)
     */
    public void manDispatchOrder(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("manDispatchOrder", param, callback);
    }

    /**
     * 查询包行费率列表
     */
    public void queryFeeList(VipCT00FeeReq req, RestfulHttpCallback callback) {
        // queryFeeList and queryFeeList_63 take the same VipCT00FeeReq type and differ only in the
        // action name they send.
        doNet("queryFeeList", req, callback);
    }

    /**
     * 查询包行费率列表（63版本）
     */
    public void queryFeeList_63(VipCT00FeeReq req, RestfulHttpCallback callback) {
        doNet("queryFeeList_63", req, callback);
    }

    /**
     * 字典值批量查询
     */
    public void queryBatchDictConfigValueListByParam(DictListReq req, RestfulHttpCallback callback) {
        doNet("queryBatchDictConfigValueListByParam", req, callback);
    }

    /**
     * 异步查询任务一次获取多项工号分发配置
     */
    public void queryBatchDistValues(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryBatchDistValues", param, callback);
    }

    public void queryPayLogByWaybill(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryPayLogByWaybill", param, callback);
    }

    public void getDeliveryZone(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("getDeliveryZone", param, callback);
    }

    /*
     * 扫码接收
     * */
    public void scanReceive(OrderAndWaybill orderBean, RestfulHttpCallback callBack) {
        // The body is the caller's OrderAndWaybill bean, not a map, so its fields decide what is
        // sent.
        doNet("scanReceive", orderBean, callBack);
    }

    /*
     * 查询营业部长效2.0增收业务产品指标(到件签收)
     * */
    public void get_dept_income_add_fee_sum(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // The action names here and in the next two methods are in snake_case and match the method
        // names exactly.
        doNet("get_dept_income_add_fee_sum", params, callBack);
    }

    /*
     * 查询将全面营业部到件签收完成情况(到件签收)
     * */
    public void get_b_revenue_sum_interface(HashMap<String, String> params, RestfulHttpCallback callBack) {
        doNet("get_b_revenue_sum_interface", params, callBack);
    }

    /*
     * 查询指标(到件签收)
     * */
    public void get_adi_mgt_net_out_shpmt_rank_interface(HashMap<String, String> params, RestfulHttpCallback callBack) {
        doNet("get_adi_mgt_net_out_shpmt_rank_interface", params, callBack);
    }

    /*
     * 临时工获取临时工账号列表
     * */
    public void tempList(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("tempList", param, callback);
    }

    /*
    * 保存临时工
    * */
    public void tempSave(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("tempSave", param, callback);
    }

    /*
     * 刪除临时工
     * */
    public void tempDelete(TempDeleteArray tempName, RestfulHttpCallback callback) {
        // Unlike tempList and tempSave, which send string maps, deletion sends a TempDeleteArray
        // bean.
        doNet("tempDelete", tempName, callback);
    }

    /*
     * 查询账户滞留款日限额
     * */
    public void queryAccountList(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryAccountList", param, callback);
    }

    /*
     * 保存ATM机账户
     * */
    public void saveAccount(AccountBean account, RestfulHttpCallback callback) {
        // Accounts are saved with an AccountBean but removed with a plain string map in
        // removeAccount, so the two calls build their bodies differently.
        doNet("saveAccount", account, callback);
    }

    /*
     * 删除ATM账户信息
     * */
    public void removeAccount(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("removeAccount", param, callback);
    }

    public void addressAutoAnalysis(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("addressAutoAnalysis", param, callback);
    }

    public void getTownByAddress(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("getTownByAddress", param, callback);
    }

    /**
     * 包行类配送范围
     */
    public void queryStatDeliveryArea(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryStatDeliveryArea", param, callback);
    }

    /**
     * 地址查询
     */
    public void addressQuery(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("addressQuery", param, callback);
    }

    public void checkInfo(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("checkInfo", param, callback);
    }

    public void queryRealNameRecord(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryRealNameRecord", param, callback);
    }

    /**
     * This and batchChangeBillApply send a List body, so they go through doPostList instead of
     * doNet.
     */
    public void queryRealNameInfoByWxId(List<String> param, RestfulHttpCallback callback) {
        doPostList("queryRealNameInfoByWxId", param, callback);
    }

    /**
     * 批量改单申请
     */
    public void batchChangeBillApply(List<ModifyWaybillBean> param, RestfulHttpCallback callback) {
        // The raw (List) cast drops the ModifyWaybillBean type argument so the typed list can be
        // passed to doPostList; a cast converts nothing, so the same list object with the same
        // elements is handed on.
        doPostList("batchChangeBillApply", (List) param, callback);
    }

    /**
     * 校验快递转派返回追单号可用余额
     */
    public void checkPeerTrun2(HashMap<String, String> param, RestfulHttpCallback callback) {
        // checkPeerTrun2 and qBaseInfo are separate calls; nothing in crtPeerInfo calls them or
        // checks that they were called first.
        doNet("checkPeerTrun2", param, callback);
    }

    /**
     * 查询快递转派追单上限与单价
     */
    public void qBaseInfo(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("qBaseInfo", param, callback);
    }

    /**
     * 提交快递转派信息
     */
    public void crtPeerInfo(ReqPeerInfo info, RestfulHttpCallback callback) {
        // Copies the ReqPeerInfo fields listed below into a fresh string map one key at a time, so
        // the server gets flat text values rather than the bean, and a field of the bean not
        // listed here is not sent.
        HashMap<String, String> param = new HashMap<>();
        param.put("serializeCode", info.getSerializeCode());
        param.put("peerOrgName", info.getPeerOrgName());
        param.put("billCode", info.getBillCode());
        param.put("cnPeerCode", info.getCnPeerCode());
        // Appending "" turns a non-string value into text: a qty of 3 becomes "3" and a weight of
        // 1.5 becomes "1.5"; if a getter returns a boxed value that is null, the text is "null"
        // and the key is still present.
        param.put("qty", info.getQty() + "");
        param.put("weight", info.getWeight() + "");
        param.put("sendUserName", info.getSendUserName());
        param.put("sendProvinceCode", info.getSendProvinceCode());
        param.put("sendProvinceName", info.getSendProvinceName());
        param.put("sendCityCode", info.getSendCityCode());
        param.put("sendCityName", info.getSendCityName());
        param.put("sendCountyCode", info.getSendCountyCode());
        param.put("sendCountyName", info.getSendCountyName());
        // String getters are put directly, so a null address is stored as a null value under its
        // key, which HashMap allows, rather than being left out.
        param.put("sendAddress", info.getSendAddress());
        param.put("recUserName", info.getRecUserName());
        param.put("recTelephone", info.getRecTelephone());
        param.put("recProvinceCode", info.getRecProvinceCode());
        param.put("recProvinceName", info.getRecProvinceName());
        param.put("recCityCode", info.getRecCityCode());
        param.put("recCityName", info.getRecCityName());
        param.put("recCountyCode", info.getRecCountyCode());
        param.put("recCountyName", info.getRecCountyName());
        param.put("recAddress", info.getRecAddress());
        param.put("peerCode", info.getPeerCode());
        param.put("peerName", info.getPeerName());
        param.put("toPayment", info.getToPayment() + "");
        param.put("insuranceValue", info.getInsuranceValue() + "");
        // The back-bill flag is turned into the text "true" or "false" in the same way as the
        // numbers.
        param.put("backBillFlag", info.isBackBillFlag() + "");
        param.put("recOrgCode", info.getRecOrgCode());
        param.put("recOrgName", info.getRecOrgName());
        param.put("recRegionalType", info.getRecRegionalType() + "");
        param.put("goodsName", info.getGoodsName());
        param.put("goodsPayment", info.getGoodsPayment() + "");
        param.put("childBillCode", info.getChildBillCode());
        param.put("peerRemark", info.getPeerRemark());
        // actualFeeMoney is put without the "" conversion used for toPayment and goodsPayment,
        // which compiles only because getActualFeeMoney already returns a String.
        param.put("actualFeeMoney", info.getActualFeeMoney());
        param.put("sendTelephone", info.getSendTelephone());
        doNet("crtPeerInfo", param, callback);
    }

    /**
     * 查询快递转派记录
     */
    public void qPeerTrunRecord(String billCode, String cnPeerCode, String pageSize, String pageIndex, String startTime, String endTime, RestfulHttpCallback callback) {
        // The map is built only from arguments that have text: TextUtils.isEmpty is true for both
        // null and "", so such an argument leaves its key out instead of sending an empty value.
        HashMap<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(billCode)) {
            param.put("billCode", billCode);
        }
        if (!TextUtils.isEmpty(cnPeerCode)) {
            param.put("cnPeerCode", cnPeerCode);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            // pageSize and pageIndex come in as strings and are forwarded without any numeric
            // check; for example pageSize "20" and pageIndex "1" go out unchanged, and "abc" would
            // go out too.
            param.put("pageSize", pageSize);
        }
        if (!TextUtils.isEmpty(pageIndex)) {
            param.put("pageIndex", pageIndex);
        }
        if (!TextUtils.isEmpty(startTime)) {
            param.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            param.put("endTime", endTime);
        }
        // If every argument is null or empty, the action is still sent, with an empty map.
        doNet("qPeerTrunRecord", param, callback);
    }

    /**
     * 快递转派接口入参 -- peerCode 0：转快递公司 1：转柜机 2：转名企
     */
    public void toTrunRecord(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("toTrunRecord", param, callback);
    }

    public void queryOrgBaseByOrgCode(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryOrgBaseByOrgCode", param, callback);
    }

    public void ocrParse(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("ocrParse", param, callback);
    }

    public void orgQuery(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("orgQuery", param, callback);
    }

    public void dictQuery(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("dictQuery", param, callback);
    }

    public void dictSave(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("dictSave", param, callback);
    }

    public void uploadDeptLoginLog(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("uploadDeptLoginLog", param, callback);
    }

    public void waitSignDetail(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("waitSignDetail", param, callback);
    }

    public void waitSignCount(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("waitSignCount", param, callback);
    }

    public void paymentOrderNew(PaymentOrderNewBean collectionOrderInput, RestfulHttpCallback callback) {
        // Payment orders go out as a PaymentOrderNewBean, while the QR-code result check in
        // queryQrResult uses a string map.
        doNet("paymentOrderNew", collectionOrderInput, callback);
    }

    /**
     * 扫码支付查询
     */
    public void queryQrResult(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryQrResult", param, callback);
    }

    /**
     * 待签收件
     */
    public void waitSignDetailNew(String ucbFlag, HashMap<String, String> param, RestfulHttpCallback callback) {
        // "1" sends waitSignDetailNew_Es; any other value, including null, sends
        // waitSignDetailNew.
        if ("1".equals(ucbFlag)) {
            doNet("waitSignDetailNew_Es", param, callback);
        } else {
            doNet("waitSignDetailNew", param, callback);
        }
    }

    /**
     * 待签收件数
     */
    public void waitSignCountHome(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("waitSignCountHome", param, callback);
    }

    /**
     * Unlike the flag-taking methods, the "_Es" home count has a method of its own, so the caller
     * picks the action by choosing which method to call.
     */
    public void waitSignCountHome_Es(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("waitSignCountHome_Es", param, callback);
    }

    /**
     * 待收件数
     */
    public void waitLimitCount(String ucbFlag, HashMap<String, String> param, RestfulHttpCallback callback) {
        if ("1".equals(ucbFlag)) {
            doNet("waitLimitCount_Es", param, callback);
        } else {
            doNet("waitLimitCount", param, callback);
        }

    }

    public void searchEmpSalary(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("searchEmpSalary", param, callback);
    }

    /**
     * 推荐营业部
     */
    public void queryDestinationDeptByHCode(HashMap<String, String> param, RestfulHttpCallback callback) {
        doNet("queryDestinationDeptByHCode", param, callback);
    }

    /**
     * Same flag rule again: "1" sends waitSignCountJp_Es, and anything else sends waitSignCountJp.
     */
    public void waitSignCountJp(String ucbFlag, HashMap<String, String> param, RestfulHttpCallback callback) {
        if ("1".equals(ucbFlag)) {
            doNet("waitSignCountJp_Es", param, callback);
        } else {
            doNet("waitSignCountJp", param, callback);
        }

    }
}
