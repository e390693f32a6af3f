/*
 * Builds and sends loan and wallet requests. Each method wraps its inputs in a request object
 * named with a service, then passes that service name and the object's string form to the
 * inherited doNet along with the caller's callback. borrowMoney and walletAccount read the
 * employee and organisation codes from the application's stored DaoInfo, so that record must exist
 * before they are called.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.beans.base.ReqBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.ReqAliPayLoan;
import com.uc56.ucexpress.beans.req.ReqAntLoanInfo;
import com.uc56.ucexpress.beans.req.ReqAntLoanRegister;
import com.uc56.ucexpress.beans.req.ReqDataAntLoanRegister;
import com.uc56.ucexpress.beans.req.ReqDataEmpAndOrg;
import com.uc56.ucexpress.beans.req.ReqDataWalletAccount;
import com.uc56.ucexpress.beans.req.ReqWalletAccount;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;

public class AntLoan extends BaseService {

    public void register(String mobile,String email,String name,String idcardno,String bank,HttpCallback httpCallback) {
        ReqDataAntLoanRegister data = new ReqDataAntLoanRegister(mobile,email,name,idcardno,bank);
        // The service name given here is what getSvceName returns below, so it decides which
        // backend service doNet reaches.
        ReqAntLoanRegister table = new ReqAntLoanRegister("crtAlipayUser", data);
        doNet(table.getSvceName(), table.toString(), httpCallback);
    }
    public void info(String empCode, String orgCode,HttpCallback httpCallback) {
        ReqDataEmpAndOrg data = new ReqDataEmpAndOrg(empCode,orgCode);
        ReqAntLoanInfo table = new ReqAntLoanInfo("qAlipayEmp", data);
        doNet(table.getSvceName(), table.toString(), httpCallback);
    }

    public void borrowMoney(HttpCallback httpCallback) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        ReqDataEmpAndOrg data = new ReqDataEmpAndOrg(daoInfo.getEmpCode(), daoInfo.getOrgCode());
        ReqAliPayLoan table = new ReqAliPayLoan("alipayLoan", data);
        // Unlike the other calls here, this one passes a leading 1 to doNet, so it uses a
        // different BaseService overload.
        doNet(1, table.getSvceName(), table.toString(), httpCallback);
    }

    /**
     * Sends a request the caller has already built, using that request's own service name and
     * string form.
     */
    public void accountInfo(ReqBase reqBase,HttpCallback httpCallback) {
        doNet(reqBase.getSvceName(), reqBase.toString(), httpCallback);
    }

    public void walletAccount(HttpCallback httpCallback){
        // getDaoInfo is read twice, so both codes match only if the stored record stays the same
        // between the two reads.
        ReqDataWalletAccount reqDataWalletAccount = new ReqDataWalletAccount(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode(),BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        ReqWalletAccount reqWalletAccount = new ReqWalletAccount("qWalletAccountRet",reqDataWalletAccount);
        doNet(reqWalletAccount.getSvceName(),reqWalletAccount.toString(),httpCallback);
    }
}
