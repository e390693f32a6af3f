/*
 * Pairs a head string, passed to ReqBase's constructor, with a ReqDataProblemFeedBack body stored
 * in the uploadProblem field.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

/**
 * @类介绍:    反馈在此处
 */

public class ReqProblemFeedBack extends ReqBase {

    private ReqDataProblemFeedBack uploadProblem;

    public ReqProblemFeedBack(String reqHead, ReqDataProblemFeedBack uploadProblem) {
        super(reqHead);
        this.uploadProblem = uploadProblem;
    }
}
