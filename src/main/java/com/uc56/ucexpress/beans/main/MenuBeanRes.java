/*
 * Response with a user's menu permissions: data wraps organisation and employee codes and a
 * MenuBean list, and its appSysCode starts as "UCB".
 */
package com.uc56.ucexpress.beans.main;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

/**
 * 用户菜单权限
 */
public class MenuBeanRes extends RespBase {
    public MenuBeanWrap data;

    public static class MenuBeanWrap {
        public String orgCode;
        public String empCode;
        public String empName;
        public List<MenuBean> menuLists;
        public String appSysCode = "UCB";
    }

}
