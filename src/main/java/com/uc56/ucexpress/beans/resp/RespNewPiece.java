/*
 * Response envelope for the day's new delivery pieces: a page of delivery records, a total count
 * and two summary counts.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class RespNewPiece extends RespBase {
    /**
     * problemNum and allNum are boxed and stay null when absent, while total is a primitive that
     * defaults to 0. Only the first two need a null check before unboxing.
     */
    private Integer problemNum;  // Integer 异常件及问题件总单量
    private Integer allNum;    // Integer 今日派件总条数

    private int total;
    private List<RespNewQstayDelivery> data;

    public Integer getProblemNum() {
        return problemNum;
    }

    public void setProblemNum(Integer problemNum) {
        this.problemNum = problemNum;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RespNewQstayDelivery> getData() {
        return data;
    }

    public void setData(List<RespNewQstayDelivery> data) {
        this.data = data;
    }
}
