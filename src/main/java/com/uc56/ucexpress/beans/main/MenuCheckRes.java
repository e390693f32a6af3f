/*
 * Response whose data is a Boolean object, so it can be null as well as true or false.
 */
package com.uc56.ucexpress.beans.main;

import com.uc56.ucexpress.beans.base.RespBase;

public class MenuCheckRes extends RespBase {

    public Boolean data;
}
