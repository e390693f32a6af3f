/*
 * Sectioned-list entry: one constructor builds a header row with its header code, the other wraps
 * a PrivilegeBean and copies its privilegeCode, its parentCode (as headerCode) and its
 * displayOrder.
 */
package com.uc56.ucexpress.beans;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.uc56.ucexpress.beans.main.PrivilegeBean;

public class AllAppSection extends SectionEntity<PrivilegeBean> implements Comparable<PrivilegeBean>{

    String headerCode;
    String code;
    String order;

    public AllAppSection(boolean isHeader, String header,String headerCode) {
        super(isHeader, header);
        this.headerCode=headerCode;
    }

    public AllAppSection(PrivilegeBean p) {
        super(p);
        this.code = p.privilegeCode;
        this.headerCode = p.parentCode;
        this.order= p.displayOrder;
    }

    public String getHeaderCode() {
        return headerCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Compares order strings lexicographically, so "10" sorts before "9"; header rows leave order
     * null and throw NullPointerException here.
     */
    @Override
    public int compareTo(PrivilegeBean o) {
        return this.order.compareTo(o.displayOrder);
    }
}
