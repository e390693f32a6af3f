/*
 * Shows PrivilegeBean entries as icon-and-name tiles from the adapter_oper_show layout, with the
 * same binding as HomeListAdapter. setCanMove switches between normal mode, where tiles take
 * clicks and may show a count badge from OperatePresenter, and edit mode, where tiles take long
 * clicks, show a plus or minus toggle, and can be reordered by onMove. The context from
 * setCoreActivity is needed before any bind that loads an icon or enters edit mode.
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

public class MenuListAdapter extends BaseQuickAdapter<PrivilegeBean, BaseViewHolder> implements DragChangeListener {

    /**
     * Defaults to true, meaning edit mode. It is a boxed Boolean, so passing null to setCanMove
     * would break convert and onMove when they unbox it.
     */
    private Boolean isCanMove = true;
    private Context coreActivity;

    public MenuListAdapter() {
        super(R.layout.adapter_oper_show);
    }

    public void setCanMove(Boolean canMove) {
        isCanMove = canMove;
    }

    public void setCoreActivity(Context coreActivity) {
        this.coreActivity = coreActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeBean item) {
        if(item == null) return;
        // When iconCls is non-empty, Glide loads the path that PicturePathUtil builds from it.
        // When it is empty, the main_more drawable is used.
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
        // Normal mode hides the rv_show toggle and makes the tile clickable. The name comparisons
        // below need a non-null privilegeName, and privilegeCode is read only if no name matched.
        if (!isCanMove){
            helper.addOnClickListener(R.id.rl_item);
            helper.setVisible(R.id.rv_show, false);
            if(item.privilegeName.equalsIgnoreCase("问题件回复")){
             // The count is converted to text, and the badge is hidden for empty text or "0". For
             // example, 12 unreplied items show "12" and 0 hides the badge.
             String str = OperatePresenter.getIntance().unReplySize+"";
                if(TextUtils.isEmpty(str) || TextUtils.equals(str,"0")){
                    helper.setVisible(R.id.tv_num,false);
                }else{
                    helper.setText(R.id.tv_num,str);
                    helper.setVisible(R.id.tv_num,true);
                }
            }else if (item.privilegeName.equalsIgnoreCase("收件扫描")){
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
            }else {
                // Other tiles hide the badge so a recycled view does not keep an old count.
                helper.setVisible(R.id.tv_num, false);
            }
        }else{
            // Edit mode registers a long click on the tile and a click on the toggle, whose icon
            // reflects isChooseItem: minus if chosen, plus if not.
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
        // Reorders by removing the bean and reinserting it at toPosition. With [A,B,C], moving 2
        // to 0 gives [C,A,B]. Only the move is reported to the RecyclerView.
        PrivilegeBean bean = getData().get(fromPosition);
        getData().remove(bean);
        getData().add(toPosition, bean);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        // Removes one row and reports that removal. No isCanMove check is made here.
        mData.remove(position);
        notifyItemRemoved(position);
    }


}
