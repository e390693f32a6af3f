/*
 * Flag and detail String pairs for four printed parts: send stub, sending department, consignee
 * customer and transfer tag.
 */
package com.uc56.ucexpress.beans.waybill;

public class PrintTagDetail {

    public String sendStubFlag;

    public String sendStubDetail;

    public String sendDeptFlag;

    public String sendDeptDetail;

    public String consigneeCusFlag;

    public String consigneeCusDetail;

    public String transferTagFlag;

    public String transferTagDetail;


}
