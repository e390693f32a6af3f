/*
 * Collects waybill requests behind one class: entry and update, queries, monitoring, applications,
 * outside-number binding and configuration. Each method forwards a fixed operation name with the
 * caller's parameters and callback to the inherited doNet, so the string, not the Java method
 * name, selects the remote call. Two query methods choose between a plain and an _Es operation
 * from an esFlag argument, and queryWybill adds a flag to the map before sending. Results come
 * back only through the callback.
 */
package com.uc56.ucexpress.https.ywt;

import com.alibaba.fastjson.JSONObject;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

public class WaybillService extends YwtService {

    /**
     * 运单监控(添加监控)
     */
    public void orderMonitorAdd(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("orderMonitorAdd", info, callback);
    }


    /**
     * 检查是否存在
     */
    public void checkExists(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("checkExists", info, callback);
    }

    /**
     * 保存或者更新运单管理配置项
     */
    public void saveOrUpdateWaybillManageConfig(JSONObject requestNo, RestfulHttpCallback callback) {
        // Takes a fastjson JSONObject rather than a string map, so it goes through the doNet
        // overload that accepts JSONObject; its values can be nested objects or non-string types,
        // which the HashMap-based methods cannot carry.
        doNet("saveOrUpdateWaybillManageConfig", requestNo, callback);
    }


    /**
     * 查询单号管理项（新）
     */
    public void queryWaybillManageConfig2(HashMap<String, String> info, RestfulHttpCallback callback) {
        // Sends queryWaybillManageConfig2, a distinct operation from queryWaybillManageConfig and
        // queryWaybillManageConfigDataSource below; choose among them by the operation string.
        doNet("queryWaybillManageConfig2", info, callback);
    }

    /**
     * 退回订单核销付款
     */
    public void addCancelWaybillPayment(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("addCancelWaybillPayment", info, callback);
    }


    /**
     * 查询返单无需交运字段
     */
    public void queryWybillExtendVoByWaybillNoArray2(HashMap<String, String> info, RestfulHttpCallback callback) {
        // The operation string is sent verbatim, so it must stay spelled exactly as written here.
        doNet("queryWybillExtendVoByWaybillNoArray2", info, callback);
    }

    /**
     * 外单号查询（单）
     */
    public void queryWaybillOutSideNo(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryWaybillOutSideNo", info, callback);
    }

    /**
     * 绑定外单号
     */
    public void bindingOutSideNo(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("bindingOutSideNo", info, callback);
    }

    /**
     * 查询单号管理项
     */
    public void queryWaybillManageConfig(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryWaybillManageConfig", info, callback);
    }

    /**
     * 计算退货运费
     */
    public void calcReturnGoodWaybillCost(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("calcReturnGoodWaybillCost", info, callback);
    }

    /**
     * 开单
     */
    public void openWaybill(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("openWaybill", info, callback);
    }

    /**
     * 查询单号管理项,前端使用
     */
    public void queryWaybillManageConfigDataSource(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryWaybillManageConfigDataSource", info, callback);
    }


    /**
     * 用户token
     */
    public void getAliToken(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("getAliToken", info, callback);
    }

    /**
     * 获取申请信息
     */
    public void queryApplyByNo(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryApplyByNo", info, callback);
    }

    /**
     * 改单前校验扫码支付
     */
    public void checkScan(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("checkScan", info, callback);
    }

    /**
     * 运单监控
     */
    public void waybillMonitor(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("waybillMonitor", info, callback);
    }

    /**
     * 申请匹配货品
     */
    public void matchGoodsInsuranceConfig(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("matchGoodsInsuranceConfig", info, callback);
    }

    /**
     * 申请原因查询
     */
    public void reasonConfig(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("reasonConfig", info, callback);
    }

    /**
     * 运单申请
     */
    public void saveWaybillApply(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("saveWaybillApply", info, callback);
    }


    /**
     * 查询当前ABC网点
     */
    public void queryNewABNetConfigByZoneCode(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryNewABNetConfigByZoneCode", info, callback);
    }

    /**
     * 超标单接口
     */
    public void queryContrabandConfig(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryContrabandConfig", info, callback);
    }

    /**
     * 快递单查询AppNew
     */
    public void queryWaybillByNo4AppNew(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryWaybillByNo4AppNew", info, callback);
    }

    /**
     * 查询运单（带敏感信息标记）
     */
    public void queryWybill(HashMap<String,String> info,RestfulHttpCallback callback){
        // Writes sensitiveFlag=true into the caller's own map before sending, so info must not be
        // null, the caller sees the added entry afterwards, and any sensitiveFlag value already
        // present is overwritten.
        info.put("sensitiveFlag","true");
        doNet("queryWybill",info,callback);
    }

    /**
     * 查询当前单号
     */
    public void querywaybilldtoAction(HashMap<String, String> info, RestfulHttpCallback callback) {
        // The method name ends in Action, but the operation sent is querywaybilldto; search for
        // that string, not the method name, when tracing this call.
        doNet("querywaybilldto", info, callback);
    }

    /**
     * 生成回单号
     */
    public void generateReceiptNo(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("generateReceiptNo", info, callback);
    }


    /**
     * 查询网点的所有账户信息
     */
    public void getAllAccountBalance(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("getAllAccountBalance", info, callback);
    }

    /**
     * 保存运单录入
     */
    public void saveWaybill(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("saveWaybill", info, callback);
    }


    /**
     * 保存运单录入 无skuCode
     */
    public void saveWaybill1(HashMap<String, String> info, RestfulHttpCallback callback) {
        // Sent as its own operation, saveWaybill1, not as saveWaybill with a different map; the
        // caller chooses which of the two to invoke.
        doNet("saveWaybill1", info, callback);
    }

    /**
     * 修改运单信息
     */
    public void updateWaybill(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("updateWaybill", info, callback);
    }


    /**
     * 查询运单列表
     */
    public void queryWaybillList(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryWaybillList", info, callback);
    }

    /**
     * 下单查询公共方法
     *
     * @param info
     * @param callback
     */
    public void queryWaybillCountByNo4Ucb(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryWaybillCountByNo4Ucb", info, callback);
    }

    /**
     * 下单查询公共方法
     *
     * @param info
     * @param callback
     */
    public void queryWaybillCountByNo4Ucb_Es(HashMap<String, String> info, RestfulHttpCallback callback) {
        // Unlike queryWaybillByNo4Ucb below, the choice between the plain and _Es count operations
        // is left to the caller, who calls this method or the one above.
        doNet("queryWaybillCountByNo4Ucb_Es", info, callback);
    }

    /**
     * 下单查询公共方法
     *
     * @param esFlag 1：走es查询
     */
    public void queryWaybillByNo4Ucb(String esFlag,HashMap<String, String> info, RestfulHttpCallback callback) {
        // Only the exact string "1" selects the _Es operation; "1".equals needs no null check, so
        // null, "0" or " 1" all fall through to queryWaybillByNo4Ucb. Example: esFlag "1" sends
        // queryWaybillByNo4Ucb_Es with the same info map.
        if ("1".equals(esFlag)) {
            doNet("queryWaybillByNo4Ucb_Es", info, callback);
        } else {
            doNet("queryWaybillByNo4Ucb", info, callback);
        }
    }


    /**
     * 获取网点单号配置列表
     *
     * @param info
     * @param callback
     */
    public void getWayBillConfigPage(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("getWayBillConfigPage", info, callback);
    }

    /**
     * 查询当前单号
     */
    public void querywaybill(HashMap<String, String> info, RestfulHttpCallback callback) {
        // Sends querywaybill in lower case, a different operation string from queryWybill and
        // querywaybilldto above.
        doNet("querywaybill", info, callback);
    }

    /**
     * 查询流向信息
     */
    public void queryCalcWayCostFee(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryCalcWayCostFee", info, callback);
    }

    /**
     * 下单查询公共方法
     *
     * @param esFlag 1：走es查询
     * @param info
     * @param callback
     */
    public void queryWaybillFreightByNo4Ucb(String esFlag,HashMap<String, String> info, RestfulHttpCallback callback) {
        // Same esFlag rule as queryWaybillByNo4Ucb: "1" sends queryWaybillFreightByNo4Ucb_Es, and
        // any other value, null included, sends queryWaybillFreightByNo4Ucb.
        if ("1".equals(esFlag)) {
            doNet("queryWaybillFreightByNo4Ucb_Es", info, callback);
        } else {
            doNet("queryWaybillFreightByNo4Ucb", info, callback);
        }
    }


    /**
     * 校验单号
     */
    public void validateWaybillnoNew(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("validateWaybillnoNew", info, callback);
    }


    /**
     * 查询监控
     */
    public void queryMonitorByUcb(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryMonitorByUcb", info, callback);
    }

    /**
     * 查询监控条数
     */
    public void queryCountMonitorByUcb(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("queryCountMonitorByUcb", info, callback);
    }




    /**
     * 网点限制下单
     */
    public void checkLimitDept(HashMap<String, String> info, RestfulHttpCallback callback) {
        doNet("checkLimitDept", info, callback);
    }

    /**
     * 校验单号(手机端)
     */
    public void validateWaybillnoMobile(HashMap<String, String> info, RestfulHttpCallback callback) {
        // validateWaybillnoMobile and validateWaybillnoNew are separate operation names; both take
        // the same map type and answer only through the callback.
        doNet("validateWaybillnoMobile", info, callback);
    }
}
