/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.uc56.ucexpress.beans.resp.wallet;

import java.io.Serializable;

public class RespUwThirdAccountData implements Serializable {
}
