package com.uc56.ucexpress.beans.basedata;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

/**
 * data is the list itself, with no paging wrapper, unlike DictBeanPageRes.
 */
public class DictListBean extends RespBase {
    /**
     * List<DictBean> records pay_type	获取支付方式 signback_type	获取签回单方式 return_prescription	退货处方单
     * special_items	物品属性[特安]
     */
    public List<DictBean> data;
}
