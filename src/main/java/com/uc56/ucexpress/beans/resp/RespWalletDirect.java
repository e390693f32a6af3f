/*
 * Wallet statement detail response, bound by Simple XML from a root element named response. It
 * carries a total page count and a list of RespDataWalletDirect entries.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 钱包账单流水详情 返回
 */
@Root(name = "response",strict = false)
public class RespWalletDirect extends RespBase {
    /**
     * required=false lets Simple XML accept a response without totalPage, leaving this int at 0.
     */
    @Element(name = "totalPage",required=false)
    private int totalPage;
    /**
     * Starts as an empty ArrayList, so getList returns an empty list rather than null when no
     * entries are bound, unless setList is given null.
     */
    @ElementList(required=false,  type = RespDataWalletDirect.class)
    private List<RespDataWalletDirect> list = new ArrayList<RespDataWalletDirect>();

    public List<RespDataWalletDirect> getList() {
        return list;
    }

    public void setList(List<RespDataWalletDirect> list) {
        this.list = list;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
