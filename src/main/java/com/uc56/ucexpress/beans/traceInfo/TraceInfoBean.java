/*
 * One tracking event for a waybill, used as a multi-type list item. The adapter reads itemType
 * through getItemType, and compareTo orders events by createrTime. Child events nest through the
 * child lists, and isExpanded holds their expand state.
 */
package com.uc56.ucexpress.beans.traceInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceInfoBean implements MultiItemEntity,Comparable<TraceInfoBean> {
    public String waybillNo;
    public String stowageNo;
    public String operatorName;
    public String operatorPhone;
    public int waybillFlag;
    public String compCode;
    public String operTypeCode;
    public String operator;
    public String operDeptCode;
    public String createrTime;
    public String modifierTime;
    public String stowageBillNo;
    public String uniqCode;
    public String column2;
    public int inputType;
    public String infoTextView;
    public String operDeptName;
    public int operDeptType;
    public String destDeptCode;
    public String destDeptName;
    public int destDeptType;
    public int piceNum;
    public String length;
    public String width;
    public String height;
    public String weigth;
    public String realRoute;
    public String operTime;
    public String creater;
    public String operateTime;
    public int isDelete;
    public String typeTextView;


    public List<TraceInfoBean> childList;
    public String childWaybillNo;
    public List<TraceInfoBean> childs;
    public List<TraceInfoBean> childListTemp;
    /**
     * Each instance starts with its own empty HashMap, so the field is non-null unless reassigned.
     */
    public Map<String,String> deptMap=new HashMap<>();

    @Override
    public int getItemType() {
        return itemType;
    }

    public int itemType;

    public boolean isExpanded;


    @Override
    public int compareTo(TraceInfoBean trackBean) {
        // Plain String comparison, so the order is lexicographic. It matches time order only when
        // every createrTime has the same fixed-width format; for example, "9" sorts after "10". A
        // null createrTime on either side throws NullPointerException.
        return createrTime.compareTo(trackBean.createrTime);
    }

}
