/*
 * Pending-pickup response that copies the pickup records of the first list entry into a cached
 * Vector on the first getStayGet call. Unlike the delivery variant, it keeps the server's order
 * without reordering. setList replaces the source list but leaves the cache untouched, so a Vector
 * that is already filled keeps its earlier contents.
 */
package com.uc56.ucexpress.beans.resp;

import com.google.gson.annotations.Expose;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 待取件集合响应数据实体类
 */
public class RespQStayGet extends RespBase implements Serializable{
    //待取件集合
    @Expose(serialize = false)
    Vector<RespWaitSigIn> arrayList = new Vector<RespWaitSigIn>();

    public Vector<RespWaitSigIn> getStayGet() {
        // A null or empty list, or a null first entry, returns the cache as it is, which is empty
        // on first use.
        if(list==null || list.size()==0 || list.get(0)==null)
            return arrayList;

        if(arrayList.isEmpty()) {
            if (list.get(0).getStayGet() == null || list.get(0).getStayGet().size() == 0) {
                return arrayList;
            }

            // Adds records one by one in list order. Only the first ListData entry is read.
            for (RespDataQStayGet stayDelivery : list.get(0).getStayGet()) {
                arrayList.add(stayDelivery);
            }
        }

        return arrayList;
    }

    private ArrayList<ListData> list;

    private String optTime;

    public void setList(ArrayList<ListData> list) {
        this.list = list;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public class ListData implements Serializable{
        private ArrayList<RespDataQStayGet> stayGet;

        public ArrayList<RespDataQStayGet> getStayGet() {
            return stayGet;
        }

        public void setStayGet(ArrayList<RespDataQStayGet> stayGet) {
            this.stayGet = stayGet;
        }
    }
}
