/*
 * Serializable search result holding a McExtUser list and a McDept list. Both are null until set,
 * and each setter returns this so the two can be chained.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.McDept;
import com.kl.voip.biz.data.model.McExtUser;

import java.io.Serializable;
import java.util.List;

/**
 * Classname：SearchContactListResponse
 */
public class SearchContactListResponse implements Serializable{

    private List<McExtUser> extUserList;

    private List<McDept> deptList;

    public List<McExtUser> getExtUserList() {
        return extUserList;
    }

    public SearchContactListResponse setExtUserList(List<McExtUser> extUserList) {
        this.extUserList = extUserList;
        return this;
    }

    public List<McDept> getDeptList() {
        return deptList;
    }

    public SearchContactListResponse setDeptList(List<McDept> deptList) {
        this.deptList = deptList;
        return this;
    }
}
