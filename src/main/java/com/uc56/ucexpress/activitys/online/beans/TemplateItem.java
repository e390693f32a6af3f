/*
 * Serializable holder for a waybill template: an int type, a template URL and a display name, each
 * with a plain getter and setter. Being Serializable lets it be passed as an Intent extra or
 * stored by Java serialization.
 */
package com.uc56.ucexpress.activitys.online.beans;

import java.io.Serializable;

public class TemplateItem implements  Serializable{
    /**
     * Stays 0 until the setter is called.
     */
    private int standardWaybillType;
    private String standardTemplateUrl;
    private String standardTemplateName;

    public int getStandardWaybillType() {
        return standardWaybillType;
    }

    public void setStandardWaybillType(int standardWaybillType) {
        this.standardWaybillType = standardWaybillType;
    }

    public String getStandardTemplateUrl() {
        return standardTemplateUrl;
    }

    public void setStandardTemplateUrl(String standardTemplateUrl) {
        this.standardTemplateUrl = standardTemplateUrl;
    }

    public String getStandardTemplateName() {
        return standardTemplateName;
    }

    public void setStandardTemplateName(String standardTemplateName) {
        this.standardTemplateName = standardTemplateName;
    }
}
