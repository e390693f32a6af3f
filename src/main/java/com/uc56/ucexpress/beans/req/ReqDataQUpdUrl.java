/*
 * Declares an empty type with no fields, no explicit constructors and no methods.
 */
package com.uc56.ucexpress.beans.req;

public class ReqDataQUpdUrl {
}
