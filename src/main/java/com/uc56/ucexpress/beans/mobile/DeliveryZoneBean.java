/*
 * Describes one matched delivery zone entry: address, street, up to five fee and weight-range
 * pairs, additional-fee text, a special zone type and ID, warehouse details and a self-take type.
 * DeliveryZoneRes filters lists of these entries.
 */
package com.uc56.ucexpress.beans.mobile;

public class DeliveryZoneBean {
    public String fullAddress;

    public String streetName;

    public String fee;

    public String weightRange;
    //-1表示nofound
    public int matchFlag;
    //下面字段为0个或多个，长度不定
    public String fee2;
    public String weightRange2;
    public String fee3;
    public String weightRange3;
    public String fee4;
    public String weightRange4;
    public String fee5;
    public String weightRange5;


    public String additionalModeName;
    public String additionalFeeDesc;
    public String additionalKeyword; //简称
    //统一的分区名称 优先检索 规范化SN代码
    public String regionTitle;
    //备注信息
    public String column1;

    public String specZoneName;

    /**
     * DeliveryZoneData reads "1" or "2" here as a special-fee entry and "3" as a warehouse entry.
     */
    public String specZoneType;

    public String keyWords;

    public String warehourseType;

    public String warehourseCode;

    public String warehourseName;

    /**
     * Starts false for every new entry until set.
     */
    public boolean open = false;

    /**
     * Both special-fee and warehouse IDs are taken from this one field.
     */
    public String specialFeeId;

    public String appendDesc; // 备注
    /**
     * 自提类型
     * 0：非自提，1：营业部自提，2：网点自提，3：超级自提，4：试点网点
     */
    public String selfTakeType;
}
