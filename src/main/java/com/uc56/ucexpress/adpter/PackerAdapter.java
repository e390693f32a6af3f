/*
 * Shows packing entries with name, length, width, height, quantity and volume formatted through
 * NumberUtils, and forwards a delete tap on a row to the listener given at construction, together
 * with that row's bean.
 */
package com.uc56.ucexpress.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.waybill.PackerBean;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.NumberUtils;

import java.util.List;

public class PackerAdapter extends BaseQuickAdapter<PackerBean, BaseViewHolder> {
    private ViewClickListener itemClickListener;
    public PackerAdapter(List<PackerBean> data,ViewClickListener itemClickListener) {
        super(R.layout.adapter_packer_item, data);
        this.itemClickListener=itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PackerBean item) {
        // Concatenating with "" turns a null name into the text "null" rather than failing.
        helper.setText(R.id.edit_name, "" + item.getName());
        helper.setText(R.id.edit_long, NumberUtils.getBigDecimalValue(item.getLongValue()));
        helper.setText(R.id.edit_width, NumberUtils.getBigDecimalValue(item.getWidthValue()));
        helper.setText(R.id.edit_height, NumberUtils.getBigDecimalValue(item.getHeightValue()));
        helper.setText(R.id.edit_quantity, NumberUtils.getBigDecimalValue(item.getQuantityValue()));
        // Volume goes through the _2 formatter, while the other numbers share getBigDecimalValue.
        helper.setText(R.id.edit_valume, NumberUtils.getBigDecimalValue_2(item.getVolumeValue()));
        helper.setOnClickListener(R.id.del_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the delete button do nothing.
                if (itemClickListener!=null){
                    itemClickListener.onClick(R.id.del_tv,item);
                }
            }
        });
    }
}
