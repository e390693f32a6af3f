/*
 * Plain record linking a childNo to a waybillNo. Every field, including isDelete and createrTime,
 * is kept as a String.
 */
package com.uc56.ucexpress.beans.order;

public class OrderOmsOut {
    public String childId;
    public String compCode;
    public String creater;
    public String createrTime;
    public String childNo;
    public String isDelete;
    public String waybillNo;
    public String column2;
    public String column10;
    public String recordVersion;
}
