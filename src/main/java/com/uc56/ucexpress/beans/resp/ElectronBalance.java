/*
 * A response type that extends RespBase and nests BalanceInfos, which holds the fields of one
 * balance entry: organization, partner and salesman names and ids, platform and bill code types,
 * an enabled flag and the account balance. The outer class declares no fields of its own, so it
 * does not hold a BalanceInfos value.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class ElectronBalance extends RespBase {

    public static class BalanceInfos implements Serializable {
        private String orgName;
        private String partnerName;
        /**
         * platformType, billCodeType and enabled are ints, so an absent value reads as 0 rather
         * than null.
         */
        private int platformType;
        private int billCodeType;
        /**
         * The balance is a String, not a number, so callers must parse it before any arithmetic.
         * Its setter is the only setter in this class, so code can replace the amount shown.
         */
        private String accountBalance;
        private String salesman;
        private String salesmanName;
        private String partnerId;
        private int enabled;
        private String id;
        private String orgCode;
        private String sellerId;

        public String getOrgName() {
            return orgName;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public int getPlatformType() {
            return platformType;
        }

        public int getBillCodeType() {
            return billCodeType;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getSalesman() {
            return salesman;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public int getEnabled() {
            return enabled;
        }

        public String getId() {
            return id;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getSellerId() {
            return sellerId;
        }
    }
}
