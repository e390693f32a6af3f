/*
 * One code, name and value triple inside a configuration item's list.
 */
package com.uc56.ucexpress.beans.mobile;

public class JobConfigItemValue {
    public String code;
    public String name;
    public String value;
}
