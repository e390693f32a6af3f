package com.uc56.ucexpress.beans.basedata;

public class DictListReq {
    /**
     * 	获取支付方式	pay_type
     * 签回单方式	signback_type
     * 退货处方单	return_prescription
     */
    public DictParam pay_type;
    /**
     * Field names match the dictionary group codes listed above, such as pay_type and
     * signback_type.
     */
    public DictParam signback_type;
    public DictParam return_prescription;
    public DictParam special_items;//物品属性[特安]
    public DictParam jituowu_type;//获取托寄物列表
    public DictParam waybill_advances_fee_flag;//"是否预付款模式开关", 传“waybill_advances_fee_flag”获取到的code：001
}
