/*
 * Wraps the SignItem waybills sent to be updated before dispatch.
 */
package com.uc56.ucexpress.beans.dms;

import java.util.List;

/**
 * 派件前更新运单
 */

public class SignCheck {
    public List<SignItem> delDisSoonEntityList;
}
