/*
 * The full form of a notice: its title, the creating employee and organization, the creation time
 * and the content text. All are Strings with getters only, so code outside this class cannot
 * change them.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataQNoticeDetail implements Serializable {
    private String title;
    private String createEmp;
    private String createOrg;
    private String createTime;
    private String contentStr;

    public String getTitle() {
        return title;
    }

    public String getCreateEmp() {
        return createEmp;
    }

    public String getCreateOrg() {
        return createOrg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContentStr() {
        return contentStr;
    }
}
