/*
 * Holds one result string, used as the payload of AliResultBean.
 */
package com.uc56.ucexpress.speech.bean;

public class AliResult {
    public String result;
}
