/*
 * Declares no fields or methods; an instance carries no data of its own.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqDataSignRecord implements Serializable {
}
