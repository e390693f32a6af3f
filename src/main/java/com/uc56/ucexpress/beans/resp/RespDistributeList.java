/*
 * Response envelope holding a list of items, each carrying a list of BmsDistribution entries, plus
 * an operation time. Callers read distributions only through getDistribut, which looks at the
 * first item.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.BmsDistribution;

import java.util.ArrayList;

public class RespDistributeList extends RespBase {
    private ArrayList<ListItem> list;
    private String optTime;

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    /**
     * A null or empty list gives null, not an empty list. With two items, only item 0's
     * distributions are returned and item 1 is ignored.
     */
    public ArrayList getDistribut() {
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0).getDistribut();
    }

    public void setList(ArrayList<ListItem> list) {
        this.list = list;
    }

    public class ListItem {
        private ArrayList<BmsDistribution> distribut;

        public ArrayList<BmsDistribution> getDistribut() {
            return distribut;
        }

        public void setDistribut(ArrayList<BmsDistribution> distribut) {
            this.distribut = distribut;
        }
    }
}
