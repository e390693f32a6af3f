/*
 * Maps one row of server_config, which holds a main request address, a version-check address, and
 * a channel code and name. The is_default flag is stored as a string. ServerDao treats the row
 * whose is_default equals "1" as the active configuration.
 */
package com.uc56.ucexpress.ormlite.other;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "server_config")
public class ServerBean {

    /**
     * An Integer that stays null until ORMLite assigns the generated id on insert.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private Integer id;

    @DatabaseField(columnName = "request_ip")
    private String requestIp;//主请求地址

    @DatabaseField(columnName = "check_version_ip")
    private String checkVersionIp;//检测版本地址

    @DatabaseField(columnName = "channel_code")
    private String channelCode;

    /**
     * A string flag with column default "0". Only "1" is matched as the default row by ServerDao,
     * so any other value leaves a row unselected.
     */
    @DatabaseField(columnName = "is_default",defaultValue ="0")
    private String isDefault;

    /**
     * The column defaults to an empty string.
     */
    @DatabaseField(columnName = "channel_name",defaultValue = "")
    private String channelName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public String getCheckVersionIp() {
        return checkVersionIp;
    }

    public void setCheckVersionIp(String checkVersionIp) {
        this.checkVersionIp = checkVersionIp;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
