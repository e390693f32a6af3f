/*
 * Response carrying a single ProductWrap in its data field.
 */
package com.uc56.ucexpress.beans.base;

import com.uc56.ucexpress.beans.product.ProductWrap;

/**
 * 接口返回多一层data
 */

public class RespProductList extends RespBase{
    public ProductWrap data;
}
