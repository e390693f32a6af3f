package com.kl.voip.biz.data.model;

import java.io.Serializable;

/**
 * The forwarding part of a call rule, kept as the server sends it.
 */
public class FwdRule implements Serializable {
}
