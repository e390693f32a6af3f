/*
 * Holds one district record from a district sync answer. Every value, flags and times included, is
 * kept as text, and the class has getters only.
 */
package com.uc56.ucexpress.ormlite.area;

import java.io.Serializable;

public class SyncDistrictBean implements Serializable {
    private String id;
    private String code;
    private String parent_code;
    private String name;
    private String level_type;
    private String status;
    /**
     * A flag kept as text like the other fields, so callers compare strings, not booleans.
     */
    private String is_delete;
    private String latest_time;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getParent_code() {
        return parent_code;
    }

    public String getName() {
        return name;
    }

    public String getLevel_type() {
        return level_type;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getLatest_time() {
        return latest_time;
    }
}
