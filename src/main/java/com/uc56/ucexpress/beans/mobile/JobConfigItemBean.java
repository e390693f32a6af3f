/*
 * Names one configuration item and holds its list of code-name-value entries.
 */
package com.uc56.ucexpress.beans.mobile;

import java.util.List;

public class JobConfigItemBean {
    public String code;
    public String name;
    public List<JobConfigItemValue> itemJson;
}
