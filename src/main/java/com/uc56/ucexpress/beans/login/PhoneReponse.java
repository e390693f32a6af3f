/*
 * Extends RespBase and declares a nested DataBean holding a phone number and user code. The outer
 * class itself declares no field of that type.
 */
package com.uc56.ucexpress.beans.login;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class PhoneReponse extends RespBase {

    public static class DataBean implements Serializable {
        private String phoneNum;
        private String userCode;

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }
}
