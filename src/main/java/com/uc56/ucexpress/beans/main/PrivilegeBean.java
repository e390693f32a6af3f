/*
 * Permission record with display fields and plugin routing fields. It is Serializable, and
 * Comparable so that lists of it can be sorted into menu order using the numeric strings descp and
 * displayOrder.
 */
package com.uc56.ucexpress.beans.main;

import com.uc56.ucexpress.util.StringUtil;

import java.io.Serializable;

/**
 * 用户权限
 */
public class PrivilegeBean implements Serializable, Comparable<PrivilegeBean> {
    public int isAble;
    public String aliases; //别名
    public String privilegeId;
    public String privilegeCode;  //权限编码
    public String privilegeName;  //权限名称
    public String parentCode;   //父编码
    public String displayOrder; //排序
    public String descp;        // 排序2
    public int menuType;        // 权限菜单类型，为1时按descp排序
    public int pluginType;
    public int appType;
    public String iconCls;
    public String pluginName;
    public String pluginRouterMain;
    public String pluginRouterPath;

    /**
     * 是否被选中
     */
    public boolean isChooseItem;


    /**
     * Substitutes "1" when StringUtil.isNullEmpty accepts the value, so an entry without an order
     * ranks as 1: "5" stays 5 and null becomes 1.
     */
    private String getDisplayOrder(String displayOrder) {
        if (StringUtil.isNullEmpty(displayOrder)) {
            displayOrder = "1";
        }
        return displayOrder;
    }

    /**
     * True only when Integer.parseInt accepts the whole string; null, "", "1.5" and " 3" all give
     * false.
     */
    private static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public int compareTo(PrivilegeBean o) {
        // Entries of menuType 1 sort before all others and among themselves by descp; any two other
        // entries order by displayOrder.
        if ((menuType == 1) != (o.menuType == 1)) {
            return menuType == 1 ? -1 : 1;
        }
        if (menuType == 1) {
            int value1;
            int value2;
            try {
                value1 = Integer.parseInt(this.descp);
                value2 = Integer.parseInt(o.descp);
                // Worked example: descp "3" against "10" gives 3 - 10 = -7, so the "3" entry sorts
                // first.
                return (value1 - value2);
            } catch (Exception e) {
                // Entries whose descp cannot be parsed sort after parsable ones and tie among themselves.
                boolean ok1 = isInt(this.descp);
                boolean ok2 = isInt(o.descp);
                return ok1 == ok2 ? 0 : (ok1 ? -1 : 1);
            }
        }

        int value1;
        int value2;
        try {
            value1 = Integer.parseInt(getDisplayOrder(this.displayOrder));
            value2 = Integer.parseInt(getDisplayOrder(o.displayOrder));
            // Same subtraction on displayOrder: "2" against an empty displayOrder compares 2 with
            // 1 and returns 1, which places this entry after o.
            return (value1 - value2);
        } catch (Exception e) {
            // If either displayOrder is not a number, this entry is reported as coming after o.
            return 1;
        }
    }
}
