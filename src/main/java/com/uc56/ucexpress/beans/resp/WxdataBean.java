/*
 * Adds no members, so it holds only the state that RespBase defines.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class WxdataBean extends RespBase {
}
