/*
 * Pairs a head string, passed to ReqBase's constructor, with a ReqDataProblemList body held in the
 * problem field.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * @类介绍:   写要传递的参数到这里
 */

public class ReqProblemList  extends ReqBase {
    public ReqProblemList(String reqHead, ReqDataProblemList problem) {
        super(reqHead);
        this.problem = problem;
    }
    private ReqDataProblemList problem;
}
