/*
 * Per-department configuration of one waybill page column, with codes, names, and creator and
 * modifier details. It also holds the int flags isEdit, pageType and isNotNull.
 */
package com.uc56.ucexpress.beans.waybill;

public class WaybillPageConfig {

    public String pageColumnCode;

    public String parentDeptCode;

    public String deptCode;

    public String pageColumnName;
    public String column1;
    public String column2;
    public String modifierTime;
    public String deptName;
    public String modifier;
    public String compName;

    public String compCode;

    public int isEdit;

    public int pageType;

    public String createrTime;

    public int isNotNull;

    public String creater;


}
