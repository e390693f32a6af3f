package com.uc56.ucexpress.beans.other;

import java.util.Vector;

/**
 * Paging state of a list screen: the rows loaded so far, the page to request (from 1), the page
 * size, the totals the server reported and the search condition.
 */
public class PageManger<T> implements Cloneable {
    private static final int DEFAULT_PAGE_SIZE = 20;

    private Vector<T> data = new Vector<>();
    private int pageIndex = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int totalPage = 1;
    private int totalCount;
    private String condition;
    private boolean sortDesc;
    private int type;

    /**
     * True while the page at pageIndex is within the total the server reported. A fresh manager
     * counts one page, so its first request is always sent.
     */
    public boolean hasMore() {
        return pageIndex <= totalPage;
    }

    public void increasePageIndex() {
        pageIndex++;
    }

    /**
     * Back one page after a later page failed, so the next load-more asks for it again. The first
     * page stays.
     */
    public void decreasePageIndex() {
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * Back to the first page with no rows and the default page size. The condition, sort and type
     * are kept.
     */
    public void reset() {
        data.clear();
        pageIndex = 1;
        pageSize = DEFAULT_PAGE_SIZE;
        totalPage = 1;
        totalCount = 0;
    }

    /**
     * Drops the loaded rows.
     */
    public void release() {
        data.clear();
    }

    public boolean isEmptyData() {
        return data.isEmpty();
    }

    /**
     * A copy with its own row list, so the two managers can change independently. The copy is
     * untyped, so it can be handed to a manager declared for another row type.
     */
    @Override
    public PageManger clone() {
        try {
            PageManger<T> copy = (PageManger<T>) super.clone();
            copy.data = new Vector<>(data);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Vector<T> getData() {
        return data;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public boolean isSortDesc() {
        return sortDesc;
    }

    public void setSortDesc(boolean sortDesc) {
        this.sortDesc = sortDesc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
