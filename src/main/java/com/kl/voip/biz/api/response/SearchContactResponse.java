/*
 * Serializable search result holding at most one McExtUser and one McDept, each null until set,
 * with chaining setters that return this.
 */
package com.kl.voip.biz.api.response;

import com.kl.voip.biz.data.model.McDept;
import com.kl.voip.biz.data.model.McExtUser;

import java.io.Serializable;

/**
 * Classname：SearchContactResponse
 */
public class SearchContactResponse implements Serializable{

    private McExtUser extUser;

    private McDept dept;

    public McExtUser getExtUser() {
        return extUser;
    }

    public SearchContactResponse setExtUser(McExtUser extUser) {
        this.extUser = extUser;
        return this;
    }

    public McDept getDept() {
        return dept;
    }

    public SearchContactResponse setDept(McDept dept) {
        this.dept = dept;
        return this;
    }
}
