/*
 * Waybill record whose child pieces are nested OutWaybillBean objects; outBoxList gathers the
 * outer package numbers of those children.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;

public class OutWaybillBean {
    public String waybillNo; //运单号
    public int childNum = 3; //总数(默认为3)
    public String childNo; //子单号
    public String outSideNo;//外部单号
    public String outBoxNo; //外部大包号
    public ArrayList<OutWaybillBean> childVos; //集合
    public int isPrint;//是否已打印

    //获取大包列表
    public ArrayList<String> outBoxList() {
        ArrayList<String> strList = new ArrayList<>();
        // A null childVos gives an empty list; children whose outBoxNo StringUtil.isNullEmpty
        // rejects are skipped, and duplicates are kept in their original order.
        if (childVos != null) {
            for (OutWaybillBean bean : childVos) {
               if(!StringUtil.isNullEmpty(bean.outBoxNo)){
                   strList.add(bean.outBoxNo);
               }

            }
        }
        return strList;
    }

}
