/*
 * Groups a bill and its direct child pieces into lists by a two-character status code. The status
 * predicates each classify one object. Each list builder applies a predicate to this object first
 * and then to each entry of childs, so pieces nested below the children are not visited. Self
 * delivery compares deliveryEmpId with the employee id in the DaoInfo held by
 * BMSApplication.sBMSApplication, so those results depend on that shared state at call time.
 * Delivery and sign times become millisecond stamps through timeToStamp, and the pending and
 * completed lists are sorted newest first by them.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RespNewQstayDelivery extends RespDataQStayDelivery implements Serializable {
    /**
     * deliveryTime and signTime are only read by timeToStamp, which expects the yyyy-MM-dd
     * HH:mm:ss pattern.
     */
    private String deliveryTime;
    private float mapDistamce;
    private String signTime;
    /**
     * The predicates below test four codes: "00" (isDeliveryMainBill, isNotDelevrySign), "10"
     * (isUntreated, isBillUnSigneStatus), "01" and "11" (isTreated, isMainBillSigned), and "11"
     * alone (isSignedStatus); any other value matches none of them.
     */
    private String status;
    private String deliveryMan, signMan;
    private int signedQty;   //已签件数   将子件也算上
    /**
     * The list builders read only this level; the childs of a child are ignored.
     */
    private List<RespNewQstayDelivery> childs;
    private int waitSignedQty;
    private String deliveryEmpId;
    private Integer sendMessageFlag;//是否发送短信(0:不发,1:发)
    private String updatePhoneFlag;
    public String getUpdatePhoneFlag() {
        return updatePhoneFlag;
    }

    public void setUpdatePhoneFlag(String updatePhoneFlag) {
        this.updatePhoneFlag = updatePhoneFlag;
    }
    public Integer getSendMessageFlag() {
        return sendMessageFlag;
    }

    public void setSendMessageFlag(Integer sendMessageFlag) {
        this.sendMessageFlag = sendMessageFlag;
    }
    public float getMapDistamce() {
        return mapDistamce;
    }

    public void setMapDistamce(float mapDistamce) {
        this.mapDistamce = mapDistamce;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeliveryMan() {
        return deliveryMan;
    }

    public void setDeliveryMan(String deliveryMan) {
        this.deliveryMan = deliveryMan;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getSignedQty() {
        return signedQty;
    }

    public void setSignedQty(int signedQty) {
        this.signedQty = signedQty;
    }

    public List<RespNewQstayDelivery> getChilds() {
        return childs;
    }

    public void setChilds(List<RespNewQstayDelivery> childs) {
        this.childs = childs;
    }

    public int getWaitSignedQty() {
        return waitSignedQty;
    }

    public void setWaitSignedQty(int waitSignedQty) {
        this.waitSignedQty = waitSignedQty;
    }

    public String getSignMan() {
        return signMan;
    }

    public void setSignMan(String signMan) {
        this.signMan = signMan;
    }

    public String getDeliveryEmpId() {
        return deliveryEmpId;
    }

    public void setDeliveryEmpId(String deliveryEmpId) {
        this.deliveryEmpId = deliveryEmpId;
    }

    /**
     * Accepts the same two codes as isTreated, so "01" counts as signed here but not in
     * isSignedStatus.
     */
    public boolean isMainBillSigned() {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        return TextUtils.equals(status, "01") || TextUtils.equals(status, "11");

    }

    /**
     * Same test as isNotDelevrySign.
     */
    public boolean isDeliveryMainBill() {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        if (TextUtils.equals(status, "00")) {
            return true;
        }
        return false;
    }

    /**
     * Maps status to a current/total string, for example "01" gives current 1 and total 0, so
     * "1/0"; "10" gives "0/1" and "11" gives "1/1".
     */
    public String computeSign() {
        String sign = "0/0";
        String current = "";
        String total = "";

        if (TextUtils.equals(status, "00")) {
            total = "0";
            current = "0";
        } else if (TextUtils.equals(status, "01")) {
            total = "0";
            current = "1";
        } else if (TextUtils.equals(status, "11")) {
            total = "1";
            current = "1";
        } else if (TextUtils.equals(status, "10")) {
            total = "1";
            current = "0";
        }
        // Both parts stay empty only when status matched none of the four codes, including null,
        // and then the default "0/0" is returned.
        if (!TextUtils.isEmpty(total) && !TextUtils.isEmpty(current)) {
            sign = current + "/" + total;
        }
        return sign;
    }

    /**
     * Returns false when there is no DaoInfo or when deliveryEmpId is empty, so a bill with no
     * courier id is never self-delivered.
     */
    public boolean isSelfDelivery() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if(daoInfo != null && !TextUtils.isEmpty(getDeliveryEmpId()) && TextUtils.equals(daoInfo.getEmpId(),getDeliveryEmpId())){
            return true;
        }
        return false;
    }

    /*
    获取未签收自派件单号
    * */
    public List<String> getUnSignSelfDeliveryPieceBillCode() {
        // Collects the non-empty bill codes of this bill and its children that have status "10"
        // and are self-delivered, this bill first and the children in list order, with no sorting.
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(getBillCode()) && isBillUnSigneStatus() && isSelfDelivery()){
            list.add(getBillCode());
        }
        if (getChilds() != null && getChilds().size() != 0) {
            for (int i = 0; i < getChilds().size(); i++) {
                RespNewQstayDelivery childQstayDeliveryDTO = getChilds().get(i);
                if (!TextUtils.isEmpty(childQstayDeliveryDTO.getBillCode()) && childQstayDeliveryDTO.isBillUnSigneStatus() && childQstayDeliveryDTO.isSelfDelivery()) {
                    list.add(getChilds().get(i).getBillCode());
                }
            }
        }
        return list;
    }

    /*
     获取自派件单
     *
     * 自派件单里 待签收的件： 根据派件时间降序排
     **/
    public List<RespNewQstayDelivery> getUntreatedSelfDeliveryList() {
        // Picks this object and its children with status "10" that are self-delivered. With no
        // children the list holds at most this object, so the sort is only run inside the children
        // branch.
        List<RespNewQstayDelivery> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getStatus()) && isUntreated() && isSelfDelivery()) {
            list.add(this);
        }

        if (getChilds() != null && getChilds().size() != 0) {
            for (int i = 0; i < getChilds().size(); i++) {
                RespNewQstayDelivery childQstayDeliveryDTO = getChilds().get(i);
                if (!TextUtils.isEmpty(childQstayDeliveryDTO.getStatus()) && childQstayDeliveryDTO.isUntreated() && childQstayDeliveryDTO.isSelfDelivery()) {
                    list.add(childQstayDeliveryDTO);
                }
            }
            // Larger stamps come first. An entry with an empty delivery time returns 1 when it is
            // o1, and counts as stamp 0 when it is o2, so such entries end up after dated ones.
            Collections.sort(list, new Comparator<RespNewQstayDelivery>() {
                @Override
                public int compare(RespNewQstayDelivery o1, RespNewQstayDelivery o2) {
                    if (TextUtils.isEmpty(o1.getDeliveryTime())) {
                        return 1;
                    }
                    long ordt1 = timeToStamp(o1.getDeliveryTime());
                    long ordt2 = timeToStamp(o2.getDeliveryTime());
                    if (ordt1 == ordt2) {
                        return 0;
                    } else if (ordt1 > ordt2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }

        return list;
    }

    /*
    获取未处理单 = 自派件单 + 非自派件单 + 状态为00的单
    * */
    public List<RespNewQstayDelivery> getUntreatedList() {
        // Concatenates three parts in fixed order: self-delivered "10" items, other "10" items,
        // then "00" items. The first two are each sorted by delivery time, and the "00" part keeps
        // list order.
        List<RespNewQstayDelivery> list = new ArrayList<>();
        list.addAll(getUntreatedSelfDeliveryList());
        list.addAll(getNotSelfUntreated());
        list.addAll(getNotDeliverySign());
        return list;
    }

    /*
     获取非自派件单
     * 非自派件单 待签收的件： 根据派件时间降序排
     **/
    public List<RespNewQstayDelivery> getNotSelfUntreated() {
        List<RespNewQstayDelivery> list = new ArrayList<>();
        // Mirrors getUntreatedSelfDeliveryList with the self-delivery test negated, so for the
        // same state the two lists split the status "10" items between them.
        if (!TextUtils.isEmpty(getStatus()) && isUntreated() && !isSelfDelivery()) {
            list.add(this);
        }

        if (getChilds() != null && getChilds().size() != 0) {
            for (int i = 0; i < getChilds().size(); i++) {
                RespNewQstayDelivery childQstayDeliveryDTO = getChilds().get(i);
                if (!TextUtils.isEmpty(childQstayDeliveryDTO.getStatus()) && childQstayDeliveryDTO.isUntreated() && !childQstayDeliveryDTO.isSelfDelivery()) {
                    list.add(childQstayDeliveryDTO);
                }
            }
            // Same newest-delivery-first ordering, with empty times last, as the self-delivered
            // list.
            Collections.sort(list, new Comparator<RespNewQstayDelivery>() {
                @Override
                public int compare(RespNewQstayDelivery o1, RespNewQstayDelivery o2) {
                    if (TextUtils.isEmpty(o1.getDeliveryTime())) {
                        return 1;
                    }
                    long ordt1 = timeToStamp(o1.getDeliveryTime());
                    long ordt2 = timeToStamp(o2.getDeliveryTime());
                    if (ordt1 == ordt2) {
                        return 0;
                    } else if (ordt1 > ordt2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }

        return list;
    }
    public List<RespNewQstayDelivery> getNotDeliverySign() {
        // Gathers this object and its children with status "00", this one first and then children
        // in list order, without sorting.
        List<RespNewQstayDelivery> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getStatus()) && isNotDelevrySign()) {
            list.add(this);
        }

        if (getChilds() != null && getChilds().size() != 0) {
            for (int i = 0; i < getChilds().size(); i++) {
                RespNewQstayDelivery childQstayDeliveryDTO = getChilds().get(i);
                if (!TextUtils.isEmpty(childQstayDeliveryDTO.getStatus()) && childQstayDeliveryDTO.isNotDelevrySign()) {
                    list.add(childQstayDeliveryDTO);
                }
            }
        }

        return list;
    }
    /*
      获取已处理单
      * 按签收时间降序排
      * */
    public List<RespNewQstayDelivery> getCompletedList() {
        // Takes status "01" or "11" from this object and its children. As with the pending lists,
        // the sign-time sort runs only when there are children, and entries with an empty sign
        // time go last.
        List<RespNewQstayDelivery> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getStatus()) && isTreated()) {
            list.add(this);
        }
        if (getChilds() != null && getChilds().size() != 0) {
            for (int i = 0; i < getChilds().size(); i++) {
                RespNewQstayDelivery childQstayDeliveryDTO = getChilds().get(i);
                if (!TextUtils.isEmpty(childQstayDeliveryDTO.getStatus()) && childQstayDeliveryDTO.isTreated()) {
                    list.add(childQstayDeliveryDTO);
                }
            }
            Collections.sort(list, new Comparator<RespNewQstayDelivery>() {
                @Override
                public int compare(RespNewQstayDelivery o1, RespNewQstayDelivery o2) {
                    //按签收时间降序
                    if (TextUtils.isEmpty(o1.getSignTime())) {
                        return 1;
                    }
                    long signTime1 = timeToStamp(o1.getSignTime());
                    long signTime2 = timeToStamp(o2.getSignTime());
                    if (signTime1 == signTime2) {
                        return 0;
                    } else if (signTime1 > signTime2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return list;
    }

    //待签收
    public boolean isBillUnSigneStatus() {
        // Same test as isUntreated: true only for "10".
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        if (TextUtils.equals("10", status)) {
            return true;
        }
        return false;
    }

    //未处理：待签收
    public boolean isUntreated() {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        if (TextUtils.equals("10", status)) {
            return true;
        }

        return false;
    }
    /**
     * True only for "00"; null or empty status gives false.
     */
    public boolean isNotDelevrySign() {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        if (TextUtils.equals("00", status)) {
            return true;
        }

        return false;
    }


    //已处理
    public boolean isTreated() {
        if (TextUtils.isEmpty(status)) {
            return false;
        }

        return TextUtils.equals("11", status) || TextUtils.equals("01", status);
    }

    /**
     * Only "11"; unlike isTreated, "01" returns false.
     */
    public boolean isSignedStatus(){
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        if (TextUtils.equals("11", status)) {
            return true;
        }
        return false;
    }

    /*
    * 日期字符串转时间戳
    * */
    public long timeToStamp(String timeStr) {
        // An empty string returns 0, which puts such entries last in the descending sorts. A new
        // SimpleDateFormat is made on each call and uses the default time zone. If parsing fails
        // the stack trace is printed and the stamp of the current time, from the initial new
        // Date(), is returned.
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * isMoreSign reads this list; the list builders above use childs, not these codes.
     */
    protected List<String> childBillCodes;

    public List<String> getChildBillCodes() {
        return childBillCodes;
    }

    public void setChildBillCodes(List<String> childBillCodes) {
        this.childBillCodes = childBillCodes;
    }

    // 是否多件签收
    public boolean isMoreSign(){
        // True only when the list is non-null and holds at least one code.
        return childBillCodes != null && !childBillCodes.isEmpty();
    }



    // 回拨虚拟号码
    private String recipientVirtualNumber;

    /**
     * Falls back to the receiver phone from the parent bean when no virtual number is set or it is
     * empty.
     */
    public String getRecipientVirtualNumber() {
        if(TextUtils.isEmpty(recipientVirtualNumber)){
            return getReceiverPhone();
        }
        return recipientVirtualNumber;
    }

    public void setRecipientVirtualNumber(String recipientVirtualNumber) {
        this.recipientVirtualNumber = recipientVirtualNumber;
    }
}
