/*
 * Describes one organisation record: identity and names, type and status flags, location and
 * coordinates, ownership, customer-facing messages and defaults. Fields are public and set
 * directly, and isSelfDept is the only logic. The int flags read 0 when unset, and 0 is outside
 * the documented values of status.
 */
package com.uc56.ucexpress.beans.basedata;

import java.io.Serializable;
import java.math.BigDecimal;

public class DeptBean implements Serializable {
    public String compCode;
    public String deptCode;
    public String deptName;
    public String deptPinyin;
    public String deptSrv;
    public String column6;
    public String column17;
    public String column4;//归属网点编码
    public String column26;
    public int deptType; //类型
    public String enableTime;
    public String disableTime;

    //	业务来源；1：油田；2：国际；3：行管；4：码头；5：航企；6：临运；7：加油站；8：加气站；9：冷链;10：ibm
    public String deptbizSourceStr;
    /**
     * bizSource holds an int while deptbizSourceStr above holds a string, and nothing here keeps
     * the two in step.
     */
    public int bizSource;

    public int isDelete;
    public int isCrossProvince;//是否跨区
    public int isLandingCompany;// '1:落地公司  0:非落地公司'
    public int isTotalCenter;//是否总部中心，1：是中心，0：不是中心
    public int isCollectDelivery;
    public int status;// "1":"启用","2":"禁用"

    public String isCollect;//"01":"交件单交件","02":"登记单交件"
    public int isOmg;

    public String column1;
    public String districtCode;
    public String forwordZoneCode;
    public String forwordZoneName;
    public String contactName;
    public String contactPhone;
    public String servicePhone;
    public String detailAddress;
    public String startAttribute1;
    public String endAttribute1;
    public String startAttribute2;
    public String endAttribute2;
    /**
     * Coordinates here are strings and must be parsed before use; the org and gcj02 pairs are
     * stored separately, and neither is converted from the other.
     */
    public String orgLng;
    public String orgLat;
    public String gcj02Lng;
    public String gcj02Lat;
    public String belongForward;//所属发运部
    public String belongDept;//归属网点名称
    public String belongComp;
    public String belongCompAccount;//归属加盟商coe
    public String belongCompName;//归属加盟商名称
    public String belongTotalCenter;//归属营运总部
    public String parentGroupCode;

    public String addressLng;//地址经度
    public String addressLat;//地址纬度

    public String speOtherDescribe;//其他时效描述（一二级拒收）
    public String speAddtimeDescribe;//加时时效描述
    public String speAddpayDescribe;//加价时效描述
    public String speSelfDescribe;//自提描述

    public String inArriveAttribute;// 到达属性，吨吨到件统计方式；01：二程；02：三程
    public String outArriveAttribute;// 24小时结案时放行规则；1：放行超时未到件；2：放行超时未签收；3：放行超时已装车

    public String intraProvince; //是否属于省内

    public String businessEnableTime;

    public String errMessage;//	编辑后联系客服提示

    public String standardMsgPrompt;//	非他省网点提示文案
    public String promptWarnMsg;//	收件时提示文案
    public String deptPromptMsg;//	业务提示文案
    public String orderBackDept;//订单回退网点
    public String returnGoodsDept;//退货网点
    public int payTypeDefault;//默认付款方式
    /**
     * Null when absent, so callers need a null check before compareTo.
     */
    public BigDecimal distance;
    public String outDeptName;
    public int isResidentDept;

    /**是否特殊网点(1是 0否)**/
    public int isSpecialDept;

    /**平台关系**/
    public String platformRelationship;

    // 末端信息重写 DeptDistrict
    public DeptDistrict districtTheRegionVo;

    /**
     * "6".equals(column26) returns false for a null column26 instead of throwing; the match is
     * exact, so "06" or " 6" also gives false.
     */
    public boolean isSelfDept(){
        return "6".equals(column26);
    }

    /***带出末端新加字段****/
    public String storageCostZone; //仓储费用区  0 免费，1 收费

    public int serviceTypeDefault;// 默认服务类型:1快速达，2经济达，3陆运件，4促销，5当日达次日无忧受理网点，6航空

}
