/*
 * A login reply that adds nothing to the common head of RespBase.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.base.RespBase;

public class StringDataLoginResponse extends RespBase {
}
