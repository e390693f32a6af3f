/*
 * Response for a branch detail lookup, whose payload is one DeptDetail in data. DeptDetail holds
 * the branch's codes, name, address and phone numbers, destination distribution center, payment
 * limits, zone strings and start/end attribute pairs, each as a private field with a getter and
 * setter. Field declarations are interleaved with accessors, so a field may sit below the methods
 * that use it. Both classes implement Serializable, so the detail can be written together with the
 * response object through Java serialization.
 */
package com.uc56.ucexpress.beans.base.okgo;

import java.io.Serializable;

/**
 * 获取网点详情
 */
public class DeptDetailBean extends BaseResp  implements Serializable {


    public DeptDetail getData() {
        return data;
    }

    public void setData(DeptDetail data) {
        this.data = data;
    }

    /**
     * Null unless assigned, so callers of getData must handle null.
     */
    private DeptDetail data;

    /**
     * Static, so it needs no enclosing instance; its fields are all String or Integer, which
     * serialize without extra work. No serialVersionUID is declared in either class, so adding,
     * removing or retyping a field changes the computed one, and instances serialized before the
     * change fail to deserialize.
     */
    public static class DeptDetail  implements Serializable {


        /**
         * deptCode and deptName are independent strings with no validation.
         */
        private String deptCode;
        private String deptName;
        private String deptAddress;
        /**
         * servicePhone, backupPhone, yunHuPhone and phone are separate strings; no accessor falls
         * back from one to another when a value is missing.
         */
        private String servicePhone;
        private String backupPhone;
        private String yunHuPhone;
        /**
         * desDistCenter and desDistCenterCode are set independently, so a name and code can
         * disagree if only one is updated.
         */
        private String desDistCenter;
        private String desDistCenterCode;
        private String phone;
        /**
         * Payment limits are raw strings; any numeric comparison needs parsing by the caller,
         * which fails on empty or non-numeric text.
         */
        private String paymentLimit1;
        private String paymentLimit2;
        private String deptSrv;
        /**
         * startAttribute1 pairs with endAttribute1, declared at the bottom, and startAttribute2
         * likewise with endAttribute2; nothing here enforces any relation between start and end.
         */
        private String startAttribute1;

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        /**
         * Integer, not int: returns null when never set, and unboxing that null into an int throws
         * NullPointerException.
         */
        public Integer getDeptBizSource() {
            return deptBizSource;
        }

        public void setDeptBizSource(Integer deptBizSource) {
            this.deptBizSource = deptBizSource;
        }

        private Integer deptBizSource;

        /**
         * The seven zone accessors below each touch only their own field, declared in the block
         * after setUndeliveryAreaZone.
         */
        public String getOvertimeZone() {
            return overtimeZone;
        }

        public void setOvertimeZone(String overtimeZone) {
            this.overtimeZone = overtimeZone;
        }

        public String getFreeZone() {
            return freeZone;
        }

        public void setFreeZone(String freeZone) {
            this.freeZone = freeZone;
        }

        public String getSpecialOverdaysZone() {
            return specialOverdaysZone;
        }

        public void setSpecialOverdaysZone(String specialOverdaysZone) {
            this.specialOverdaysZone = specialOverdaysZone;
        }

        public String getOverpriceZone() {
            return overpriceZone;
        }

        public void setOverpriceZone(String overpriceZone) {
            this.overpriceZone = overpriceZone;
        }

        public String getSpecialAdditionalZone() {
            return specialAdditionalZone;
        }

        public void setSpecialAdditionalZone(String specialAdditionalZone) {
            this.specialAdditionalZone = specialAdditionalZone;
        }

        public String getStorageCostZone() {
            return storageCostZone;
        }

        public void setStorageCostZone(String storageCostZone) {
            this.storageCostZone = storageCostZone;
        }

        public String getUndeliveryAreaZone() {
            return undeliveryAreaZone;
        }

        public void setUndeliveryAreaZone(String undeliveryAreaZone) {
            this.undeliveryAreaZone = undeliveryAreaZone;
        }

        /**
         * Zone fields are plain strings with no default; each reads null until set.
         */
        private String overtimeZone;
        private String freeZone;
        private String specialOverdaysZone;
        private String overpriceZone;
        private String specialAdditionalZone;
        private String storageCostZone;
        private String undeliveryAreaZone;

        public String getDesDistCenter() {
            return desDistCenter;
        }

        public void setDesDistCenter(String desDistCenter) {
            this.desDistCenter = desDistCenter;
        }

        public String getDesDistCenterCode() {
            return desDistCenterCode;
        }

        public void setDesDistCenterCode(String desDistCenterCode) {
            this.desDistCenterCode = desDistCenterCode;
        }

        public String getDeptAddress() {
            return deptAddress;
        }

        public void setDeptAddress(String deptAddress) {
            this.deptAddress = deptAddress;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public String getBackupPhone() {
            return backupPhone;
        }

        public void setBackupPhone(String backupPhone) {
            this.backupPhone = backupPhone;
        }

        public String getYunHuPhone() {
            return yunHuPhone;
        }

        public void setYunHuPhone(String yunHuPhone) {
            this.yunHuPhone = yunHuPhone;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPaymentLimit1() {
            return paymentLimit1;
        }

        public void setPaymentLimit1(String paymentLimit1) {
            this.paymentLimit1 = paymentLimit1;
        }

        public String getPaymentLimit2() {
            return paymentLimit2;
        }

        public void setPaymentLimit2(String paymentLimit2) {
            this.paymentLimit2 = paymentLimit2;
        }

        public String getDeptSrv() {
            return deptSrv;
        }

        public void setDeptSrv(String deptSrv) {
            this.deptSrv = deptSrv;
        }

        public String getStartAttribute1() {
            return startAttribute1;
        }

        public void setStartAttribute1(String startAttribute1) {
            this.startAttribute1 = startAttribute1;
        }

        public String getEndAttribute1() {
            return endAttribute1;
        }

        public void setEndAttribute1(String endAttribute1) {
            this.endAttribute1 = endAttribute1;
        }

        public String getStartAttribute2() {
            return startAttribute2;
        }

        public void setStartAttribute2(String startAttribute2) {
            this.startAttribute2 = startAttribute2;
        }

        public String getEndAttribute2() {
            return endAttribute2;
        }

        public void setEndAttribute2(String endAttribute2) {
            this.endAttribute2 = endAttribute2;
        }

        /**
         * These three fields back the attribute accessors above; field position has no effect on
         * behavior.
         */
        private String endAttribute1;
        private String startAttribute2;
        private String endAttribute2;
    }

}
