package com.uc56.ucexpress.activitys.sign;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * Response of the sign-people list request.
 */
public class SignPeopleBean extends RespBase {
}
