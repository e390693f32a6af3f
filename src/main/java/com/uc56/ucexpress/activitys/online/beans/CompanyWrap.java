/*
 * A serializable company that pieces can be transferred to, as the server lists it, with its
 * DeptItem branches and TemplateItem templates. Only cpCode and cpName can be set; the other
 * fields have getters only.
 */
package com.uc56.ucexpress.activitys.online.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A company that pieces can be transferred to, as the server lists it: its branches and its
 * message templates.
 */
public class CompanyWrap implements Serializable {
    private String cpCode;
    private String cpName;
    private String cpType;
    private String partnerCode;
    /**
     * Neither list has a default, so both are null until something fills them; callers must check
     * before iterating.
     */
    private List<DeptItem> branchAccountCols;
    private List<TemplateItem> templateVos;

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public String getCpType() {
        return cpType;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public List<DeptItem> getBranchAccountCols() {
        return branchAccountCols;
    }

    public List<TemplateItem> getTemplateVos() {
        return templateVos;
    }
}
