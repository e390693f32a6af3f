/*
 * One abnormality record for a waybill, with report fields and handling-opinion fields; dealVoList
 * nests further AbnormalBean entries.
 */
package com.uc56.ucexpress.beans.qc;

import java.util.List;

public class AbnormalBean {
    public String waybillNo;
    public String abnormalCategory;
    public String abnormalType;
    public String abnormalCode;
    public String abnormalDetail;
    public String createrTime;
    public String reportTime;
    public String reportDate;
    public String abnormalContent;


    //处理意见的数据
    public String dealContent;
    public String dealDate;
    public String dealTime;
    /**
     * Self-referential list, so records can form a tree; it is null until assigned.
     */
    public List<AbnormalBean> dealVoList;
    /**
     * Plain boolean that defaults to false; nothing in this class sets it.
     */
    public boolean isExpanded;

    public String fileIds;
    public String preprofileid;
    public String afterfileid;
}
