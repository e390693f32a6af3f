/*
 * Shows PrivilegeBean entries as icon-and-name tiles from adapter_oper_home, in two modes chosen
 * by setCanMove. In normal mode each tile takes clicks and may show a count badge read from the
 * OperatePresenter singleton. In edit mode it takes long clicks, shows a plus or minus toggle
 * based on isChooseItem, and onMove reorders the backing list. setCoreActivity must be called
 * before binding, because icon loading and the edit-mode background both use that context.
 */
package com.uc56.ucexpress.adpter.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.presenter.OperatePresenter;
import com.uc56.ucexpress.util.PicturePathUtil;
import com.uc56.ucexpress.widgets.DragChangeListener;

public class HomeListAdapter extends BaseQuickAdapter<PrivilegeBean, BaseViewHolder> implements DragChangeListener {

    /**
     * Starts true, so tiles bind in edit mode until setCanMove(false) is called. A null value
     * would fail when convert and onMove unbox it.
     */
    private Boolean isCanMove = true;
    private Context coreActivity;

    public HomeListAdapter() {
        super(R.layout.adapter_oper_home);
    }

    public void setCanMove(Boolean canMove) {
        isCanMove = canMove;
    }

    public void setCoreActivity(Context coreActivity) {
        this.coreActivity = coreActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeBean item) {
        if(item == null){
            return;
        }
        // A non-empty iconCls is turned into a picture path by PicturePathUtil and loaded with
        // Glide. An empty one falls back to the main_more image.
        if (!TextUtils.isEmpty(item.iconCls)){
            //一、设置图像
            ImageView imageView = helper.getView(R.id.iv_icon);
            //二、得到图片地址
            String path = PicturePathUtil.getPicturePath(item.iconCls);
            //三、Glide加载图像
            Glide.with(coreActivity).load(path).into(imageView);
        }else{
            helper.setImageResource(R.id.iv_icon, R.mipmap.main_more);
        }

        helper.setText(R.id.tv_name, item.privilegeName);
        // Normal mode: the whole tile takes clicks and the toggle is hidden. privilegeName must be
        // non-null here because it is compared directly. privilegeCode is read only when none of
        // the three names match.
        if (!isCanMove){
        helper.addOnClickListener(R.id.rl_item);
            helper.setVisible(R.id.rv_show, false);
            if(item.privilegeName.equalsIgnoreCase("问题件回复")){
             // The presenter's count is turned into text, and the badge is hidden when that text
             // is empty or "0". So a count of 3 shows "3" and 0 shows no badge.
             String str = OperatePresenter.getIntance().unReplySize+"";
                if(TextUtils.isEmpty(str) || TextUtils.equals(str,"0")){
                    helper.setVisible(R.id.tv_num,false);
                }else{
                    helper.setText(R.id.tv_num,str);
                    helper.setVisible(R.id.tv_num,true);
                }
            }else if (item.privilegeName.equalsIgnoreCase("收件扫描")){
                // Same badge rule, fed by the presenter's scanFailedCount.
                String str = OperatePresenter.getIntance().scanFailedCount+"";
                if(TextUtils.isEmpty(str) || TextUtils.equals(str,"0")){
                    helper.setVisible(R.id.tv_num,false);
                }else{
                    helper.setText(R.id.tv_num,str);
                    helper.setVisible(R.id.tv_num,true);
                }
            }else if(item.privilegeName.equalsIgnoreCase("投诉工单")){
                String str = OperatePresenter.getIntance().workOrder+"";
                if(TextUtils.isEmpty(str) || TextUtils.equals(str,"0")){
                    helper.setVisible(R.id.tv_num,false);
                }else{
                    helper.setText(R.id.tv_num,str);
                    helper.setVisible(R.id.tv_num,true);
                }
            }else if(item.privilegeCode.equalsIgnoreCase("FKHD")){
                String str = OperatePresenter.getIntance().riskCount+"";
                if(TextUtils.isEmpty(str) || TextUtils.equals(str,"0")){
                    helper.setVisible(R.id.tv_num,false);
                }else{
                    helper.setText(R.id.tv_num,str);
                    helper.setVisible(R.id.tv_num,true);
                }
            } else {
                // Tiles with no badge hide it explicitly, because a recycled view could otherwise
                // still show another tile's number.
                helper.setVisible(R.id.tv_num, false);
            }
        }else{
            // Edit mode: long clicks go to the tile and clicks go to the toggle icon, which shows
            // main_minus for a chosen item and main_add otherwise.
            helper.addOnLongClickListener(R.id.rl_item);
            helper.setVisible(R.id.rv_show,true);
            helper.setBackgroundColor(R.id.rl_item,coreActivity.getResources().getColor(R.color.colorBG));
            if(item.isChooseItem){
                helper.setImageResource(R.id.iv_show,R.mipmap.main_minus);
            }else{
                helper.setImageResource(R.id.iv_show,R.mipmap.main_add);
            }
            helper.addOnClickListener(R.id.rv_show);
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (!isCanMove) {
            return;
        }
        // Moves the item by removing the bean and reinserting it at toPosition. For [A,B,C,D], a
        // move from 0 to 2 gives [B,C,A,D]. notifyItemMoved reports a single move, so the other
        // rows are not rebound.
        PrivilegeBean bean = getData().get(fromPosition);
        getData().remove(bean);
        getData().add(toPosition, bean);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        // Removes the row at position from the base adapter's list and reports only that removal.
        // Unlike onMove, it does not check isCanMove.
        mData.remove(position);
        notifyItemRemoved(position);
    }

}
