package com.uc56.ucexpress.beans.order;

import java.io.Serializable;

public class UserListBean implements Serializable {
    private String userCode;
    private String column5;
    private String column3;
    private String userName;

    public String getColumn5() {
        return column5;
    }

    public String getColumn3() {
        return column3;
    }

    /**
     * The user code without surrounding blanks, or null when there is none.
     */
    public String getUserCodeTrim() {
        return userCode == null ? null : userCode.trim();
    }

    public String getUserName() {
        return userName;
    }
}
