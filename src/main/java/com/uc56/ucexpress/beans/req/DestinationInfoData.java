/*
 * Serializable holder for a destination's company, address, payment type and two money amounts,
 * all kept as strings with plain accessors.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

/**
 * Every field is a String, so all instance state can pass through Java serialization.
 */
public class DestinationInfoData implements Serializable {
    private String receCompany;                    //目的公司
    private String receAddress;                    //目的地址
    private String payType;                        //运费支付(现付或到付)
    /**
     * Spelled fieght, so its accessors are getFieght and setFieght; the amount is text and is not
     * parsed here.
     */
    private String fieght;                        //运费
    /**
     * Collection amount kept as text, independent of fieght; neither value is validated.
     */
    private String collection;                   //代收款

    public String getReceCompany() {
        return receCompany;
    }

    public void setReceCompany(String receCompany) {
        this.receCompany = receCompany;
    }

    public String getReceAddress() {
        return receAddress;
    }

    public void setReceAddress(String receAddress) {
        this.receAddress = receAddress;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFieght() {
        return fieght;
    }

    public void setFieght(String fieght) {
        this.fieght = fieght;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }
}
