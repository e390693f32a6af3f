/*
 * An okgo reply whose data is a yes-or-no answer; it stays false when the field is absent.
 */
package com.uc56.ucexpress.beans.base.okgo;

public class ExistTraceBean extends BaseResp {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
