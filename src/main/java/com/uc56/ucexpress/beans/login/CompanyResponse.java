/*
 * Server response that adds a list of CompanyInfoBean in data to the RespBase fields.
 */
package com.uc56.ucexpress.beans.login;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class CompanyResponse extends RespBase {


    private List<CompanyInfoBean> data;

    public List<CompanyInfoBean> getData() {
        return data;
    }

    public void setData(List<CompanyInfoBean> data) {
        this.data = data;
    }
}
