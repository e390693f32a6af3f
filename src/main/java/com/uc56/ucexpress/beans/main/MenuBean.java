/*
 * One menu permission entry: a menu code and an integer sort position, both public fields.
 */
package com.uc56.ucexpress.beans.main;

/**
 * 用户权限
 */
public class MenuBean {
    public String menuCode;

    public int sorted;

}
