/*
 * Gathers everything sent when a waybill is saved: the main entity and its extension, warehouse,
 * VIP, receive address, service list, promotion, real-name and account-balance parts, plus flags
 * and codes. WaybillModifyBean reuses it as the waybill payload of a modification request.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.order.OrderItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WaybillSaveBean implements Serializable {
    public WaybillSaveWaybillEntity waybillEntity;
    public WaybillWareHouse waybillWarehouse;
    public List<UcbAddress> ucbAddressList;
    public OrderItem waybillPromotion;
    public WayBillRealNameEntity realName;
    public List<WaybillSaveService> serviceList;
    public WaybillSaveWaybillEntityExt waybillEntityExt;
    public WaybillRecWaybillVip waybillVip;
    public String customerType;
    public WaybillSaveReceiveAddress receiveAddress;
    /**
     * The int flags receiveSmsFlag, longerFlag, freshFlag and sendSmsFlag are each set to 0
     * explicitly, which is the same as Java's default for int.
     */
    public int receiveSmsFlag = 0;
    public int longerFlag = 0;
    public int freshFlag = 0;
    public WaybillSaveAccountBalance allAccountBalance;
    public String acrossNetWorkStr;
    public boolean sendPicFlag;
    public String[] outBoxNumber;
    /**
     * Defaults to the string "8" instead of null, so a new bean carries that value unless it is
     * overwritten.
     */
    public String abPageType = "8";
    public String gisCoordinates;
    public String gisDestZoneCode;
    public String contractAreaCode;
    public int sendSmsFlag = 0;
    public BigDecimal transferWeight;
    public String waybillNo;
}
