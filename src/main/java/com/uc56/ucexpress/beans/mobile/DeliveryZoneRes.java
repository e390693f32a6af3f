/*
 * Extends RespBase with a zone-lookup payload of keywords, matched zone entries, phones and flags.
 * The payload's methods scan the entry list by specZoneType and matchFlag to pull out special-fee
 * IDs, warehouse IDs or the first warehouse entry. DeliveryZoneData is an inner, non-static class,
 * so creating it needs an enclosing DeliveryZoneRes.
 */
package com.uc56.ucexpress.beans.mobile;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;
import java.util.List;

public class DeliveryZoneRes extends RespBase {

    public DeliveryZoneData data;

    public class DeliveryZoneData {
        public List<String> keywords;
        public List<DeliveryZoneBean> list;
        public String distance;
        public String endAttribute1;
        public String endAttribute2;
        public String undeliveryAreaZone;
        public String contactPhone;
        public String overtimeZone;
        public String yunHuPhone;
        public String servicePhone;
        public String similarAddDesc;
        public String toBizSource;
        public int additionalFlag; // 1 寄方自送 2 月结 3 不能使用寄付

        /**
         * 是否有特殊时效区域 特殊时效 传 1
         */
        public String specialOverdaysZone;

        public List<DeliveryZoneBean> appendDescList;

        /**
         * Returns null when list is null. Otherwise it returns a new, possibly empty list of
         * specialFeeId values from entries whose type is "1" or "2" and whose matchFlag is 1.
         * Duplicates and null IDs are kept in order. Example: entries typed "1"/flag 1, "3"/flag 1
         * and "2"/flag -1 give a list holding only the first entry's ID.
         */
        public List<String> getSpecialFeeIds() {
            List<String> list1 = new ArrayList<>();
            if (list != null) {
                for (DeliveryZoneBean trlDeliveryZoneBean : list) {
                    // Comparing from the literal side means a null specZoneType simply fails the
                    // test instead of throwing.
                    if (("1".equals(trlDeliveryZoneBean.specZoneType) || "2".equals(trlDeliveryZoneBean.specZoneType)) && trlDeliveryZoneBean.matchFlag == 1) {
                        list1.add(trlDeliveryZoneBean.specialFeeId);
                    }
                }
                return list1;
            }
            return null;
        }

        /**
         * Same null-versus-empty contract as getSpecialFeeIds, but it keeps only type "3" entries
         * with matchFlag 1.
         */
        public List<String> getWarehouseIds() {
            List<String> list1 = new ArrayList<>();
            if (list != null) {
                for (DeliveryZoneBean trlDeliveryZoneBean : list) {
                    if ("3".equals(trlDeliveryZoneBean.specZoneType) && trlDeliveryZoneBean.matchFlag == 1) {
                        list1.add(trlDeliveryZoneBean.specialFeeId);
                    }
                }
                return list1;
            }
            return null;
        }

        /**
         * Returns the first type "3" entry regardless of matchFlag, or null if there is no list or
         * no such entry.
         */
        public DeliveryZoneBean getWarehouseItem() {
            if (list != null) {
                for (DeliveryZoneBean trlDeliveryZoneBean : list) {
                    if ("3".equals(trlDeliveryZoneBean.specZoneType)) {
                        return trlDeliveryZoneBean;
                    }
                }
            }
            return null;
        }
    }
}
