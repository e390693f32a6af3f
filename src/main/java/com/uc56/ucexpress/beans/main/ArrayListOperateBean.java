/*
 * Holds one list of OperateBean; the getter returns the stored list itself, which is null until
 * setOperateBeanList is called.
 */
package com.uc56.ucexpress.beans.main;

import java.util.List;

public class ArrayListOperateBean {

    private List<OperateBean> operateBeanList;

    public List<OperateBean> getOperateBeanList() {
        return operateBeanList;
    }

    public void setOperateBeanList(List<OperateBean> operateBeanList) {
        this.operateBeanList = operateBeanList;
    }
}
