/*
 * Response with an operation time and a list of wrappers that each carry feedback entries.
 * getProblem returns the first wrapper's problem list as a raw ArrayList, or null when there are
 * no wrappers; later wrappers are ignored.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

public class RespProblemFeedBackList extends RespBase {
    private ArrayList<ListItem> list;

    private String optTime;

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public ArrayList getProblem() {
        if (list == null || list.size() == 0) {
            return null;
        }

        return list.get(0).problem;
    }

    private class ListItem {
        private ArrayList<RespProblemFeedBackListEntity> problem;
    }
}
