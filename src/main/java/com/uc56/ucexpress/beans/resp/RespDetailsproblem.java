/*
 * Response envelope carrying the details of one problem record in its problem field, alongside the
 * shared RespBase fields.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class RespDetailsproblem extends RespBase implements Serializable {
    private RespDataDetailsproblem problem;

    public RespDataDetailsproblem getProblem() {
        return problem;
    }

    public void setProblem(RespDataDetailsproblem problem) {
        this.problem = problem;
    }
}
