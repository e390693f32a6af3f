/*
 * Pairs a check value with its error text. Both fields start empty, but the constructor overwrites
 * them with whatever is passed, null included.
 */
package com.uc56.ucexpress.beans.other;

public class CheckResult {
    public CheckResult(String check,String checkError){
        this.check = check;
        this.checkError = checkError;
    }
    public String checkError = "";
    public String check = "";
}
