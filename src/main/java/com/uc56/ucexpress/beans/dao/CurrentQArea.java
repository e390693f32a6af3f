/*
 * Holds only a nullable Long id, set through its one-argument constructor or the setter, and null
 * after the empty constructor.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * A row of the current area table.
 */
public class CurrentQArea implements Serializable {

    private Long id;

    public CurrentQArea() {
    }

    public CurrentQArea(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
