/*
 * Sends one salary query against a base URL set in this class; the service name sent is
 * "findMySalary".
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtMdpService;

import java.util.HashMap;

public class SalaryService extends YwtMdpService {

    /**
     * Overrides the base service URL so this class's requests go to the financial site path.
     */
    @Override
    protected String getUrl() {
        return "https://fs.service.example/financial-site/";
    }

    public void getMySalary(HashMap<String, String> mParam, RestfulHttpCallback mCallBack) {
        doNet("findMySalary", mParam, mCallBack);
    }


}
