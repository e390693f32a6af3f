/*
 * A recharge response type that adds only a nested RechargeBean. That bean holds account type and
 * property, bill code type, partner, account and site ids, an accSite value and a salesman, all as
 * strings.
 */
package com.uc56.ucexpress.beans.resp.recharge;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

/**
 * Declares no field of type RechargeBean, so instances of this class never hold one. The nested
 * class serves only as a separate type.
 */
public class ElectronicRechargeData extends RespBase {

    public static class RechargeBean implements Serializable {
        private String accountType;
        private String accountProperty;
        private String billCodeType;
        private String partnerId;
        private String accountId;
        private String siteId;
        private String accSite;
        private String salesman;

        public String getAccountType() {
            return accountType;
        }

        public String getAccountProperty() {
            return accountProperty;
        }

        public String getBillCodeType() {
            return billCodeType;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getSiteId() {
            return siteId;
        }

        public String getAccSite() {
            return accSite;
        }

        public String getSalesman() {
            return salesman;
        }
    }
}
