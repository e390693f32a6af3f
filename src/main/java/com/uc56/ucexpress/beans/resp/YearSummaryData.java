/*
 * Response envelope whose data is a YearSummary, one employee's yearly figures together with
 * employee and organization identity fields. The figures come in count and rank pairs for
 * collections, deliveries, signatures and two further measures named fld1 and fld2. Every figure
 * is kept as a string, so callers must parse it before doing arithmetic or comparing ranks.
 * YearSummary is a non-static inner class, so creating one directly needs an enclosing
 * YearSummaryData instance, and serializing it also serializes that enclosing instance.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class YearSummaryData extends RespBase implements Serializable {
    /**
     * Public as well as exposed through the getter and setter, so it can be read or replaced
     * either way.
     */
    public YearSummary data;

    public YearSummary getData() {
        return data;
    }

    public void setData(YearSummary data) {
        this.data = data;
    }

    /**
     * Stores the strings exactly as set with no checks, so a missing figure comes back as null
     * rather than 0 or an empty string.
     */
    public class YearSummary implements Serializable {
        private String createTime;//创建时间
        private String empId;//UUID 雇员ID
        private String empCode;//员工号
        private String empName;//员工名称
        private String baseOrgCode;//网点号
        private String orgName;//网点名称
        private String collectCount;//收件总数
        private String collectRank;//收件排名
        private String deliveryCount;//派件总数
        private String deliveryRank;//派件排名
        private String signCount;//签收数量
        private String signRank;//签收数量排名
        private String fld1Count;//累计时效
        private String fld1Rank;//累计时效排名
        private String fld2Count;//准点件数
        private String fld2Rank;//准点件数排名

        /**
         * Returned as raw text; no date parsing happens here.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getEmpCode() {
            return empCode;
        }

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getBaseOrgCode() {
            return baseOrgCode;
        }

        public void setBaseOrgCode(String baseOrgCode) {
            this.baseOrgCode = baseOrgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }

        public String getCollectRank() {
            return collectRank;
        }

        public void setCollectRank(String collectRank) {
            this.collectRank = collectRank;
        }

        public String getDeliveryCount() {
            return deliveryCount;
        }

        public void setDeliveryCount(String deliveryCount) {
            this.deliveryCount = deliveryCount;
        }

        public String getDeliveryRank() {
            return deliveryRank;
        }

        public void setDeliveryRank(String deliveryRank) {
            this.deliveryRank = deliveryRank;
        }

        public String getSignCount() {
            return signCount;
        }

        public void setSignCount(String signCount) {
            this.signCount = signCount;
        }

        public String getSignRank() {
            return signRank;
        }

        public void setSignRank(String signRank) {
            this.signRank = signRank;
        }

        public String getFld1Count() {
            return fld1Count;
        }

        public void setFld1Count(String fld1Count) {
            this.fld1Count = fld1Count;
        }

        public String getFld1Rank() {
            return fld1Rank;
        }

        public void setFld1Rank(String fld1Rank) {
            this.fld1Rank = fld1Rank;
        }

        public String getFld2Count() {
            return fld2Count;
        }

        public void setFld2Count(String fld2Count) {
            this.fld2Count = fld2Count;
        }

        public String getFld2Rank() {
            return fld2Rank;
        }

        public void setFld2Rank(String fld2Rank) {
            this.fld2Rank = fld2Rank;
        }
    }
}
