/*
 * Holds string constants for printing: business and source codes written as digit strings, the
 * type keys that tell which kind of element a template item renders, a waybill field key, and
 * default font, colour and direction values for print templates.
 */
package com.uc56.lib.constant;

public class PrintConstant {

    /**
     * These codes are strings, so they must match as text, without padding.
     */
    public static final String PRINT_SEND_CUS_BIZ = "6";
    public static final String PRINT_SEND_STO_BIZ = "127";
    public static final String PRINT_PAY_BIZ = "126";
    public static final String PRINT_BIZ = "5";
    public static final String PRINT_GET_STO_BIZ = "18";
    public static final String PRINT_GET_STO_BIZ_28 = "28";
    public static final String PRINT_GET_STO_BIZ_29 = "29";
    public static final String PRINT_REBACK_BIZ = "43";
    //打印型号：CP55
    public static final String PRINT_CP55 = "22";
    //打印来源：仓库打印
    public static final String PRINT_WAREHOUSE = "114";
    public static final String PRINT_BIZ_1000000001 = "1000000001";

    //打印渲染 item 的 type
    public static final String TYPE_AREA = "area";
    public static final String TYPE_LINE = "line";
    public static final String TYPE_LABEL = "label";
    public static final String TYPE_BAR_CODE = "barcode";
    public static final String TYPE_QRCODE = "qrcode";
    public static final String TYPE_TABLE = "table";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_DYNAMICIMAGE = "dynamicImage";

    //运单标签字段
    public static final String WAYBILL_NO = "waybillNo";


    /*** 打印模版默认样式设置 **/

    //默认字体
    public static String FONT_WEIRUANYAHEI = "微软雅黑";
    /**
     * Unlike FONT_BLACK, this font and the colour and direction defaults below are not final, so
     * any code can reassign them at runtime.
     */
    public static String FONT_SONG = "宋体";
    public static final String FONT_BLACK = "黑体";

    //背景颜色默认属性
    public static String FONT_BG_COLOR_BLACK = "#000";


    //方式为水平方向
    public static String DIRECTION_HORIZONTAL = "Horizontal";
}
