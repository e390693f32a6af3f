/*
 * A serializable company row for a two-level list: level 0 and item type 0, expanding into
 * DeptItem rows. The branches list is what getSubItems returns, and setSubItems keeps it and the
 * superclass's list as the same object. getSubItem reads a branch by position and returns null
 * outside the list. The code and name fields of the company are plain properties.
 */
package com.uc56.ucexpress.activitys.online.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A transfer company as a top-level row (type 0) that expands into its branches. The branch list
 * is kept in this class too, so a company passed between screens keeps its branches.
 */
public class CompanyItem extends AbstractExpandableItem<DeptItem> implements MultiItemEntity, Serializable {
    private String cpCode;
    private String cpName;
    private String cpType;
    private String partnerCode;
    /**
     * Starts empty, so getSubItems never returns null even before setSubItems is called.
     */
    private List<DeptItem> branches = new ArrayList<>();

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public List<DeptItem> getSubItems() {
        return branches;
    }

    @Override
    public void setSubItems(List<DeptItem> subItems) {
        // Null becomes a fresh empty list, so setSubItems(null) leaves the company with no
        // branches instead of a null list.
        branches = subItems == null ? new ArrayList<DeptItem>() : subItems;
        // Passes the same list object on, so the base class and this class never disagree on the
        // branches.
        super.setSubItems(branches);
    }

    public DeptItem getSubItem(int position) {
        // Bounds are checked here: with two branches, positions 0 and 1 return them, while -1 or 2
        // return null.
        return position >= 0 && position < branches.size() ? branches.get(position) : null;
    }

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

    public void setCpType(String cpType) {
        this.cpType = cpType;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }
}
