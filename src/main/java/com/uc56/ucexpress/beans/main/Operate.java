/*
 * Sorts menu items into five OperateItem lists: operation, orgManager, orgScan, search and
 * selected. Each getter returns the stored list itself, so changes made through it reach this
 * object. Each list stays null until its setter runs.
 */
package com.uc56.ucexpress.beans.main;

import java.util.List;

public class Operate {
    /**
     * Nothing here checks or filters list contents, so any OperateItem can sit in any group.
     */
    private List<OperateItem> operation;
    private List<OperateItem> orgManager;
    private List<OperateItem> orgScan;
    private List<OperateItem> search;
    private List<OperateItem> selected;

    public List<OperateItem> getOperation() {
        return operation;
    }

    public void setOperation(List<OperateItem> operation) {
        this.operation = operation;
    }

    public List<OperateItem> getOrgScan() {
        return orgScan;
    }

    public void setOrgScan(List<OperateItem> orgScan) {
        this.orgScan = orgScan;
    }

    public List<OperateItem> getSearch() {
        return search;
    }

    public void setSearch(List<OperateItem> search) {
        this.search = search;
    }

    public List<OperateItem> getSelected() {
        return selected;
    }

    public void setSelected(List<OperateItem> selected) {
        this.selected = selected;
    }

    public List<OperateItem> getOrgManager() {
        return orgManager;
    }

    public void setOrgManager(List<OperateItem> orgManager) {
        this.orgManager = orgManager;
    }
}
