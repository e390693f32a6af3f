/*
 * Holds one dictionary row as a serializable bean with a no-argument constructor and an all-fields
 * constructor. The getters and setters read and write their fields directly, and the bean never
 * parses or checks any value.
 */
package com.uc56.ucexpress.beans.dao;

import java.io.Serializable;

/**
 * A system dictionary entry: its class, code and name, with two spare fields.
 */
public class QSysType implements Serializable {

    private Long id;
    /**
     * A String identifier kept separately from the boxed Long id above. Nothing here keeps the two
     * in step.
     */
    private String typeId;
    private String typeClass;
    private String typeCode;
    private String typeName;
    /**
     * Stored as a String like fldS2 below. Neither spare field is converted or checked here, so
     * any text, or null, passes through.
     */
    private String fldN1;
    private String fldS2;

    public QSysType() {
    }

    /**
     * Copies all seven arguments in declared order. Six of them are adjacent Strings, so arguments
     * given in the wrong order still compile and land in the wrong fields.
     */
    public QSysType(Long id, String typeId, String typeClass, String typeCode, String typeName, String fldN1, String fldS2) {
        this.id = id;
        this.typeId = typeId;
        this.typeClass = typeClass;
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.fldN1 = fldN1;
        this.fldS2 = fldS2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeClass() {
        return typeClass;
    }

    public void setTypeClass(String typeClass) {
        this.typeClass = typeClass;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFldN1() {
        return fldN1;
    }

    public void setFldN1(String fldN1) {
        this.fldN1 = fldN1;
    }

    public String getFldS2() {
        return fldS2;
    }

    public void setFldS2(String fldS2) {
        this.fldS2 = fldS2;
    }
}
