/*
 * Subclasses supply page index, page size and a typed clone, so a request can be copied and moved
 * to another page.
 */
package com.uc56.ucexpress.beans.base;

/**
 * 有分页请求的基类，封装了分页相关方法
 */

public abstract class ReqBasePageIndex extends ReqBase implements Cloneable{

    public ReqBasePageIndex(String svceName) {
        super(svceName);
    }

    public abstract int getPageIndex();
    public abstract void setPageIndex(int pageIndex) ;

    public abstract int getPageSize();

    @Override
    public abstract ReqBasePageIndex clone();
}
