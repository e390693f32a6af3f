/*
 * Holds a list of waybill numbers as an ArrayList of strings.
 */
package com.uc56.ucexpress.beans.mobile;

import java.util.ArrayList;

public class TempDeleteArray {
    public ArrayList<String> wayBillNos;
}
