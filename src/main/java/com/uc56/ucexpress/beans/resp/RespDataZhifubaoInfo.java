/*
 * Pairs an identity code with a nested item that carries a certificate number, an address, a sex,
 * a real name, a success flag and an error message, all read through getters only.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataZhifubaoInfo implements Serializable {

    public static class RespDataZhifubaoInfoItem implements Serializable {
        private String certNo;
        private String address;
        private String sex;
        private String realName;
        /**
         * success reads as false when absent. errorMsg is held apart from it, and nothing here
         * ties the two together.
         */
        private boolean success;
        private String errorMsg;

        public String getCertNo() {
            return certNo;
        }

        public String getAddress() {
            return address;
        }

        public String getSex() {
            return sex;
        }

        public String getRealName() {
            return realName;
        }

        public boolean getSuccess() {
            return success;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    private String identityCode;
    /**
     * This is null when not filled, so callers must check it before reading the item's fields.
     */
    private RespDataZhifubaoInfoItem cnResponse;

    public String getIdentityCode() {
        return identityCode;
    }

    public RespDataZhifubaoInfoItem getCnResponse() {
        return cnResponse;
    }
}
