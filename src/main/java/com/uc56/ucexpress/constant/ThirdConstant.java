/*
 * Holds keys and storage settings for third-party platforms. The three Baidu fields are not final
 * and can be reassigned at runtime, while the Ali access fields, bucket name and endpoint are
 * compile-time constants.
 */
package com.uc56.ucexpress.constant;

/**
 * 描述：
 * 约定app使用的三方平台的key，比如，（百度，七牛，阿里，腾讯等）
 */

public final class ThirdConstant {

    public static String baidu_appId = "YOUR_BAIDU_APP_ID";
    public static String baidu_appKey = "YOUR_BAIDU_APP_KEY";
    public static String baidu_secretKey = "YOUR_BAIDU_SECRET_KEY";

    // 阿里oss
    public static final String ALI_ACCESSKEY_ID = "YOUR_ALI_ACCESSKEY_ID";
    public static final String ALI_ACCESSKEY_SECRET = "YOUR_ALI_ACCESSKEY_SECRET";
    public static final String ALI_OSS_NAME = "galaxy-oss";
    public static final String ALI_OSS_ENDPOINT = "oss-cn-shanghai.aliyuncs.com";


}
