package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.beans.dms.AppSignPayment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

/**
 * dms服务
 */
public class DmsService extends YwtService {


    /**
     * 更新包裹状态-装货和签收触发调用
     *
     * @param params
     * @param hcallback
     */
    public void updateDispatchSoonStandby(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // The doc says loading and signing both trigger this, so both paths send the same
        // operation.
        doNet("updateDispatchSoonStandby", params, hcallback);
    }

    /**
     * 根据运单号查询矩阵表中的包裹
     *
     * @param params
     * @param hcallback
     */
    public void queryDispatchByWaybillNo(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // The map is sent as is through the inherited doNet.
        doNet("queryDispatchByWaybillNo", params, hcallback);
    }

    /**
     * 根据网点编码查询当月风险余额
     *
     * @param params
     * @param hcallback
     */
    public void queryRiskMoneyByDeptCode(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // The doc says this returns the current month's risk balance for one network code.
        doNet("queryRiskMoneyByDeptCode", params, hcallback);
    }

    /**
     * 根据运单号集合查询包裹风险级别
     *
     * @param params
     * @param hcallback
     */
    public void queryRiskListByWaybillNos(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Several waybill numbers travel inside a String map, so the caller must encode them as
        // one string value.
        doNet("queryRiskListByWaybillNos", params, hcallback);
    }

    /**
     * 配送扫描锁、解锁
     *
     * @param params
     * @param hcallback
     */
    public void lockScan(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // One operation covers both lock and unlock; the map contents decide which.
        doNet("lockScan", params, hcallback);
    }

    /**
     * 根据网点编码\父级网点编码查询支付礼包
     *
     * @param params
     * @param hcallback
     */
    public void queryPaymentConfigByDeptCompOrCodeNew(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Separate operation from queryPaymentConfigByDeptCompOrCode below; the New name decides
        // the request.
        doNet("queryPaymentConfigByDeptCompOrCodeNew", params, hcallback);
    }

    /**
     * 根据网点编码查询待签收包裹数
     *
     * @param params
     * @param hcallback
     */
    public void queryRiskControlWaybillNoCount(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Only the operation name differs from the other DMS count queries.
        doNet("queryRiskControlWaybillNoCount", params, hcallback);
    }

    /**
     * 包裹更新状态-风控使用
     *
     * @param params
     * @param hcallback
     */
    public void updateRefreshInventory(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // The doc says the risk-control status update uses this operation, not
        // updateDispatchSoonStandby.
        doNet("updateRefreshInventory", params, hcallback);
    }

    /**
     * 统计网点当前库存量
     *
     * @param params
     * @param hcallback
     */
    public void queryInventoryDms(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Compare queryInventoryWaybillNum, which the doc marks as the optimized inventory count.
        doNet("queryInventoryDms", params, hcallback);
    }

    /**
     * 统计网点当前库存量-优化
     *
     * @param params
     * @param hcallback
     */
    public void queryInventoryWaybillNum(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // A separate operation name; switching to it needs no other change in this class.
        doNet("queryInventoryWaybillNum", params, hcallback);
    }

    /**
     * 签收用的更新签收状态
     *
     * @param params
     * @param hcallback
     */
    public void updateSignByUcb(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Sign-status update used by signing; the map is passed unchanged.
        doNet("updateSignByUcb", params, hcallback);
    }

    /**
     * 更新包裹状态-代付专用
     *
     * @param payment
     * @param hcallback
     */
    public void updateDispatchByAppSignPayment(AppSignPayment payment, RestfulHttpCallback hcallback) {
        // Sends an AppSignPayment bean, the only call in this class that does not take a map.
        doNet("updateDispatchByAppSignPayment", payment, hcallback);
    }

    /**
     * 合单数据处理
     *
     * @param params
     * @param hcallback
     */
    public void insertSignChild(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Merged-waybill handling under its own operation name.
        doNet("insertSignChild", params, hcallback);
    }

    /**
     * 分页查询未签收包裹列表
     *
     * @param params
     * @param hcallback
     */
    public void querySignListByAppPage(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Paged variant; querySignListByApp below is the unpaged operation.
        doNet("querySignListByAppPage", params, hcallback);
    }

    /**
     * 查询未签收运单列表（支持组合查询）
     *
     * @param params
     * @param hcallback
     */
    public void querySignListByApp(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Unpaged counterpart of querySignListByAppPage; the doc says filters can be combined.
        doNet("querySignListByApp", params, hcallback);
    }

    /**
     * 分页查询代付件
     *
     * @param params
     * @param callBack
     */
    public void queryDeliveryPaymentListToAppByPage(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // Paged variant; queryDeliveryPaymentListToApp below is the unpaged one.
        doNet("queryDeliveryPaymentListToAppByPage", params, callBack);
    }

    /**
     * 查询代付件列表
     *
     * @param params
     * @param callBack
     */
    public void queryDeliveryPaymentListToApp(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // Unpaged counterpart of the paged payment list above.
        doNet("queryDeliveryPaymentListToApp", params, callBack);
    }

    /**
     * 根据网点编码\支付标志查询支付礼包
     *
     * @param params
     * @param callBack
     */
    public void queryPaymentPage(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // Queries payment packages by network code and payment flag.
        doNet("queryPaymentPage", params, callBack);
    }

    /**
     * 获取派件签收信息
     *
     * @param params
     * @param callBack
     */
    public void getDeliverySignEntity(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // The map is sent as is through the inherited doNet.
        doNet("getDeliverySignEntity", params, callBack);
    }

    /**
     * 根据运单集合查询是否存在全部预分配
     *
     * @param params
     * @param callBack
     */
    public void validataByBeforeAppSign(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // The operation name is spelled "validata" as written; it must match the server's name
        // exactly.
        doNet("validataByBeforeAppSign", params, callBack);
    }

    /**
     * 更新包裹状态-包裹批量撤销预分配专用
     *
     * @param params
     * @param callBack
     */
    public void updateDispatchByCancelAllot(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // The doc says this is used only for batch cancellation of pre-allocation.
        doNet("updateDispatchByCancelAllot", params, callBack);
    }

    /**
     * 根据网点编码\父级网点编码查询支付礼包
     *
     * @param params
     * @param callBack
     */
    public void queryPaymentConfigByDeptCompOrCode(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // The non-New variant; keep it apart from queryPaymentConfigByDeptCompOrCodeNew.
        doNet("queryPaymentConfigByDeptCompOrCode", params, callBack);
    }

    /**
     * app取件扫描\巡检扫描\离线扫描后台数据校验
     *
     * @param params
     * @param callBack
     */
    public void querySelfDataByUcb(HashMap<String, String> params, RestfulHttpCallback callBack) {
        // The doc lists pickup, patrol and offline scans, so all three send this one operation.
        doNet("querySelfDataByUcb", params, callBack);
    }
}
