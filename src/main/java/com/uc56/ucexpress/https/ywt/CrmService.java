/*
 * Customer lookups by customer code, by branch code or branch id, and by customer name or address.
 * Every method except one forwards a string map and callback to doNet under a name matching the
 * method. queryCustomerName instead passes a list to doPostList.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;
import java.util.List;

/**
 * crm服务
 */
public class CrmService extends YwtService {

    /**
     * 根据客户编码和网点号获取客户列表
     *
     * @param params
     * @param hcallback
     */
    public void findPageByDeptCodeAndCode(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("findPageByDeptCodeAndCode", params, hcallback);
    }

    /**
     * 根据客户编码和网点Id获取客户列表
     *
     * @param params
     * @param hcallback
     */
    public void findPageByDeptCodeAndCodeNew(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Uses a separate request name from findPageByDeptCodeAndCode. Callers pick the one that
        // matches the branch identifier they hold.
        doNet("findPageByDeptCodeAndCodeNew", params, hcallback);
    }

    /**
     * 根据集团客户编码集合，查询集团客户名称
     *
     * @param deptCodes
     * @param callback
     */
    public void queryCustomerName(List<String> deptCodes, RestfulHttpCallback callback) {
        // Passes the list of group customer codes to doPostList directly, instead of wrapping it
        // in a map.
        doPostList("queryCustomerName", deptCodes, callback);
    }

    /**
     * 根据客户编码和网点编码和客户名称主体查询分页查询
     *
     * @param params
     * @param hcallback
     */
    public void queryListByCustCode(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryListByCustCode", params, hcallback);
    }

    /**
     * 根据客户编码和网点主键id和客户名称主体查询分页查询
     *
     * @param params
     * @param hcallback
     */
    public void queryListByCustCodeNew(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        // Same split as the find pair above: this name is the id-keyed counterpart of
        // queryListByCustCode.
        doNet("queryListByCustCodeNew", params, hcallback);
    }

    /**
     * 网点名称和客户名称主体查询地址
     *
     * @param params
     * @param hcallback
     */
    public void queryCustomerAddress(HashMap<String, String> params, RestfulHttpCallback hcallback) {
        doNet("queryCustomerAddress", params, hcallback);
    }
}
