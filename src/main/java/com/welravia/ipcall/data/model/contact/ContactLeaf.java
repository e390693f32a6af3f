/*
 * Tree leaf node that holds one McExtUser, given to the constructor and replaceable later through
 * a setter that returns this leaf so calls can be chained.
 */
package com.welravia.ipcall.data.model.contact;

import com.welravia.ipcall.widget.tree.domain.BaseLeaf;
import com.kl.voip.biz.data.model.McExtUser;

public class ContactLeaf extends BaseLeaf {

    private McExtUser extUser;

    public ContactLeaf(McExtUser extUser) {
        super();
        this.extUser = extUser;
    }

    public McExtUser getExtUser() {
        return this.extUser;
    }

    public ContactLeaf setExtUser(McExtUser extUser) {
        this.extUser = extUser;
        return this;
    }
}
