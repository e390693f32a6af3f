/*
 * Name and mobile of a signing person.
 */
package com.uc56.ucexpress.beans.sign;

public class SignPerson {
    public String name;
    /**
     * mobile starts as an empty string while name starts null.
     */
    public String mobile = "";
}
