/*
 * Wraps one BaseOrg, which pairs a list of CompanyWrap subscription entries with the applicant's
 * AuthInfo contact details: mobile, phone and name.
 */
package com.uc56.ucexpress.beans.resp.online;

import com.uc56.ucexpress.activitys.online.beans.CompanyWrap;

import java.io.Serializable;
import java.util.List;

public class BaseOrgVo implements Serializable {

    /**
     * Unlike most responses here, BaseOrgVo does not extend RespBase, so its only field is data.
     */
    public static class BaseOrg implements Serializable {
        private List<CompanyWrap> waybillApplySubscriptionCols;
        private AuthInfo authInfo;

        public List<CompanyWrap> getWaybillApplySubscriptionCols() {
            return waybillApplySubscriptionCols;
        }

        public AuthInfo getAuthInfo() {
            return authInfo;
        }

        /**
         * Nested static class inside BaseOrg, so outside code names it BaseOrgVo.BaseOrg.AuthInfo.
         * Any of its three strings may be null.
         */
        public static class AuthInfo implements Serializable {
            private String userMobile;
            private String userPhone;
            private String userName;

            public String getUserMobile() {
                return userMobile;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getUserName() {
                return userName;
            }
        }
    }

    private BaseOrg data;

    public BaseOrg getData() {
        return data;
    }
}
