/*
 * Holds one list of PrivilegeBean entries in the public field assignedList.
 */
package com.uc56.ucexpress.beans.main;

import java.util.List;

/**
 * 用户菜单权限
 */
public class PrivilegeBeanWrap {
    public List<PrivilegeBean> assignedList;
}
