/*
 * Response payload wrapper whose only field, total, holds one FreightBean.
 */
package com.uc56.ucexpress.beans;

import com.uc56.ucexpress.beans.product.FreightBean;

public class FreightDataBean {

    public FreightBean total;

}
