/*
 * A serializable type with no fields or behaviour of its own.
 */
package com.uc56.ucexpress.beans.main;

import java.io.Serializable;

public class OperateBean implements Serializable {
}
