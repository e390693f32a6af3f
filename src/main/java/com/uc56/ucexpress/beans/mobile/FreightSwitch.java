package com.uc56.ucexpress.beans.mobile;

/**
 * Pairs an organisation code with a switch value, both held as strings.
 */
public class FreightSwitch {
    public String orgCode;
    public String switchValue;
}
