/*
 * Wraps a response holding two lists of org entries, one start-side and one end-side, and turns
 * each list into display strings. The list getters read through the nested data object and return
 * null when it is absent, and the string-list methods build one code-plus-name line per entry.
 */
package com.uc56.ucexpress.beans.resp.empty;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;
import java.util.List;

public class RespEmptyOrg extends RespBase {
    private RespData data;

    public RespData getData() {
        return data;
    }

    public void setData(RespData data) {
        this.data = data;
    }

    //始发分捡仓
    public List<RespEmptyOrgNoteData> getStartCenterOrgCodes() {
        if (data != null) {
            return data.getStartCenterOrgCodes();
        }
        return null;
    }

    /**
     * Returns null, not an empty list, both when the list is null and when it is empty. Each entry
     * becomes orgCode, two spaces, then orgName: code "A1" and name "Hub" give "A1  Hub", and a
     * null code or name shows as the text null.
     */
    public List<String> getStartCenterOrgCodeList() {
        if (getStartCenterOrgCodes() == null || getStartCenterOrgCodes().isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        // The getter is called again on each pass but returns the same list, so output order
        // matches that list.
        for (int i = 0; i < getStartCenterOrgCodes().size(); i++) {
            RespEmptyOrgNoteData orgNoteData = getStartCenterOrgCodes().get(i);
            result.add(orgNoteData.getOrgCode() + "  " + orgNoteData.getOrgName());
        }
        return result;
    }


    //终到分捡仓
    public List<RespEmptyOrgNoteData> getEndCenterOrgCodes() {
        if (data != null) {
            return data.getEndCenterOrgCodes();
        }
        return null;
    }

    /**
     * Same rules as the start-side method, applied to the end-side list.
     */
    public List<String> getEndCenterOrgCodeList() {
        if (getEndCenterOrgCodes() == null || getEndCenterOrgCodes().isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (int i = 0; i < getEndCenterOrgCodes().size(); i++) {
            RespEmptyOrgNoteData orgNoteData = getEndCenterOrgCodes().get(i);
            result.add(orgNoteData.getOrgCode() + "  " + orgNoteData.getOrgName());
        }
        return result;
    }

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing RespEmptyOrg.
     */
    public class RespData {
        List<RespEmptyOrgNoteData> startCenterOrgCodes;
        List<RespEmptyOrgNoteData> endCenterOrgCodes;

        public List<RespEmptyOrgNoteData> getStartCenterOrgCodes() {
            return startCenterOrgCodes;
        }

        public void setStartCenterOrgCodes(List<RespEmptyOrgNoteData> startCenterOrgCodes) {
            this.startCenterOrgCodes = startCenterOrgCodes;
        }

        public List<RespEmptyOrgNoteData> getEndCenterOrgCodes() {
            return endCenterOrgCodes;
        }

        public void setEndCenterOrgCodes(List<RespEmptyOrgNoteData> endCenterOrgCodes) {
            this.endCenterOrgCodes = endCenterOrgCodes;
        }
    }
}
