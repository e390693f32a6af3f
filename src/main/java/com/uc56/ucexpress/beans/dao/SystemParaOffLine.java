package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * A row of the offline system parameter table.
 */
public class SystemParaOffLine implements Serializable {

    private Long id;

    public SystemParaOffLine() {
    }

    public SystemParaOffLine(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
