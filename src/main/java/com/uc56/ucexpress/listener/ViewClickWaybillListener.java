package com.uc56.ucexpress.listener;

/**
 * A click on a waybill number in a list.
 */
public interface ViewClickWaybillListener {
    void onClick(int position, String waybillNo);
}
