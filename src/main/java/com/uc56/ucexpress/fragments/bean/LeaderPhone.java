/*
 * Plain holder of names and phone numbers for a company principal, a small-area principal and a
 * forward service, all public string fields.
 */
package com.uc56.ucexpress.fragments.bean;

public class LeaderPhone {
    public String compPrincipalPhone;
    public String compPrincipalName;
    public String smallAreaPrincipalName;
    public String smallAreaPrincipalPhone;
    public String belongForwardServicePhone;
    public String belongForwardContactPhone;
    public String belongForwardName;

}
