package com.uc56.ucexpress.beans.req;

public class ReqDataupdPassword {
    private String orgCode;
    private String empCode;
    private String password;
    private String newpword;
    /**
     * Carries both the current password and the new one, in that order.
     */
    public ReqDataupdPassword(String orgCode,String empCode,String password,String newpword){
        this.orgCode=orgCode;
        this.empCode=empCode;
        this.password=password;
        this.newpword=newpword;
    }
}
