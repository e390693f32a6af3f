package com.kl.voip.biz.api.response;

import java.io.Serializable;

/**
 * Answer to marking a voice message file read: success or failure is all it tells.
 */
public class LvMsgFileReadResponse implements Serializable {
}
