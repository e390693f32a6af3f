/*
 * Maps one acctrade XML element, read by the Simple XML framework, into a direct-balance record
 * with bill code, delivery cost, balance number, employee id and an error-sign flag. Because the
 * root uses strict = false, unknown child elements are ignored. Because every element has required
 * = false, a missing element leaves its field null. getErrorSignFlagString turns the raw flag into
 * a display label through the two static arrays.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "acctrade", strict = false)
public class RespDataWalletDirect implements Serializable {
    /**
     * The arrays are paired by index: Error_Type[0] is matched against the flag and
     * Error_String[0] is its label, while Error_String[1] is the label for every other flag.
     */
    static public String[] Error_Type = {"T", "F"};
    static public String[] Error_String = {"投诉", "签收"};

    @Element(name = "billCode", required = false)
    private String billCode;
    @Element(name = "deliveryEmpCost", required = false)
    private String deliveryEmpCost;
    @Element(name = "directBalanceNo", required = false)
    private String directBalanceNo;
    @Element(name = "empId", required = false)
    private String empId;
    @Element(name = "errorSignFlag", required = false)
    private String errorSignFlag;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getDeliveryEmpCost() {
        return deliveryEmpCost;
    }

    public void setDeliveryEmpCost(String deliveryEmpCost) {
        this.deliveryEmpCost = deliveryEmpCost;
    }

    public String getErrorSignFlag() {
        return errorSignFlag;
    }

    /**
     * The match is case-insensitive, so "t" gives the first label. Any other value, including
     * empty, gives the second. A null errorSignFlag also gives the second.
     */
    public String getErrorSignFlagString() {
        //投诉拒收是否为投诉拒收，T-是，F-否
        if(Error_Type[0].equalsIgnoreCase(errorSignFlag))
            return Error_String[0];
        // Reaching this line means the flag was null or anything but "t"/"T". Calling
        // equalsIgnoreCase on the constant rather than on the field is what keeps a null flag from
        // throwing.
        return Error_String[1];

    }

    public void setErrorSignFlag(String errorSignFlag) {
        this.errorSignFlag = errorSignFlag;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getDirectBalanceNo() {
        return directBalanceNo;
    }

    public void setDirectBalanceNo(String directBalanceNo) {
        this.directBalanceNo = directBalanceNo;
    }


}
