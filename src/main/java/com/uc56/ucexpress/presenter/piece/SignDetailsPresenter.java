/*
 * Helpers that filter, look up and reorder sign-receipt records (RespNewQstayDelivery) by their
 * receipt status code and bill code. getNotDeliverySignList collects the master and child receipts
 * whose status is still open. checkCode and backCode look a scanned code up in a delivery's
 * untreated and completed lists. isExistence and sortData work on any list passed in. No state is
 * kept between calls.
 */
package com.uc56.ucexpress.presenter.piece;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;

import java.util.ArrayList;
import java.util.List;

public class SignDetailsPresenter {

    //回执状态 10 已回执未完成
    public static final String STATUS_ALREADY_UNCOMPLETE = "10";
    //回执状态 11 已完成
    public static final String STATUS_ALREADY_COMPLETED = "11";
    //回执状态 01 未回执未完成
    public static final String STATUS_NOT_COMPLETED = "01";
    //回执状态 00 未回执（到网点还未签收）
    public static final String STATUS_NOT_UNCOMPLETE = "00";

    /*
    * 检查是否未签收件
    * */
    public List<RespNewQstayDelivery> getNotDeliverySignList(RespNewQstayDelivery delivery){
        List<RespNewQstayDelivery> tempList = new ArrayList<>();
        if(delivery==null){
            return tempList;
        }
        // A record without children is not treated as a master, so it yields an empty list even if
        // its own status is open.
        if((delivery.getChilds()==null || delivery.getChilds().size()==0)){//无下级数据
            return tempList;
        }else {//有子级，则代表当前签收单为主单
            //检查主单
            if(!TextUtils.isEmpty(delivery.getStatus()) && (!TextUtils.equals(delivery.getStatus(), STATUS_NOT_COMPLETED)) && (!TextUtils.equals(delivery.getStatus(), STATUS_ALREADY_COMPLETED))) {
                tempList.add(delivery);
            }
            //检查子单状态
            for(int i=0;i<delivery.getChilds().size();i++){
                RespNewQstayDelivery temp = delivery.getChilds().get(i);
                //检查所有未签收件
                if(!TextUtils.isEmpty(temp.getStatus()) && (!TextUtils.equals(temp.getStatus(), STATUS_NOT_COMPLETED)) && (!TextUtils.equals(temp.getStatus(), STATUS_ALREADY_COMPLETED))) {
                    tempList.add(temp);
                }
            }

        }
        return tempList;
    }

    /**
     * 检查数据
     * @param code
     * @param delivery
     * @return
     */
    public String checkCode(String code,RespNewQstayDelivery delivery){
        // An empty string means nothing was checked, which is distinct from "notIn".
        if(TextUtils.isEmpty(code) || delivery == null) {
            return "";
        }

        String result;
        // The untreated list is searched before the completed one, and both hits return the same
        // code, so callers cannot tell from the result which list matched.
        if (!TextUtils.isEmpty(result = backCode(code,delivery.getUntreatedSelfDeliveryList()))){
            //检查是否存在未签收件列表中
            return result;
        }else if(!TextUtils.isEmpty(result = backCode(code,delivery.getCompletedList()))){
            //检查是否为已签收件
            return result;
        }

        return "notIn";
    }

    /**
     * Both the code and each bill code are trimmed before comparing, but the code is returned as
     * passed in. The list and every bill code must be non-null.
     */
    public String backCode(String code,List<RespNewQstayDelivery> listData){
        for (int i = 0; i < listData.size(); i++) {
            final RespNewQstayDelivery temp = listData.get(i);
            if (TextUtils.equals(code.trim(),temp.getBillCode().trim())) {
                return code;
            }
        }
        return "";
    }

    /**
     * 判断单号是否存在
     * @param code
     * @param listData
     * @return
     */
    public boolean isExistence(String code, List<RespNewQstayDelivery> listData){
        // Unlike backCode, the comparison below is exact, so a code with surrounding spaces does
        // not match.
        if(TextUtils.isEmpty(code) || listData.isEmpty()) {
            return false;
        }
        for (int i = 0; i < listData.size(); i++) {
            final RespNewQstayDelivery temp = listData.get(i);
            if (TextUtils.equals(code,temp.getBillCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将匹配单号的数据移到首位
     * @param code
     * @param listData
     * @return
     */
    public List<RespNewQstayDelivery> sortData(String code, List<RespNewQstayDelivery> listData) {
        // Only the first matching record is moved; an unmatched code returns a copy in the
        // original order.
        List<RespNewQstayDelivery> modData = new ArrayList<>();
        if (listData.isEmpty()) {
            return modData;
        }
        RespNewQstayDelivery achieve = null;
        int index = -1;
        for (int i = 0; i < listData.size(); i++) {
            final RespNewQstayDelivery temp = listData.get(i);
            if (TextUtils.equals(code, temp.getBillCode())) {
                achieve = temp;
                index = i;
                break;
            }
        }
        if (index != -1) {
            // This also removes the match from the caller's list: for [A,B,C] and code B, the
            // result is [B,A,C] and listData is left as [A,C].
            listData.remove(index);
        }
        if (achieve != null) {
            modData.add(achieve);
        }
        modData.addAll(listData);

        return modData;
    }

}
