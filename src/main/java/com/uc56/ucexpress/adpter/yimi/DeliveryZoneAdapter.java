/*
 * Shows delivery zones with their name, fee mode, region and full address, and marks in red any
 * row whose region or full address contains a search keyword. setOpen switches all rows between a
 * compact form and an expanded form. The expanded form adds the fee mode and either up to five
 * weight-range and fee pairs or a single flat fee. Every branch sets both colour and visibility,
 * because the same views are rebound for other zones.
 */
package com.uc56.ucexpress.adpter.yimi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

/**
 * 配送区域
 */

public class DeliveryZoneAdapter extends BaseQuickAdapter<DeliveryZoneBean, BaseViewHolder> {

    /**
     * These are the search terms; null skips matching.
     */
    List<String> keywords;
    /**
     * Shared by all rows and changed only through setOpen.
     */
    private boolean open = false;

    public DeliveryZoneAdapter(List<DeliveryZoneBean> data, List<String> keywords) {
        super(R.layout.item_delivery_zone, data);
        this.keywords = keywords;
    }

    public void setOpen(boolean open) {
        this.open = open;
        // Rebinds every row so each one picks up the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryZoneBean item) {

        helper.setText(R.id.zone_type, item.specZoneName);
        helper.setText(R.id.fee_type, item.additionalModeName);
        helper.setText(R.id.region_address, item.regionTitle);
        helper.setText(R.id.full_address, item.fullAddress);

        boolean region = false;
        boolean fullAddress = false;
        if (keywords != null) {
            // Scans all keywords with no early exit; one hit is enough to set each flag.
            for (String keyword : keywords) {
                if (item.regionTitle != null && item.regionTitle.contains(keyword)) {
                    region = true;
                }
                if (item.fullAddress != null && item.fullAddress.contains(keyword)) {
                    fullAddress = true;
                }
            }
        }

        // Zone name and fee mode turn red when either address matches. For example, keyword "A"
        // with region "XA" and full address "Y" turns the zone, fee mode and region red but not
        // the full address.
        if (region || fullAddress) {
            helper.setTextColor(R.id.zone_type, mContext.getResources().getColor(R.color.red));
            helper.setTextColor(R.id.fee_type, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.zone_type, mContext.getResources().getColor(R.color.color333333));
            helper.setTextColor(R.id.fee_type, mContext.getResources().getColor(R.color.color333333));
        }

        if (region) {
            helper.setTextColor(R.id.region_address, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.region_address, mContext.getResources().getColor(R.color.color333333));
        }

        if (fullAddress) {
            helper.setTextColor(R.id.full_address, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.full_address, mContext.getResources().getColor(R.color.color333333));
        }

        if (open) {
            // setGone's second argument is visibility, so true shows the view.
            helper.setGone(R.id.fee_type_hint, true);
            helper.setGone(R.id.fee_type, true);

            // A range row shows only when both its fee and its weight range are non-empty; the
            // same test repeats for rows 2 to 5.
            if (!StringUtil.isNullEmpty(item.fee) && !StringUtil.isNullEmpty(item.weightRange)) {
                helper.setGone(R.id.layout_range_1, true);
                helper.setText(R.id.tv_range_1, item.weightRange);
                helper.setText(R.id.tv_fee_1, item.fee);
            } else {
                helper.setGone(R.id.layout_range_1, false);
            }
            if (!StringUtil.isNullEmpty(item.fee2) && !StringUtil.isNullEmpty(item.weightRange2)) {
                helper.setGone(R.id.layout_range_2, true);
                helper.setText(R.id.tv_range_2, item.weightRange2);
                helper.setText(R.id.tv_fee_2, item.fee2);
            } else {
                helper.setGone(R.id.layout_range_2, false);
            }
            if (!StringUtil.isNullEmpty(item.fee3) && !StringUtil.isNullEmpty(item.weightRange3)) {
                helper.setGone(R.id.layout_range_3, true);
                helper.setText(R.id.tv_range_3, item.weightRange3);
                helper.setText(R.id.tv_fee_3, item.fee3);
            } else {
                helper.setGone(R.id.layout_range_3, false);
            }
            if (!StringUtil.isNullEmpty(item.fee4) && !StringUtil.isNullEmpty(item.weightRange4)) {
                helper.setGone(R.id.layout_range_4, true);
                helper.setText(R.id.tv_range_4, item.weightRange4);
                helper.setText(R.id.tv_fee_4, item.fee4);
            } else {
                helper.setGone(R.id.layout_range_4, false);
            }
            if (!StringUtil.isNullEmpty(item.fee5) && !StringUtil.isNullEmpty(item.weightRange5)) {
                helper.setGone(R.id.layout_range_5, true);
                helper.setText(R.id.tv_range_5, item.weightRange5);
                helper.setText(R.id.tv_fee_5, item.fee5);
            } else {
                helper.setGone(R.id.layout_range_5, false);
            }

            // A fee with no weight range means a flat fee. For example, fee "10" with an empty
            // weight range hides row 1, shows the fee block with 10 and hides the range heading.
            // Any other case shows the range heading, even when no range row is visible.
            if (!StringUtil.isNullEmpty(item.fee) && StringUtil.isNullEmpty(item.weightRange)) {
                helper.setGone(R.id.layout_title, true);
                helper.setGone(R.id.layout_fee, true);
                helper.setGone(R.id.layout_range_title, false);

                helper.setText(R.id.tv_fee, item.fee);
            } else {
                helper.setGone(R.id.layout_title, false);
                helper.setGone(R.id.layout_fee, false);
                helper.setGone(R.id.layout_range_title, true);
            }


        } else {
            // The compact form hides every fee view, including the fee mode line.
            helper.setGone(R.id.layout_range_1, false);
            helper.setGone(R.id.layout_range_2, false);
            helper.setGone(R.id.layout_range_3, false);
            helper.setGone(R.id.layout_range_4, false);
            helper.setGone(R.id.layout_range_5, false);
            helper.setGone(R.id.layout_title, false);
            helper.setGone(R.id.layout_fee, false);
            helper.setGone(R.id.layout_range_title, false);
            helper.setGone(R.id.fee_type_hint, false);
            helper.setGone(R.id.fee_type, false);
        }
    }
}
