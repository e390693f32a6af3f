/*
 * Print option with display name, code and a checked flag, all set together by the constructor.
 */
package com.uc56.ucexpress.beans;

public class PrintConfigBean {
    public String name;
    public String code;
    public boolean check;

    public PrintConfigBean(String name, String code, boolean check) {
        this.name = name;
        this.code = code;
        this.check = check;
    }
}
