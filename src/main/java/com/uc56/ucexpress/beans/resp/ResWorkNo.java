/*
 * Wraps a nested DataBean that holds an extension number and a password, both Strings exposed
 * through getters only.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class ResWorkNo implements Serializable {

    public static class DataBean implements Serializable {
        private String extNo;
        private String password;

        public String getExtNo() {
            return extNo;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * This is null until filled, so callers must check it before reading DataBean fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
