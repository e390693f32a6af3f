/*
 * Describes one job configured for a department, with its type code and the configuration items
 * attached to it.
 */
package com.uc56.ucexpress.beans.mobile;

import java.util.List;

public class JobConfigBean {
    /**
     * 用户所属网点
     */
    public String deptCode;

    public String deptName;

    public String jobName;

    public String jobCode;

    /**
     * 岗位类别,0:通用，1：司机，2：车辆
     */
    public String jobType;

    public List<JobConfigItemBean> itemsVo;
}
