/*
 * Wraps a paged pick-up query result: two counts, a total page number, and a nested list whose
 * first entry carries the RespDataQStayGet items. getStayGet flattens those items into the Vector
 * of RespWaitSigIn that callers read.
 */
package com.uc56.ucexpress.beans.resp;

import com.google.gson.annotations.Expose;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class RespDataQStayGetResultNew implements Serializable {


    private int stayDeliveryCount;
    private int stayGetCount;
    private int totalPageNo;


    @Expose(serialize = false)
    Vector<RespWaitSigIn> arrayList = new  Vector<RespWaitSigIn>();

    public int getStayDeliveryCount() {
        return stayDeliveryCount;
    }

    public void setStayDeliveryCount(int stayDeliveryCount) {
        this.stayDeliveryCount = stayDeliveryCount;
    }

    public int getStayGetCount() {
        return stayGetCount;
    }

    public void setStayGetCount(int stayGetCount) {
        this.stayGetCount = stayGetCount;
    }

    public int getTotalPageNo() {
        return totalPageNo;
    }

    public void setTotalPageNo(int totalPageNo) {
        this.totalPageNo = totalPageNo;
    }

    /**
     * Returns null when list is null or empty, when its first entry is null, or when that entry's
     * stayGet is null or empty. Otherwise it copies only the first ListData's items into a new
     * Vector and stores it in arrayList, so entries after index 0 are ignored and each call
     * returns a fresh Vector.
     */
    public Vector<RespWaitSigIn> getStayGet() {

        if(list == null || list.size() == 0 || list.get(0) == null || list.get(0).getStayGet() == null ||list.get(0).getStayGet().size() == 0 ){
            return  null;
        }


        arrayList = new  Vector<RespWaitSigIn>();

        for (RespDataQStayGet item : list.get(0).getStayGet()) {
            arrayList.add(item);
        }

        return arrayList;
    }


   public  void setList(ArrayList<ListData> list){
        this.list = list;
    }
    private ArrayList<ListData > list;

    public class ListData implements Serializable {

        private ArrayList<RespDataQStayGet> stayGet;

        public ArrayList<RespDataQStayGet> getStayGet() {
            return stayGet;
        }

        public void setStayGet(ArrayList<RespDataQStayGet> stayGet) {
            this.stayGet = stayGet;
        }

    }
}
