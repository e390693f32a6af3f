/*
 * Plain product record whose code, name and type are public strings read and written directly.
 */
package com.uc56.ucexpress.beans.product;

public class ProductBean {
    public String productCode;
    public String productName;
    public String productType;
}
