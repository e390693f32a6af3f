/*
 * Shows each CustomerAddress as one row of the adapter_tothe_warehousing layout, with name, phone,
 * district and address. Taps are reported through an optional ItemClickListener that the owning
 * screen sets.
 */
package com.uc56.ucexpress.activitys.crm;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.crm.CustomerAddress;

public class CustomerAddressAdapter extends BaseQuickAdapter<CustomerAddress, BaseViewHolder> {
    /**
     * While this is null, taps on rows are ignored.
     */
    public ItemClickListener itemClickListener;

    public CustomerAddressAdapter() {
        super(R.layout.adapter_tothe_warehousing);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerAddress partnerVo) {
        // A null item returns early, so a recycled row keeps the text and click handler of its
        // previous item.
        if (partnerVo == null) {
            return;
        }
        // Concatenating with an empty string turns a null userName into the text "null".
        helper.setText(R.id.orgId, partnerVo.userName + "");
        helper.setText(R.id.orgName, partnerVo.phone);
        // Both fields are made visible on every bind, before their text is set.
        helper.setVisible(R.id.tv_district, true);
        helper.setVisible(R.id.tv_address, true);
        helper.setText(R.id.tv_district, partnerVo.getAllDistrict());
        helper.setText(R.id.tv_address, partnerVo.address);

        // The listener is attached again on each bind so it captures this row's item rather than
        // an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(partnerVo);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(CustomerAddress partnerVo);
    }
}
