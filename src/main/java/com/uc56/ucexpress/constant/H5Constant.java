package com.uc56.ucexpress.constant;

/**
 * 描述：约定app内原生跳转H5的KEY，和H5中的自定义, window_[KEY]保持一致, 这里不区分环境，视为通用
 *
 *  constant中定义 - key ，H5可找;
 *
 *  不要去掉这个类，防止key重复 定义;
 */

public final class H5Constant {

    // 驾驶舱 - 员工任务
    public static final String H5_SCANS = "H5_SCANS";
    // 驾驶舱 - 网点任务
    public static final String H5_STORE_SCANS = "H5_STORE_SCANS";

}
