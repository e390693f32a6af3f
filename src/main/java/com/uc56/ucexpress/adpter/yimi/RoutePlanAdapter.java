package com.uc56.ucexpress.adpter.yimi;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;

import java.util.List;

/**
 * 路由：one row per station of a route, in order. The stations of a route already travelled or
 * in use (highlight) are shown in the accent colour, the others in grey.
 */
public class RoutePlanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final boolean highlight;

    public RoutePlanAdapter(List<String> data, boolean highlight) {
        super(R.layout.item_route_plan, data);
        this.highlight = highlight;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        helper.setTextColor(R.id.tv_name, highlight ? mContext.getResources().getColor(R.color.colorAccent) : Color.GRAY);
    }
}
