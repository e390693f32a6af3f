/*
 * A reply holding only RespBase's success flag, message and codes.
 */
package com.uc56.ucexpress.beans.login;

import com.uc56.ucexpress.beans.base.RespBase;

public class UpdatePasswordRes extends RespBase {
}
