package com.kl.voip.biz.api.response;

import java.io.Serializable;

/**
 * Answer to deleting a voice message file: success or failure is all it tells.
 */
public class LvMsgFileDelResponse implements Serializable {
}
