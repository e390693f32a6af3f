/*
 * A Serializable type that declares no members of its own.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespMonthlyStatement implements Serializable {
}
