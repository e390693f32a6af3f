/*
 * Company entry that can be listed in an Android-PickerView picker, which labels each entry with
 * its shortName.
 */
package com.uc56.ucexpress.beans.login;

import com.bigkoo.pickerview.model.IPickerViewData;

public class CompanyInfoBean implements IPickerViewData {

    private String bizSource;
    private String compCode;
    private String longName;
    private String mobile;
    private String shortName;
    private String telephone;

    public String getBizSource() {
        return bizSource;
    }

    public void setBizSource(String bizSource) {
        this.bizSource = bizSource;
    }

    public String getCompCode() {
        return compCode;
    }

    /**
     * Returns shortName as the picker label, so a null shortName gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return shortName;
    }
}
