/*
 * Holds one page of waiting-delivery results: the counts, the page total and the raw item list.
 * getStayDelivery builds and caches a reordered copy with time-limited items first, and setList
 * resets that cache. remove deletes a bill from both the raw list and the cache so the two stay in
 * step.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class RespDataQStayDeliveryResultNew implements Serializable {
    private int stayDeliveryCount;
    private int stayGetCount;
    private int totalPage;
    private ArrayList<RespWaitSigIn> list;
    @Expose(serialize = false)
    Vector<RespWaitSigIn> arrayList = new Vector<>();

    public int getStayDeliveryCount() {
        return stayDeliveryCount;
    }

    public void declineStayDeliveryCount(){
        // Clamped at zero, so decrementing from 0 leaves 0.
        stayDeliveryCount--;
        if (stayDeliveryCount<0){
            stayDeliveryCount=0;
        }
    }


    public void setStayDeliveryCount(int stayDeliveryCount) {
        this.stayDeliveryCount = stayDeliveryCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public ArrayList<RespWaitSigIn> getList() {
        return list;
    }

    public void setList(ArrayList<RespWaitSigIn> list) {
        this.list = list;
        // Clearing the cache makes the next getStayDelivery reorder the new list.
        arrayList.clear();
    }

    /**
     * 得到list
     */
    public Vector<RespWaitSigIn> getStayDelivery() {
        // Returns null, not an empty vector, when list is null, empty or starts with a null entry.
        if (list == null || list.size() == 0 || list.get(0) == null) return null;
        //限时派件在最前
        if (!arrayList.isEmpty()) {
            return arrayList;
        } else {
            List<RespWaitSigIn> arrayListTmp = new ArrayList<>();
            // A stable partition: time-limited items go straight into the cache in list order, and
            // all others wait in arrayListTmp and are appended afterwards, e.g. [a, L1, b, L2]
            // becomes [L1, L2, a, b].
            for (RespWaitSigIn t : list) {
                if (t instanceof RespDataQStayDelivery) {
                    RespDataQStayDelivery respDataQStayDelivery = (RespDataQStayDelivery) t;
                    if (respDataQStayDelivery.isLimitTime()) {
                        arrayList.add(t);
                        continue;
                    }
                }
                arrayListTmp.add(t);
            }
            arrayList.addAll(arrayListTmp);
            arrayListTmp.clear();
            return arrayList;
        }

    }

    public void remove(String code) {
        if (TextUtils.isEmpty(code)) return;
        for (RespWaitSigIn t : list) {
            if (t.getBillCode() == null) continue;
            if (t.getBillCode().equalsIgnoreCase(code)) {
                // The break right after the removal ends the loop before the iterator touches the
                // changed list, so only the first matching bill is removed; the loop over
                // arrayList below works the same way.
                list.remove(t);
                break;
            }
        }
        for (RespWaitSigIn t : arrayList) {
            if (t.getBillCode() == null) continue;
            if (t.getBillCode().equalsIgnoreCase(code)) {
                arrayList.remove(t);
                break;
            }
        }
    }

}
