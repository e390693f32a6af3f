package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqDetails extends ReqBase {

    public ReqDetails(String reqHead, ReqDataDetails problem) {
        super(reqHead);
        this.problem = problem;
    }

    /**
     * Same field name as in ReqProblemList, though this one carries ReqDataDetails.
     */
    private ReqDataDetails problem;

}
