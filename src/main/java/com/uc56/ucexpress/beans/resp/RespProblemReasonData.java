/*
 * Adds a list of child reasons of the same type to the base reason fields, so reasons can nest as
 * a tree. The list stays null when no children were set.
 */
package com.uc56.ucexpress.beans.resp;

import java.util.List;

/**
 * <pre>
 *     desc   : 问题件【问题件原因】
 * </pre>
 */
public class RespProblemReasonData extends RespProblemReasonBaseData {
    private List<RespProblemReasonData> childList;

    public List<RespProblemReasonData> getChildList() {
        return childList;
    }

    public void setChildList(List<RespProblemReasonData> childList) {
        this.childList = childList;
    }
}
