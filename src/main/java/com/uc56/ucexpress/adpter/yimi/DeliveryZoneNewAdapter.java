/*
 * Shows delivery zones with the zone name, a fee label, a region line, a full address and a fee
 * description. Every keyword occurrence in the last three is turned red through HTML font tags.
 * The region line's source depends on specZoneType. setGone takes visibility as its second
 * argument, so layout_address is visible for any type other than "1" and gone for "1".
 */
package com.uc56.ucexpress.adpter.yimi;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

/**
 * 配送区域
 */

public class DeliveryZoneNewAdapter extends BaseQuickAdapter<DeliveryZoneBean, BaseViewHolder> {

    List<String> keywords;
    boolean contains;

    public DeliveryZoneNewAdapter(List<DeliveryZoneBean> data, List<String> keywords, boolean contains) {
        super(R.layout.item_delivery_zone_new, data);
        this.keywords = keywords;
        this.contains = contains;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryZoneBean item) {

        helper.setText(R.id.zone_type, item.specZoneName);

        // The fee label falls back to selfTakeType when the mode name is empty.
        if (!StringUtil.isNullEmpty(item.additionalModeName)) {
            helper.setText(R.id.fee_type, item.additionalModeName);
        } else {
            helper.setText(R.id.fee_type, item.selfTakeType);
        }

        String regionAddress = "";
        // Type "4" takes the first non-empty value of keyWords, column1, regionTitle and
        // streetName, and otherwise stays empty.
        if ("4".equals(item.specZoneType)) {
            if (!StringUtil.isNullEmpty(item.keyWords)) {
                regionAddress = item.keyWords;
            } else if (!StringUtil.isNullEmpty(item.column1)) {
                regionAddress = item.column1;
            } else if (!StringUtil.isNullEmpty(item.regionTitle)) {
                regionAddress = item.regionTitle;
            } else if (!StringUtil.isNullEmpty(item.streetName)) {
                regionAddress = item.streetName;
            }
        } else {
            // Other types use regionTitle, or else warehourseName even if that is null.
            if (!StringUtil.isNullEmpty(item.regionTitle)) {
                regionAddress = item.regionTitle;
            } else {
                regionAddress = item.warehourseName;
            }
        }

        //关键字标红
        if (keywords != null && !keywords.isEmpty()) {
            if (regionAddress != null) {
                for (String keyword : keywords) {
                    // Wraps each keyword occurrence in a red font tag; with keywords "A" and "B",
                    // "AB" becomes two tagged pieces.
                    regionAddress = regionAddress.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                }
            }
        }

        if (regionAddress != null) {
            // Html.fromHtml renders the tags; a null source shows as empty text instead.
            helper.setText(R.id.region_address, Html.fromHtml(regionAddress));
        } else {
            helper.setText(R.id.region_address, "");
        }

        String full_address = "";
        if (!StringUtil.isNullEmpty(item.fullAddress)) {
            full_address = item.fullAddress;
        } else {
            // column1 may be null, which leaves the address blank.
            full_address = item.column1;
        }

        //关键字标红
        if (keywords != null && !keywords.isEmpty()) {
            if (full_address != null) {
                for (String keyword : keywords) {
                    full_address = full_address.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                }
            }
        }

        if (full_address != null) {
            helper.setText(R.id.full_address, Html.fromHtml(full_address));
        } else {
            helper.setText(R.id.full_address, "");
        }

        // The fee description goes through the same highlighting, with no fallback value.
        String feeDesc = item.additionalFeeDesc;
        //关键字标红
        if (keywords != null && !keywords.isEmpty()) {
            if (feeDesc != null) {
                for (String keyword : keywords) {
                    feeDesc = feeDesc.replace(keyword, "<font color='#FF0000'>" + keyword + "</font>");
                }
            }
        }
        if (feeDesc != null) {
            helper.setText(R.id.feeDesc, Html.fromHtml(feeDesc));
        } else {
            helper.setText(R.id.feeDesc, "");
        }

        //类型不为1时隐藏地址
        helper.setGone(R.id.layout_address, !"1".equals(item.specZoneType));
    }
}
