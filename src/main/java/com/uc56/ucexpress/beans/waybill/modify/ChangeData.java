package com.uc56.ucexpress.beans.waybill.modify;

import java.io.Serializable;

/**
 * One changed field of a waybill modification: the field's path in the waybill (e.g.
 * "waybillVip.column5") with its value before and after.
 */
public class ChangeData implements Serializable {
    private String fieldName;
    private String oldValue;
    private String newValue;

    public ChangeData(String fieldName, String oldValue, String newValue) {
        this.fieldName = fieldName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
