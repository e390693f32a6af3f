/*
 * Column name constants for ORMLite tables. base_data_id is the unique key that queryByServiceId
 * filters on, and last_time is what queryLastBean maximizes.
 */
package com.uc56.ucexpress.ormlite;

public class TableField {
    // 基础字段
    public static final String FIELD_LAST_TIME = "last_time"; // 最后更新时间
    // 基础字段
    public static final String FIELD_BASE_ID = "base_data_id";  //唯1索引

    /**
     * Column names for the city and district area table.
     */
    public static final String FIELD_CITY_CODE = "city_code";
    public static final String FIELD_CITY_PARENT_CODE = "parent_code";
    public static final String FIELD_DISTRICT_CODE = "district_code";
    public static final String FIELD_CITY_NAME = "name";
    public static final String FIELD_CITY_LEVEL_TYPE = "level_type";
    public static final String FIELD_CITY_STATUS = "status";
    public static final String FIELD_CITY_IS_DELETE = "is_delete";

}
