package com.welravia.ipcall.helper;

import com.kl.voip.biz.helper.SipJson;

/**
 * The IP-call screens' name for the SDK's JSON helper.
 */
public class JsonHelper extends SipJson {
}
