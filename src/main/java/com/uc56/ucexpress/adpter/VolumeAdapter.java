/*
 * Shows one row per VolumeBean with its index, length, width, height, quantity and volume, and
 * forwards delete taps to a ViewClickListener with the row's bean. BaseQuickAdapter inflates
 * adapter_valume_item and calls convert for each visible item.
 */
package com.uc56.ucexpress.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.NumberUtils;

import java.util.List;

public class VolumeAdapter extends BaseQuickAdapter<VolumeBean, BaseViewHolder> {
    private ViewClickListener itemClickListener;

    public VolumeAdapter(List<VolumeBean> data, ViewClickListener itemClickListener) {
        super(R.layout.adapter_valume_item, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final VolumeBean item) {
        // Concatenating with an empty string turns the numeric index into display text.
        holder.setText(R.id.edit_index, item.getIndex() + "");

        holder.setText(R.id.edit_long, NumberUtils.getBigDecimalValue(item.getLongValue()));
        holder.setText(R.id.edit_width, NumberUtils.getBigDecimalValue(item.getWidthValue()));
        holder.setText(R.id.edit_height, NumberUtils.getBigDecimalValue(item.getHeightValue()));
        holder.setText(R.id.edit_quantity, NumberUtils.getBigDecimalValue(item.getQuantityValue()));
        // The volume uses the second formatter, while the four other dimensions share
        // getBigDecimalValue.
        holder.setText(R.id.edit_valume, NumberUtils.getBigDecimalValue_2(item.getVolumeValue()));
        // The click listener is rebuilt on each convert so it carries the current item. With a
        // null listener the delete tap does nothing, and removing the row is left to the listener.
        holder.setOnClickListener(R.id.del_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onClick(R.id.del_tv, item);
                }
            }
        });
    }
}
