package com.kl.voip.biz.data.model;

import java.io.Serializable;

/**
 * Where an incoming call is transferred to; empty for none.
 */
public class TransRule implements Serializable {
    public String referTo;
}
