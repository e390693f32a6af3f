/*
 * Holds an employee code and an organisation code; the constructor takes empCode first, the
 * reverse of the orgCode-first order used by most classes here.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataWalletAccount {
    private String empCode;
    private String orgCode;
    public ReqDataWalletAccount(String empCode,String orgCode){
        this.empCode=empCode;
        this.orgCode=orgCode;
    }
}
