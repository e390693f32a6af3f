/*
 * Holds a list of ProductBean under the field mvs; the getter and setter pass the list reference
 * through without copying it.
 */
package com.uc56.ucexpress.beans.product;

import java.util.List;

public class ProductWrap {

    private List<ProductBean> mvs;

    public List<ProductBean> getMvs() {
        return mvs;
    }

    public void setMvs(List<ProductBean> mvs) {
        this.mvs = mvs;
    }
}
