/*
 * Draws one menu tile: an icon loaded by Glide from a resolved path (or a default icon when there
 * is none) and the item's name. isCanMove switches between two modes. In normal mode a tap on the
 * tile is reported, and four specific entries show a count badge read from OperatePresenter's
 * singleton counters. In move mode a long press on the tile is reported, a tinted background is
 * applied, and an add or minus button, chosen by isChooseItem, is shown and made clickable.
 */
package com.uc56.ucexpress.activitys.mian;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.presenter.OperatePresenter;
import com.uc56.ucexpress.util.PicturePathUtil;

import java.util.List;

public class MenuItemAdapter extends BaseQuickAdapter<PrivilegeBean, BaseViewHolder> {

    /**
     * Defaults to normal mode; MenuHeaderAdapter sets it on every inner adapter it creates.
     */
    public Boolean isCanMove=false;

    /**
     * The index of the group row this grid belongs to, as passed by MenuHeaderAdapter.
     */
    public int headerPosition;

    public MenuItemAdapter(List<PrivilegeBean> data,int headerPosition) {
        super(R.layout.adapter_oper_show, data);
        this.headerPosition=headerPosition;
    }

    public void setCanMove(Boolean isCanMove) {
        this.isCanMove = isCanMove;
    }

    @Override
    protected void convert(BaseViewHolder holder,PrivilegeBean itemBean) {
        // An empty or null iconCls falls back to the bundled default image instead of loading from
        // a path.
        if (!TextUtils.isEmpty(itemBean.iconCls)) {
            ImageView iv_icon = holder.getView(R.id.iv_icon);
            String picturePath = PicturePathUtil.getPicturePath(itemBean.iconCls);
            Glide.with(mContext).load(picturePath).into(iv_icon);
        } else {
            holder.setImageResource(R.id.iv_icon, R.mipmap.main_more);
        }
        holder.setText(R.id.tv_name, itemBean.privilegeName);
        // Normal mode: the whole tile is clickable and the move toggle is hidden.
        if (!isCanMove) {
            holder.addOnClickListener(R.id.rl_item);
            holder.setVisible(R.id.rv_show, false);
            // Three badges are matched by display name, ignoring case; the fourth is matched by
            // privilegeCode.
            if (itemBean.privilegeName.equalsIgnoreCase("问题件回复")) {
                // Appending "" turns the counter into text; for example, unReplySize 3 shows a
                // badge reading 3, and 0 hides the badge.
                String tipsCount = OperatePresenter.getIntance().unReplySize + "";
                if (TextUtils.isEmpty(tipsCount) || TextUtils.equals(tipsCount, "0")) {
                    holder.setVisible(R.id.tv_num, false);
                } else {
                    holder.setText(R.id.tv_num, tipsCount);
                    holder.setVisible(R.id.tv_num, true);
                }

            } else if (itemBean.privilegeName.equalsIgnoreCase("收件扫描")) {
                String tipsCount = OperatePresenter.getIntance().scanFailedCount + "";
                if (TextUtils.isEmpty(tipsCount) || TextUtils.equals(tipsCount, "0")) {
                    holder.setVisible(R.id.tv_num, false);
                } else {
                    holder.setText(R.id.tv_num, tipsCount);
                    holder.setVisible(R.id.tv_num, true);
                }

            } else if (itemBean.privilegeName.equalsIgnoreCase("投诉工单")) {
                String tipsCount = OperatePresenter.getIntance().workOrder + "";
                if (TextUtils.isEmpty(tipsCount) || TextUtils.equals(tipsCount, "0")) {
                    holder.setVisible(R.id.tv_num, false);
                } else {
                    holder.setText(R.id.tv_num, tipsCount);
                    holder.setVisible(R.id.tv_num, true);
                }
            } else if (itemBean.privilegeCode.equalsIgnoreCase("FKHD")) {
                String tipsCount = OperatePresenter.getIntance().riskCount + "";
                if (TextUtils.isEmpty(tipsCount) || TextUtils.equals(tipsCount, "0")) {
                    holder.setVisible(R.id.tv_num, false);
                } else {
                    holder.setText(R.id.tv_num, tipsCount);
                    holder.setVisible(R.id.tv_num, true);
                }
            } else {
                // Tiles with no counter hide the badge explicitly, since a recycled holder may
                // still show a badge from an earlier item.
                holder.setVisible(R.id.tv_num, false);
            }
        } else {
            // Move mode: long press on the tile and a tap on the toggle are the events reported to
            // the click listeners.
            holder.addOnLongClickListener(R.id.rl_item);
            holder.setVisible(R.id.rv_show, true);
            holder.setBackgroundColor(R.id.rl_item, mContext.getResources().getColor(R.color.colorBG));
            // Chosen items show the minus icon and the rest show the add icon, so the toggle shows
            // which action a tap will take.
            if(itemBean.isChooseItem) {
                holder.setImageResource(R.id.iv_show,R.mipmap.main_minus);
            }else{
                holder.setImageResource(R.id.iv_show,R.mipmap.main_add);
            }
            holder.addOnClickListener(R.id.rv_show);
        }

    }
}
