/*
 * Declares no fields or methods, so an instance holds no values.
 */
package com.uc56.ucexpress.beans.req;

import java.io.Serializable;

public class ReqDataDestinationSite implements Serializable {
}
