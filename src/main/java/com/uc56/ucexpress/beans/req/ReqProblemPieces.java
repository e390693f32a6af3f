/*
 * Pairs a request id, passed up to ReqBase, with a ReqDataProblemPieces payload held in problem.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;

public class ReqProblemPieces extends ReqBase {
    private ReqDataProblemPieces problem;

    public ReqProblemPieces(String reqId, ReqDataProblemPieces problem) {
        super(reqId);
        this.problem = problem;
    }
}
