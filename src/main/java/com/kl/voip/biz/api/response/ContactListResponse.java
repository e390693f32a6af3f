/*
 * Serializable result carrying two independent lists, one of McDept and one of McExtUser. Each
 * list is null until its setter runs. The setters return this, so both lists can be filled in one
 * chained expression.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.McDept;
import com.kl.voip.biz.data.model.McExtUser;

import java.io.Serializable;
import java.util.List;

/**
 * Classname：ContactListResponse
 */
public class ContactListResponse implements Serializable{

    private List<McDept> deptList;

    private List<McExtUser> extUserList;


    public List<McDept> getDeptList() {
        return deptList;
    }

    public ContactListResponse setDeptList(List<McDept> deptList) {
        this.deptList = deptList;
        return this;
    }

    public List<McExtUser> getExtUserList() {
        return extUserList;
    }

    public ContactListResponse setExtUserList(List<McExtUser> extUserList) {
        this.extUserList = extUserList;
        return this;
    }
}
