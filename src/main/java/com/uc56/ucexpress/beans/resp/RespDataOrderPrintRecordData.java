package com.uc56.ucexpress.beans.resp;

/**
 * The print data of an order record: the same waybill print data under the name the order screens
 * use.
 */
public class RespDataOrderPrintRecordData extends RespwaybillprintingData {
}
