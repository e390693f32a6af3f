package com.kl.voip.biz.api.response;

import java.io.Serializable;

/**
 * Answer to the click-to-dial request: success or failure is all it tells.
 */
public class ClickDialResponse implements Serializable {
}
