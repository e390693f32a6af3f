/*
 * Bundles a WaybillApply, the WaybillSaveBean of the waybill and a list of changes into one
 * modification payload. The only way to build it is the constructor, and it has no accessors;
 * isAudit starts as false.
 */
package com.uc56.ucexpress.beans.waybill.modify;

import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaybillModifyBean implements Serializable {
    private WaybillApply waybillApply;
    private WaybillSaveBean waybillDto;
    private Boolean isAudit = false;
    private List<ChangeData> changInfo = new ArrayList<>();

    /**
     * Stores all three arguments as given, by reference. Passing null for changInfo replaces the
     * default empty list with null.
     */
    public WaybillModifyBean(WaybillApply waybillApply, WaybillSaveBean waybillDto, List<ChangeData> changInfo) {
        this.waybillApply = waybillApply;
        this.waybillDto = waybillDto;
        this.changInfo = changInfo;
    }
}
