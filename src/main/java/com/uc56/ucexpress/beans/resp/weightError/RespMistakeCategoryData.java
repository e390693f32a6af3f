/*
 * Serializable data holder for one mistake category in weight-error responses. Every value is a
 * String that is read and written through plain getters and setters.
 */
package com.uc56.ucexpress.beans.resp.weightError;

import java.io.Serializable;

public class RespMistakeCategoryData implements Serializable {
    /**
     * Held as one String; any structure inside it is left to the caller to parse.
     */
    private String mistakeCategoryDetails;
    /**
     * getName and setName read and write the lowercase name field below, not this one.
     */
    private String Name;
    private String name;
    private String id;
    private String mistakeId;
    private String respRule;

    public String getMistakeCategoryDetails() {
        return mistakeCategoryDetails;
    }

    public void setMistakeCategoryDetails(String mistakeCategoryDetails) {
        this.mistakeCategoryDetails = mistakeCategoryDetails;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMistakeId() {
        return mistakeId;
    }

    public void setMistakeId(String mistakeId) {
        this.mistakeId = mistakeId;
    }

    public String getRespRule() {
        return respRule;
    }

    public void setRespRule(String respRule) {
        this.respRule = respRule;
    }
}
