/*
 * Collects business constants used across the app: lower-case switch and dictionary key names,
 * Chinese error texts, banner types, scanner broadcast actions and the scannerdata extra key,
 * pay-type labels and product codes. Nearly all are strings; SOURCE_TYPE and PAGE_TYPE are ints.
 * Being strings, keys match only when case and spelling are identical.
 */
package com.uc56.ucexpress.constant;

/**
 * 描述：业务约定 - 内部
 */

public final class YwtConstant {

    /**
     * Key names carry prefixes such as ywt_, ysb_ and ucb_, but some keys do not follow the field
     * name's prefix, like app_es_switch behind YWT_NEWES.
     */
    public static final String YWT_SYGG = "ywt_sygg"; //首页活动banner
    public static final String YWT_DICT = "ywt_dict";
    public static final String YWT_MYD = "ywt_myd";
    public static final String UCB_WAIT_COLLECT_SIGN_JOBS = "ucb_wait_collect_sign_jobs";
    public static final String UCB_COLLECT_SIGN_JOBS = "ucb_collect_sign_jobs";
    public static final String YWT_YGQXPZ = "ywt_ygqxpz"; //员工权限配置
    public static final String YWT_QSK = "ywt_qsk";
    public static final String YWT_YSZY = "ywt_yszy"; //验视作业
    public static final String YSB_JGSSGW = "ysb_jgssgw";
    public static final String YSB_SJSMKG = "ysb_sjsmkg"; //是否手机扫码
    public static final String YSB_DDLY = "ysb_ddly";
    /**
     * The four ERROR_MESSAGE values are Chinese sentences rather than keys, so editing them
     * changes the text itself.
     */
    public static final String ERROR_MESSAGE_DAOFU = "运单的费用合计(除代收款外)不可超出当前目的网点到付限额";
    public static final String ERROR_MESSAGE_LIMIT = "被限流，不可录单到达";
    public static final String ERROR_MESSAGE_CT02 = "代收金额不得超过上限";
    public static final String ERROR_MESSAGE_CONSULTING = "到达网点不符合兜底逻辑或货物重量不符合兜底品牌规定，请联系上级网管咨询";

    public static final String YSB_XZJSKG = "ysb_xzjskg";
    public static final String YSB_KDSJDZ = "ysb_kdsjdz";
    public static final String YSB_YFXG = "ysb_yfxg"; //运费修改
    public static final String YSB_QSKG = "ysb_qskg";
    public static final String YSB_SJSJH = "ysb_sjsjh"; //揽件订单查看-收件人手机号

    public static final String YWT_SMZ = "ywt_smz";
    public static final String YWT_SJSMCB = "ywt_sjsmcb";
    public static final String YWT_SJSMTK = "ywt_sjsmtk";
    public static final String YWT_TSQYJS = "ywt_tsqyjs"; //特殊区域接单
    public static final String YWT_YMSY = "ywt_ymsy";
    public static final String SIGN_CONTACT_SWITCH = "sign_contact_switch"; //上门电联签收业务开关
    public static final String PDD_VOLUME_LIMIT = "pdd_volume_limit"; //拼多多体积限制

    // banner类型
    public static final String BANNER_TYPE_BOOTING = "Booting";
    public static final String BANNER_TYPE_CAROUSEL = "Carousel";
    public static final String BANNER_TYPE_GUIDE = "Guide";
    public static final String BANNER_TYPE_MARKET = "Market";
    public static final String BANNER_TYPE_README = "Readme";

    public static final String COMPANY_SHANXI = "shanxi";
    public static final String COMPANY_XINJIANG = "xinjiang";

    // 交接单搜索
    public static final int SOURCE_TYPE = 3;
    // 电子面单pdf
    public static final String APP_CODE = "UCB";

    public static final String KM_CONFIG = "charge_provinc_km_config";

    public static final String TOWN_FEE_SWTICH_FLAG = "town_fee_swtich_flag"; // 乡镇费开关
    public static final String SPECIAL_GOODS_SWTICH_FLAG = "special_goods_swtich_flag"; // 特殊物品承运开关

    public static final String YWT_SIGN_BACK_TYPE = "ywt_sign_back_type";
    /**
     * Kept as a String of digits, so it is handled as text and never parsed into a number here.
     */
    public static final String PRINT_TASK_ID = "6847813014410756096"; //pda打印大头笔任务
    /**
     * BARCODE_ACTION and BARCODE_AUTOID_ACTION differ only in mybroadcast versus broadcast, and a
     * receiver registered for one action does not get broadcasts sent with the other.
     */
    public static final String BARCODE_ACTION = "com.android.server.scannerservice.mybroadcast";
    public static final String BARCODE_AUTOID_ACTION = "com.android.server.scannerservice.broadcast";
    public static final String UBX_4_1_ACTION = "urovo.rcv.message";
    public static final String UBX_ACTION = "android.intent.ACTION_DECODE_DATA";
    /**
     * Its nlscan prefix is shared with the trigger action that NewWorldMachineAdaptation.openScan
     * sends.
     */
    public static final String BARCODE_NEWLAND_ACTION = "nlscan.action.SCANNER_RESULT";

    public static final String BARCODE_VALUE = "scannerdata";

    // 揽件页面，点击底部下拉菜单（运单向上箭头），跳转到揽件订单
    public static final String ACTION_BAR_SCAN = "ACTION_BAR_SCAN";

    /**
     * Several keys here, like ydgz_open, carry no prefix at all.
     */
    public static final String YDGZ_OPEN = "ydgz_open";
    public static final String SELF_PICKUP_SERVICE = "self_pickup_service";
    public static final String TRANSIT_EXTRACT_CONFIG = "transit_extract_config";
    public static final String WAYBILL_INDEX_STATUS = "waybill_index_status";

    public static final String ABNORMAL_REPORT_TYPE = "abnormal_report_type";

    public static final int PAGE_TYPE = 8;

    public static final String VIP_PRODUCT = "vip_product"; //唯品会运单产品类型

    // UCBAhc网点
    public static final String UCB_AHC = "UCB-AHC";

    /**
     * Two customer codes kept under one group name, numbered 1 and 2.
     */
    public static final String DUODUO_CUSTOMER_1 = "VIP00835";
    public static final String DUODUO_CUSTOMER_2 = "VIP01027";

    /**
     * 跨组件跳转action
     */
    public static final String ACTION_ONRESUME = "intent.action.action_onResume";

    /**
     * Pay types are held as Chinese labels rather than codes, so they are matched as text.
     */
    public static final String TO_PAY_TYPE = "到付";
    public static final String DEFAULT_PAY_TYPE = "寄付";

    // 面单
    public static final String CONFIG_JIAMI = "密文";
    /**
     * CONFIG_JIAMI above holds a Chinese word rather than a key name, unlike the goods keys that
     * follow it.
     */
    public static final String GOODS_LEVEL = "goods_level";
    public static final String GOODS_TYPE = "goods_type";
    public static final String VIP_FIT = "vip_sk"; //唯品会绿色通道开关

    /**
     * CP05 is paired with its Chinese name in CP05_NAME; CP55 has no name constant.
     */
    public final static String CP05 = "CP05";
    public final static String CP05_NAME = "内部件";
    public final static String CP55 = "CP55";

    public static final String HS_QR_CODE_PAY = "hs_qr_code_pay";
    public static final String VIP_BZ_TYPE = "vip_bz_type"; // 是否检测vip 客户梯次
    public static final String VIP_PRODUCT_TYPE = "vip_product_type"; //唯品会绿色通道所对应的网点产品类型

    public static final String NDZJ = "ndzj";

    public static final String ORDER_RETURN = "orderreturn"; // 订单回退

    //上报异常滚动信息
    public static final String WAYBILLMONITORREPORT = "waybillmonitorreport";

    /**
     * Garrevio breaks the upper-case naming of the other fields here, but its value is a
     * lower-case key like the rest.
     */
    public static final String Garrevio = "garrevio";

    public static final String YWT_NEWES = "app_es_switch";

    public static final String DELIVERY_TYPE = "delivery_type";
    public static final String SERVICE_TYPES = "service_type";

    public static final String DELIVERY_FAILURE="deliveryfailure";

    public static final String WAYBILL_MONITOR_CODE="waybill_monitor_code";

    /**
     * BIZ_ values are digit strings, so they compare as text: "2" does not equal "02".
     */
    public static final String BIZ_2 ="2";
    public static final String BIZ_1 ="1";
    public static final String BIZ_6 ="6";

    /**
     * bz_type also appears with a vip_ prefix in VIP_BZ_TYPE; the two are separate keys.
     */
    public static final String BZ_TYPE = "bz_type";

    public static final String CARGO_INDICATORS_JOB = "cargo_indicators_job";// 运单异常上报权限

    public static final String SJSMZL = "sjsmzl";

    public static final String WAYBILL_ADVANCES_FEE_FLAG = "waybill_advances_fee_flag";

    public static final String CONSIGNEE_VILLAGE_LOCK = "consignee_village_lock"; //开启乡镇锁定

    // 到件监控预计到件时间配置开关
    public static final String MOBILE_SWITCH = "mobile_wait_sign_check_switch";

    /**
     * MOBILE_SWITCH above has a name that differs from its value, mobile_wait_sign_check_switch.
     */
    public static final String TOWER_TYPE = "tower_type";

    public static final String ORDER_MESSAGE_PUSH_TASK = "order_message_push_task";

    public static final String SWITCH_NEW_AB_NET = "switch_new_ab_net";

    //   货件结算 数据来源
    public static final String DATA_SOURCE_TYPE = "data_source_type";

    public static final String DS_SCAN_SWITCH = "ds_scan_switch";//代收扫描标识

    public static final String SIGN_IMAGE_UPLOAD = "sign_image_upload";

    //网点出车记录开启开关
    public static final String OUTBOX_SCAN = "outbox_scan";

    /**
     * The DICT_ fields name dictionary codes; warehouse_type here also appears in Config as
     * WAREHOUSE_TYPE but in upper case, so the two do not match as strings.
     */
    public final static String DICT_PAY_TYPE = "pay_type";
    public final static String DICT_BANK_TYPE = "bank_type";
    public final static String DICT_JITUOWU_TYPE = "jituowu_type";//货品类型
    public final static String DICT_SIGNBACK_TYPE = "signback_type";//返单方式信息
    public final static String DICT_SPECIAL_ITEMS = "special_items";
    public final static String DICT_OPER_TYPE_CODE = "oper_type_code";//摄像头上传接口判断是揽、发、收
    public final static String DICT_WAREHOUSE_TYPE = "warehouse_type";//仓库类型（字典code关键字）
    public static final String DICT_WAYBILL_STATUS = "waybill_status";//运单信息

    public final static String DICT_RETURN_PRESCRIPTION = "return_prescription";

    //揽件解锁客户定价
    public static final String OVERDUE_PICKUP = "overdue_pickup";

}
