package com.uc56.ucexpress.beans.mobile;

/**
 * @Title: YmpData.java
 * @Description: 传给ymp的数据
 */
public class YmpData {
    /**
     * Waybill number and search keywords, both passed as plain strings.
     */
    public String waybillNo;
    public String searchKeywords;
}
