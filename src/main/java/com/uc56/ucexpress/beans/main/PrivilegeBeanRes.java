/*
 * Response whose data is a list of PrivilegeBeanWrap, each holding an assigned privilege list.
 */
package com.uc56.ucexpress.beans.main;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

/**
 * 用户权限
 */
public class PrivilegeBeanRes extends RespBase {
    public List<PrivilegeBeanWrap> data;
}
