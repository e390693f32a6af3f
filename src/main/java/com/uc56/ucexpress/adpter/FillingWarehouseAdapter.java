/*
 * Binds each FillingWarehouseEntity to one row of item_filling_warehouse, showing source
 * department, destination city, remaining capacity and daily price. The remaining-capacity text is
 * also coloured by how much is left, so the same value drives both the text and its colour.
 */
package com.uc56.ucexpress.adpter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.FillingWarehouse;
import com.uc56.ucexpress.util.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class FillingWarehouseAdapter extends BaseQuickAdapter<FillingWarehouse.FillingWarehouseEntity, BaseViewHolder> {
    public FillingWarehouseAdapter(List<FillingWarehouse.FillingWarehouseEntity> list) {
        // The adapter works on the list it is given.
        super(R.layout.item_filling_warehouse,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FillingWarehouse.FillingWarehouseEntity item) {
        helper.setText(R.id.tv_source,item.sourceDeptName);
        helper.setText(R.id.tv_dest,item.destCityName);
        helper.setText(R.id.tv_surplus, NumberUtils.getBigDecimalValue_3(item.volumeSurplus)+"吨");//大于20 绿色 5-20橙色 5以下红色
        // compareTo(...) < 0 means volumeSurplus is strictly above the bound, so 20 exactly drops
        // to orange and 5 exactly drops to red. A null volumeSurplus throws NullPointerException
        // here.
        if (new BigDecimal(20).compareTo(item.volumeSurplus) < 0) {
            helper.setTextColor(R.id.tv_surplus, Color.parseColor("#00BA00"));
        } else if (new BigDecimal(5).compareTo(item.volumeSurplus) < 0) {
            helper.setTextColor(R.id.tv_surplus, Color.parseColor("#FF7600"));
        } else {
            helper.setTextColor(R.id.tv_surplus, Color.parseColor("#FF2626"));
        }
        // dayPrice is printed with BigDecimal.toString(), not through NumberUtils, so it keeps its
        // own scale. It must be non-null.
        helper.setText(R.id.tv_price,"¥"+item.dayPrice.toString()+"/吨");
    }
}
