/*
 * A serializable branch with codes, a name and a list of AddressItem shipping addresses. The name
 * is its only field with a setter.
 */
package com.uc56.ucexpress.activitys.online.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A branch of a transfer partner, shown as a child row (type 1) under its company.
 */
public class DeptItem implements MultiItemEntity, Serializable {
    private String branchCode;
    private String branchName;
    private String serializeCode;
    /**
     * No default value, so this is null until filled; callers must check it.
     */
    private List<AddressItem> shippAddressCols;

    @Override
    public int getItemType() {
        // Must differ from CompanyItem's type 0, so a multi-type adapter can pick the branch
        // layout for these rows.
        return 1;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getSerializeCode() {
        return serializeCode;
    }

    public List<AddressItem> getShippAddressCols() {
        return shippAddressCols;
    }
}
