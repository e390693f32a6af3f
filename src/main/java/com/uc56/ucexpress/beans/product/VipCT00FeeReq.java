/*
 * Groups one VipCT00Fee request per fee-type slot, each named by its number. Any slot that is
 * never assigned stays null.
 */
package com.uc56.ucexpress.beans.product;

/**
 * 商品计费接口
 */
public class VipCT00FeeReq {

    public VipCT00Fee feeType1;

    public VipCT00Fee feeType7;

    public VipCT00Fee feeType5;

    public VipCT00Fee feeType9;

    public VipCT00Fee feeType10;

    public VipCT00Fee feeType11;

    public VipCT00Fee feeType13;

}
