/*
 * Gathers a problem report to send: its content, a view value, up to three picture strings, and
 * the reporter's employee code, name and phone. Every field is only written here and stays null
 * unless its setter is called, so picture slots that are not set stay null.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqDataProblemFeedBack implements Serializable {
    private String problemContent;
    private String problemView;
    private String picture1;
    private String picture2;
    private String picture3;

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public void setProblemView(String problemView) {
        this.problemView = problemView;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    private String empCode;
    private String name;
    private String phone;

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
