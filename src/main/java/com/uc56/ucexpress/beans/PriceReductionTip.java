/*
 * Plain key-value parameter record with string fields, plus a delete flag.
 */
package com.uc56.ucexpress.beans;

public class PriceReductionTip {
    public String id;
    public String paramClass;
    public String paramClassName;
    public String paramKey;
    public String paramValue;
    /**
     * New instances start with isDelete set to 1, not 0.
     */
    public int isDelete = 1;
    public String fldS1;
    public String fldS12;
    public String updateTime;
}
