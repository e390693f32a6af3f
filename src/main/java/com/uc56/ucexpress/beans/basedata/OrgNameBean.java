/*
 * Read-only id and orgFullId; id is a boxed Long, so unboxing it while unset throws
 * NullPointerException.
 */
package com.uc56.ucexpress.beans.basedata;

import java.io.Serializable;

public class OrgNameBean implements Serializable {
    private Long id;
    private String orgFullId;

    public Long getId() {
        return id;
    }

    public String getOrgFullId() {
        return orgFullId;
    }
}
