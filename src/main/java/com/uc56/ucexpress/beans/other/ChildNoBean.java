/*
 * Holds two public string numbers, childNo and serialNo, with no behaviour.
 */
package com.uc56.ucexpress.beans.other;

public class ChildNoBean {
    public String childNo;//互联互通
    public String serialNo;//电子签单
}
