/*
 * Extends a print-record response with a child-ticket list, a big-goods flag and a waybill area
 * type, and turns those string flags into booleans for the printing flow. Each boolean helper
 * returns false for null or empty input rather than throwing.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import java.util.List;

public class RespYiMiBillData extends RespDataOrderPrintRecordData {

    private List<ChildInfo> printChildInfo;
    private String isBigGoods;//是否大货件
    private String areaType;//面单标识，0正面单，1反面单，2无面单
    public String getIsBigGoods() {
        return isBigGoods;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public List<ChildInfo> getPrintChildInfo() {
        return printChildInfo;
    }

    public void setPrintChildInfo(List<ChildInfo> printChildInfo) {
        this.printChildInfo = printChildInfo;
    }

    /**
     * getIsChildCodeRequest is inherited; only the text true, in any letter case, counts as a
     * request.
     */
    public boolean isChildCodeRequest() {
        return !TextUtils.isEmpty(getIsChildCodeRequest()) && getIsChildCodeRequest().equalsIgnoreCase("true");
    }

    /**
     * One child ticket or none leaves nothing to choose, so the dialog is wanted only for two or
     * more entries.
     */
    public boolean isShowPrintDialog() {
        return printChildInfo != null && printChildInfo.size() > 1;
    }

    public boolean isBigGoods() {
        return !TextUtils.isEmpty(isBigGoods) && (TextUtils.equals(isBigGoods, "1"));
    }
    public void setIsBigGoods(String isBigGoods) {
        this.isBigGoods = isBigGoods;
    }
    /**
     * Codes 2, 3 and 5 give true; empty gives false. RespZoneBulkGisData has a method with the
     * same name that answers the inverse: true for empty and false for 2, 3 and 5.
     */
    public boolean isAreaTypeNoAlienation() {
        if(TextUtils.isEmpty(areaType)){
            return false;
        }
        return areaType.equalsIgnoreCase("2") || areaType.equalsIgnoreCase("3")|| areaType.equalsIgnoreCase("5");
    }

    /**
     * One child ticket to print, identified by its barcode, its position and its kind.
     */
    public static class ChildInfo {
        private String childCode;//小票条码
        private Integer index;//序号
        private Integer type;//1 修复的孤儿单（C单） 2大票转小票逻辑

        public String getChildCode() {
            return childCode;
        }

        public void setChildCode(String childCode) {
            this.childCode = childCode;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * Joins the code and the type as text: code A1 with type 2 gives A12. A null type adds
         * nothing, and a null code becomes the text null.
         */
        public String getKey() {
            return childCode + (type == null ? "" : type);
        }
    }
}
