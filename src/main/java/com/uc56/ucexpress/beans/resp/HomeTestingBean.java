/*
 * Response that wraps one Testing object whose testingVersion string is a code whose values are
 * listed in its comment. data is null until set.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class HomeTestingBean extends RespBase {

    private Testing data;

    public Testing getData() {
        return data;
    }

    public void setData(Testing data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Testing is bound to an enclosing HomeTestingBean.
     * testingVersion is a String, so "100" and "101" compare as text unless callers parse them.
     */
    public class Testing{
        //0 :无更新版本
        //100：1次版本更新
        //101：2次版本更新
        //102：3次版本更新
        private String testingVersion;

        public String getTestingVersion() {
            return testingVersion;
        }

        public void setTestingVersion(String testingVersion) {
            this.testingVersion = testingVersion;
        }
    }

}
