package com.uc56.ucexpress.beans.basedata;

public class DistrictResBean {

    /**
     * id : 1
     * levelType : 1
     * name : 中国
     * parentCode : 0
     * status : 1
     * code : 0
     * latestTime : 2014-05-16 07:08:23
     * isDelete : 0
     * modifierTime : 2014-05-16 07:08:23
     * theTownship : 中国
     * parentRegion : 中国
     * theCountry : 中国
     * theCity : 中国
     * theProvince : 中国
     * nationalStandardCode :
     * codeAndName : 中国[0]
     * statusToStr : 启用
     * leveltypeToStr : 国家
     * mergerName : 中国
     * theCounty : 中国
     * hasChild : true
     * codeStatus : 3
     * areaName : 四川省
     * areaCode : 510000
     * provinceStatus : 2
     * cityCode : 510900
     */

    public String id;
    /**
     * The sample shows the root node: code and parentCode both "0", levelType 1, name 中国.
     */
    public String levelType;
    public String name;
    public String parentCode;
    /**
     * status, isDelete, codeStatus and provinceStatus are ints and read 0 when unset; hasChild
     * reads false.
     */
    public int status;
    public String code;
    public String latestTime;
    /**
     * modifier has no value in the sample above and stays null when unset.
     */
    public String modifier;
    public int isDelete;
    public String modifierTime;
    public String theTownship;
    public String parentRegion;
    public String theCountry;
    public String theCity;
    public String theProvince;
    public String nationalStandardCode;
    public String codeAndName;
    public String statusToStr;
    public String leveltypeToStr;
    public String mergerName;
    public String theCounty;
    public boolean hasChild;
    public int codeStatus;
    public String areaName;
    public String areaCode;
    public int provinceStatus;
    public String cityCode;
}
