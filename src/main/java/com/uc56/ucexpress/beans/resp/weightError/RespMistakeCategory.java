/*
 * Serializable holder of a mistake category's id, rule string and list of detail entries. It has
 * getters only, with no setters or constructor.
 */
package com.uc56.ucexpress.beans.resp.weightError;

import java.io.Serializable;
import java.util.List;

public class RespMistakeCategory implements Serializable {
    private List<RespMistakeCategoryData> mistakeCategoryDetails;
    private String id;
    private String respRule;

    public List<RespMistakeCategoryData> getMistakeCategoryDetails() {
        return mistakeCategoryDetails;
    }

    public String getId() {
        return id;
    }

    public String getRespRule() {
        return respRule;
    }
}
