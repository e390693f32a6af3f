/*
 * Records one print event: when it happened, the department and its parent, the company, the data
 * source, the operation code, the template, whether it was a new print or a reprint, the reprint
 * reason and the printer model. Fields are package-private, so classes in this package can reach
 * them directly, while the public getters and setters store and return values with no validation
 * or conversion.
 */
package com.uc56.ucexpress.beans.mobile;

/**
 * Has no explicit constructor, so every field starts as null until a setter or same-package code
 * fills it.
 */
public class PrintLog {

    /**
     * 打印记录时间
     */
    String logPrintTime;

    /**
     * 网点名称
     */
    String deptName;

    /**
     * 网点code
     */
    String deptCode;
    /**
     * 父网点编码
     */
    String preDeptCode;

    /**
     * 公司code
     */
    String compName;

    /**
     * 数据来源 0:扫码App，1：YMP打印，2：TRP打印，3：uc客户端打印
     */
    Integer printDataSource;

    /**
     * 业务类型
     * 操作类型1.揽件
     * 操作类型6.验货开单 7.待发开单
     * 操作类型12.签到
     * 操作类型35.到达开单
     * 操作类型38.下车 41.签收扫描 105.派件交接
     */
    String operCode;

    /**
     * 模板类型：yz_ticket_template_e模板表标识
     */
    Integer templateType;

    /**
     * 操作打印类型 0:新开单，1:补打
     */
    Integer operPrintType;

    /**
     * 补打原因
     */
    String reprintCouse;

    /**
     * 打印机型号
     */
    String printerModel;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getLogPrintTime() {
        return logPrintTime;
    }

    public void setLogPrintTime(String logPrintTime) {
        this.logPrintTime = logPrintTime;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPreDeptCode() {
        return preDeptCode;
    }

    public void setPreDeptCode(String preDeptCode) {
        this.preDeptCode = preDeptCode;
    }

    public String getOperCode() {
        return operCode;
    }

    public void setOperCode(String operCode) {
        this.operCode = operCode;
    }

    /**
     * Integer rather than int, so an unset value stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getTemplateType() {
        return templateType;
    }

    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }

    /**
     * Per the field note, 0 marks a new print and 1 a reprint; a null here means neither was set.
     */
    public Integer getOperPrintType() {
        return operPrintType;
    }

    public void setOperPrintType(Integer operPrintType) {
        this.operPrintType = operPrintType;
    }

    /**
     * Also an Integer, so code comparing it with the source numbers should expect null when unset.
     */
    public Integer getPrintDataSource() {
        return printDataSource;
    }

    public void setPrintDataSource(Integer printDataSource) {
        this.printDataSource = printDataSource;
    }

    public String getReprintCouse() {
        return reprintCouse;
    }

    /**
     * The accessor names keep the field's spelling, so renaming one without the other breaks the
     * bean pairing.
     */
    public void setReprintCouse(String reprintCouse) {
        this.reprintCouse = reprintCouse;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }
}
