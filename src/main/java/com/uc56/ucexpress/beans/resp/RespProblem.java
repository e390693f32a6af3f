/*
 * Response whose list holds wrapper objects, each with a problem list. Problem() returns only the
 * first wrapper's problem list, or null when list is null or empty.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

public class RespProblem extends RespBase {
    private ArrayList<list> list;

    public ArrayList<RespDataProblem> Problem() {
        if (list == null || list.size() == 0) {
            return null;
        }

        return list.get(0).problem;
    }


    public class list {
        private ArrayList<RespDataProblem> problem;
    }
}
