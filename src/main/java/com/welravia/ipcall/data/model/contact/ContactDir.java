/*
 * Tree directory node that carries one McDept department, set at construction and replaceable
 * through a setter that returns this node so calls can be chained.
 */
package com.welravia.ipcall.data.model.contact;

import com.welravia.ipcall.widget.tree.domain.BaseDir;
import com.kl.voip.biz.data.model.McDept;

public class ContactDir extends BaseDir {

    private McDept dept;

    public ContactDir(McDept dept) {
        super();
        this.dept = dept;
    }

    public McDept getDept() {
        return dept;
    }
    public ContactDir setDept(McDept dept) {
        this.dept = dept;
        return this;
    }
}
