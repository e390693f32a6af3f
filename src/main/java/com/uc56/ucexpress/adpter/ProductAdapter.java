/*
 * Binds a list of ProductBean items to layout_signer_item rows through BaseQuickAdapter, writing
 * only each product's productName into tv_name.
 */
package com.uc56.ucexpress.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.product.ProductBean;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ProductAdapter(List<ProductBean> data){
        super(R.layout.layout_signer_item,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        helper.setText(R.id.tv_name,item.productName);
    }
}
