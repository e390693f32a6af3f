package com.uc56.ucexpress.beans.waybill;

/**
 * 运单设置实体
 */
public class BillSettingBean {
    public String ct03Value;
    /**
     * quantity, weight and volume are strings and need parsing. The Integer code fields below are
     * null until set, and unboxing them throws.
     */
    public String quantity;
    //重量
    public String weight;
    //体积
    public String volume;
    //托寄物类型
    public String jituowu_type;
    //托寄物名称
    public String jituowu_name;
    //包装类型
    public Integer bz_type;
    //包装类型名称
    public String bz_name;
    //签回单类型代码
    public Integer signback_type;
    //签回单类型名称
    public String signback_type_name;
    //支付方式代码
    public Integer pay_type;
    //支付方式名称
    public String pay_type_name;
    //特殊物品代码
    public Integer special_items;
    //特殊物品名称
    public String special_items_name;
    //签回单要求
    public String remake;
    //退回联单
    public Integer return_prescription;

    //退回联单名称
    public String return_prescription_name;
}
