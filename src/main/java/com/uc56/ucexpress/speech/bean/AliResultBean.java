/*
 * Wraps a single AliResult under the field named payload.
 */
package com.uc56.ucexpress.speech.bean;

public class AliResultBean {
    public AliResult payload;
}
