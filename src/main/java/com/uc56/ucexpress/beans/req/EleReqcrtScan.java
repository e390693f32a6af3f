/*
 * Request that passes mac to ReqBase and wraps a list of EleScanBase scan records inside a nested
 * list object. The two-argument constructor builds that wrapper, while the one-argument form
 * leaves it null until setList, and getScaning copes with both cases.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;
import com.uc56.ucexpress.beans.dao.EleScanBase;

import java.io.Serializable;
import java.util.List;

public class EleReqcrtScan extends ReqBase implements Serializable {
    private list list;

    public EleReqcrtScan(String mac, List<EleScanBase> scanList) {
        super(mac);
        list = new list();
        list.scaning = scanList;
    }

    public EleReqcrtScan(String mac) {
        super(mac);
    }

    public void setList(list list) {
        this.list = list;
    }

    public List<EleScanBase> getScaning() {
        if (list == null) {
            return null;
        }
        return list.scaning;
    }

    /**
     * Non-static inner class named list, sharing its name with the outer field; its private
     * scaning field is still reachable from the enclosing class.
     */
    public class list implements Serializable {
        private List<EleScanBase> scaning;
    }
}
