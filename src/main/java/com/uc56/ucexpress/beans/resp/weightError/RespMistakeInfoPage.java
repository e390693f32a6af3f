/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.uc56.ucexpress.beans.resp.weightError;

import java.io.Serializable;

public class RespMistakeInfoPage implements Serializable {
}
