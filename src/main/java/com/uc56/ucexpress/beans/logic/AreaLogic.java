/*
 * Serializable holder for one list of RespWaitSigIn items. The list is set in the constructor and
 * returned by reference, so changes a caller makes to it show up here.
 */
package com.uc56.ucexpress.beans.logic;

import com.uc56.ucexpress.beans.base.RespWaitSigIn;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaLogic implements Serializable{
    private ArrayList<RespWaitSigIn> allList;


    public AreaLogic(ArrayList<RespWaitSigIn> allList) {
        this.allList = allList;
    }

    public ArrayList<RespWaitSigIn> getAllList() {
        return allList;
    }

}
