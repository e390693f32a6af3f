package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

/**
 * 基础数据类型服务
 *
 */
public class BaseDataService extends YwtService {


    /**
     *  根据运单号查询Pdd Dws信息
     * @param params
     * @param callback
     */
    public void queryPddDwsByWaybillNo(HashMap<String, String> params, RestfulHttpCallback callback) {
        // Lookup by waybill number; the operation name matches the method name.
        doNet("queryPddDwsByWaybillNo", params, callback);
    }

    /**
     * 提供根据邮编计算营销重量系数服务
     * @param params
     * @param callback
     */
    public void calculateMarketingWeightRatio(HashMap<String, String> params, RestfulHttpCallback callback) {
        // The doc says postcode-based; compare calculateWeightRatio, which is a separate operation
        // for another network type.
        doNet("calculateMarketingWeightRatio", params, callback);
    }

    /**
     * 添加PDF记录
     * @param params
     * @param callback
     */
    public void addPdfRecord(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("addPdfRecord", params, callback);
    }

    /**
     * 获取广告
     * @param params
     * @param callback
     */
    public void getAdvertising(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("getAdvertising", params, callback);
    }

    /**
     * 根据网点编号+类型+名称上级+场地类型获取网点基础
     * @param params
     * @param callback
     */
    public void queryDeptBaseInfoByBelongForwardAndOtherParam(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("queryDeptBaseInfoByBelongForwardAndOtherParam", params, callback);
    }

    /**
     * 校验运单号
     *
     * @param params1
     * @param params2
     * @param hcallback
     */
    public void validatewaybillno(String params1, String params2, RestfulHttpCallback hcallback) {
        // The two strings go to doNetPath2 by position, so swapping params1 and params2 changes
        // the request.
        doNetPath2("validatewaybillno", params1, params2, hcallback);
    }

    /**
     * 省市区县查询及选择
     *
     * @param params
     * @param hcallback
     */
    public void districtQuery(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("districtQuery", params, hcallback);
    }

    /**
     * 根据区域编码查询省市
     *
     * @param params
     * @param hcallback
     */
    public void queryDistrictByCode(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryDistrictByCode", params, hcallback);
    }

    /**
     * 根据字典入参查询快递公司
     *
     * @param params
     * @param hcallback
     */
    public void queryDict(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryDict", params, hcallback);
    }

    /**
     * 获取下一个网点
     *
     * @param params
     * @param hcallback
     */
    public void queryDepartmentByDeptCode(String params, RestfulHttpCallback hcallback) {
        // A single string goes through doNetPath instead of a map, unlike the other calls in this
        // class.
        doNetPath("queryDepartmentByDeptCode", params, hcallback);
    }

    /**
     * H-根据省市编号查询网点编号
     *
     * @param params
     * @param hcallback
     */
    public void queryDeptCodeHByAddress(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryDeptCodeHByAddress", params, hcallback);
    }

    /**
     * 根据业务属性编码列表\省\市\区\县\客户,获取业务属性列表
     *
     * @param params
     * @param hcallback
     */
    public void queryBusinessAttribute(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryBusinessAttribute", params, hcallback);
    }

    /**
     * 首重体积系数/首重重量系数/客户编码/客户名称模糊查询
     *
     */
    public void queryWeightVolumnRatiobyTimeTow(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // The operation name is spelled like the method, "Tow" included; both must match the
        // server's name exactly.
        doNet("queryWeightVolumnRatiobyTimeTow", params, hcallback);
    }

    /**
     * 所属网点/省市区/是否有效/创建日期模糊搜索网点
     *
     * @param map
     * @param callBack
     */
    public void fuzzyQueryDeptsPage(HashMap<String, String> map, RestfulHttpCallback callBack) {
        doNet("fuzzyQueryDeptsPage", map, callBack);
    }

    /**
     * 根据用户code获取dict
     *
     * @param params
     * @param callback
     */
    public void queryDictConfigValueListByParam(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("queryDictConfigValueListByParam", params, callback);
    }

    /**
     * 集散型网点，查询可导入的揽件网点列表
     *
     * @param params
     * @param callback
     */
    public void getCollectAreaList(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("getCollectAreaList", params, callback);
    }

    /**
     * 集散型网点，查询可导入的仓库列表
     *
     * @param params
     * @param callback
     */
    public void getWarehouseList(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("getWarehouseList", params, callback);
    }

    /**
     * 分拨型网点，计算营销重量系数
     *
     * @param params
     * @param callback
     */
    public void calculateWeightRatio(HashMap<String, String> params, RestfulHttpCallback callback) {
        // Separate from calculateMarketingWeightRatio; choosing the wrong one sends a different
        // operation name.
        doNet("calculateWeightRatio", params, callback);
    }


	/*
     *  根据Dept Id和BelongForwardNo获取网点基础信息
	 * @param params
	 * @param callback
	 */
    public void queryDeptBaseInfo(HashMap<String, String> params, RestfulHttpCallback callback) {
        // The doc says ID plus BelongForwardNo; the longer-named variant above takes more filters.
        doNet("queryDeptBaseInfo", params, callback);
    }

	/*
     * H-根据网点ID查询网点信息-新
	 * @param params
	 * @param callback
	 */
    public void queryDeptBaseInfoH(HashMap<String, String> params, RestfulHttpCallback callback) {
        // The "H" variant is its own operation name, not an alias of queryDeptBaseInfo.
        doNet("queryDeptBaseInfoH", params, callback);
    }
}
