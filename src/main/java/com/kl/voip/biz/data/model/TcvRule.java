package com.kl.voip.biz.data.model;

import java.io.Serializable;

/**
 * Which terminals ring for an incoming call.
 */
public class TcvRule implements Serializable {
    public boolean tcvApp;
    public boolean tcvIpPhone;
    public boolean tcvMobile;
    public boolean tcvOther;
}
