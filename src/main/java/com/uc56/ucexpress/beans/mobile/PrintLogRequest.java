/*
 * Wraps a single PrintLog record under the field printLog.
 */
package com.uc56.ucexpress.beans.mobile;

public class PrintLogRequest {
    public PrintLog printLog;
}
