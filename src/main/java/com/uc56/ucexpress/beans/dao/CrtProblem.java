/*
 * Carries a problem report filed against one bill: why a shipment was not delivered, the problem
 * type and content, the site it is sent to, a picture reference, and optional follow-up details
 * such as an appointment time and a second-level type. Values go in through the constructors or
 * setters and come back out through getters, and nothing is validated or derived here.
 */
package com.uc56.ucexpress.beans.dao;

public class CrtProblem {
    /**
     * 问题ID
     */
    private transient Long id;

    /**
     * 运单号
     */
    private String billCode;

    /**
     * 快件未妥投原因
     */
    private String reason;

    /**
     * 问题类型
     */
    private String problemType;

    private String content;

    /**
     * 发给哪个部门
     */
    private String toSite;

    private String orgCode;

    private String problemPic;

    /**
     * scanDate, state and id are transient, so any serializer that honours the modifier leaves
     * them out, and an object rebuilt from that output holds null in each.
     */
    private transient String scanDate;

    /**
     * Boxed Integer, so an unset state reads as null rather than 0, and unboxing it while null
     * throws NullPointerException.
     */
    private transient Integer state;

    /**
     * 提件网点
     */
    private String toAccOrg;

    /**
     * 预约上门时间
     */
    private String appointTime = null;
    /**
     * 电话异常原因
     */
    private String telAbnormalReason = null;

    /**
     * 二级问件类型
     */
    private Long orderChilType = null;
    /**
     * 二级问件类型名称
     */
    private String orderChilTypeName = null;

    /**
     * Leaves every field null, including the four follow-up fields that already start as null
     * explicitly.
     */
    public CrtProblem() {
        super();
    }

    public CrtProblem(Long id) {
        this.id = id;
    }

    /**
     * Sets the ten core fields only; toAccOrg, appointTime, telAbnormalReason, orderChilType and
     * orderChilTypeName stay null until their setters are called.
     */
    public CrtProblem(Long id, String billCode, String reason, String problemType, String content,
                      String toSite, String orgCode, String problemPic, String scanDate, Integer state) {
        this.id = id;
        this.billCode = billCode;
        this.reason = reason;
        this.problemType = problemType;
        this.content = content;
        this.toSite = toSite;
        this.orgCode = orgCode;
        this.problemPic = problemPic;
        this.scanDate = scanDate;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToSite() {
        return toSite;
    }

    public void setToSite(String toSite) {
        this.toSite = toSite;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getProblemPic() {
        return problemPic;
    }

    public void setProblemPic(String problemPic) {
        this.problemPic = problemPic;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getToAccOrg() {
        return toAccOrg;
    }

    public void setToAccOrg(String toAccOrg) {
        this.toAccOrg = toAccOrg;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getTelAbnormalReason() {
        return telAbnormalReason;
    }

    public void setTelAbnormalReason(String telAbnormalReason) {
        this.telAbnormalReason = telAbnormalReason;
    }

    /**
     * The second-level type and its name are set separately, so nothing here keeps the two
     * consistent.
     */
    public Long getOrderChilType() {
		return orderChilType;
	}

	public void setOrderChilType(Long orderChilType) {
		this.orderChilType = orderChilType;
	}

	public String getOrderChilTypeName() {
		return orderChilTypeName;
	}

	public void setOrderChilTypeName(String orderChilTypeName) {
		this.orderChilTypeName = orderChilTypeName;
	}

}
