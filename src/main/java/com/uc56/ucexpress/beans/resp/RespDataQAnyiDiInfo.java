/*
 * A Serializable type with no fields or methods of its own.
 */
package com.uc56.ucexpress.beans.resp;

import java.io.Serializable;

public class RespDataQAnyiDiInfo implements Serializable {
}
