/*
 * Holds one bank card's details as a serializable bean built only through its eight-argument
 * constructor. After that, only bankType can change, through its setter.
 */
package com.uc56.ucexpress.beans.order;

import java.io.Serializable;

public class BankCardData implements Serializable {
    private String accountName;
    private String accountType;
    private String bankCardNo;
    private String bankType;
    private String openSubBranch;
    private String bankTypeCode;
    private String subBranchAddress;

    /**
     * The parameter order differs from the field declaration order, starting with bankCardNo and
     * placing accountTypeCode next to last. All eight are Strings, so passing them in field order
     * compiles but fills the wrong fields.
     */
    public BankCardData(String bankCardNo, String accountName, String bankTypeCode, String bankType,
                        String subBranchAddress, String openSubBranch, String accountTypeCode, String accountType) {
        this.bankCardNo = bankCardNo;
        this.accountName = accountName;
        this.bankTypeCode = bankTypeCode;
        this.bankType = bankType;
        this.subBranchAddress = subBranchAddress;
        this.openSubBranch = openSubBranch;
        this.accountTypeCode = accountTypeCode;
        this.accountType = accountType;
    }
    /**
     * Declared after the constructor but still assigned by it, because field initialization does
     * not depend on declaration position.
     */
    private String accountTypeCode;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankType() {
        return bankType;
    }

    /**
     * Changes only the bank type text and leaves bankTypeCode as it was, so after this call the
     * two can disagree.
     */
    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getOpenSubBranch() {
        return openSubBranch;
    }

    public String getBankTypeCode() {
        return bankTypeCode;
    }

    public String getSubBranchAddress() {
        return subBranchAddress;
    }

    public String getAccountTypeCode() {
        return accountTypeCode;
    }
}
