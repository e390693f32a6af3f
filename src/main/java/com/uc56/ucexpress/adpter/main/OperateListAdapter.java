/*
 * Shows OperateItem entries as tiles from adapter_oper_show, with a normal or edit mode chosen by
 * setCanMove. Title, file path and fallback image resource all come from OperateItem. In normal
 * mode only the tile whose title matches one fixed string gets a badge, from
 * OperatePresenter.getIcsSum(). Edit mode shows a plus or minus toggle based on isChoose(), and
 * onMove reorders the list. setCoreActivity must be called before binding, because Glide and the
 * edit-mode background use that context.
 */
package com.uc56.ucexpress.adpter.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.main.OperateItem;
import com.uc56.ucexpress.presenter.OperatePresenter;
import com.uc56.ucexpress.widgets.DragChangeListener;

public class OperateListAdapter extends BaseQuickAdapter<OperateItem, BaseViewHolder> implements DragChangeListener {

    /**
     * Starts true, so tiles bind in edit mode until setCanMove(false). Passing null would fail on
     * unboxing.
     */
    private Boolean isCanMove = true;
    private Context coreActivity;

    public OperateListAdapter() {
        super(R.layout.adapter_oper_show);
    }

    public void setCanMove(Boolean canMove) {
        isCanMove = canMove;
    }

    public void setCoreActivity(Context coreActivity) {
        this.coreActivity = coreActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OperateItem item) {
        if(item == null){
            return;
        }
        // A non-empty file path is loaded by Glide as is. Otherwise the item's image resource id
        // is set directly, so getImage must return a valid drawable id.
        if (!TextUtils.isEmpty(item.getFilePath())){
            //一、设置图像
            ImageView imageView = helper.getView(R.id.iv_icon);
            //二、得到图片地址
            String path = item.getFilePath();
            //三、Glide加载图像
            Glide.with(coreActivity).load(path).into(imageView);
        }else{
            helper.setImageResource(R.id.iv_icon, item.getImage());
        }

        helper.setText(R.id.tv_name, item.getTitle());
        // Normal mode: the tile takes clicks and the toggle is hidden. getTitle must be non-null
        // because it is compared directly.
        if (!isCanMove){
        helper.addOnClickListener(R.id.rl_item);
            helper.setVisible(R.id.rv_show, false);
            if(item.getTitle().equalsIgnoreCase("智能客服")){
                // getIcsSum already returns text. The badge is hidden when that text is null,
                // empty or "0", and shown with the text otherwise.
                String str = OperatePresenter.getIntance().getIcsSum();
                if(TextUtils.isEmpty(str) || TextUtils.equals(str,"0")){
                    helper.setVisible(R.id.tv_num,false);
                }else{
                    helper.setText(R.id.tv_num,str);
                    helper.setVisible(R.id.tv_num,true);
                }
            }else{
                // Hiding the badge for every other title clears any count a recycled view may
                // still carry.
                helper.setVisible(R.id.tv_num,false);
            }
        }else{
            // Edit mode: long clicks go to the tile, and the toggle shows main_minus for a chosen
            // item and main_add otherwise, taking clicks itself.
            helper.addOnLongClickListener(R.id.rl_item);
            helper.setVisible(R.id.rv_show,true);
            helper.setBackgroundColor(R.id.rl_item,coreActivity.getResources().getColor(R.color.colorBG));
            if(item.isChoose()){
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
        // Moves the item by removing it and reinserting it at toPosition. Moving 3 to 1 in
        // [A,B,C,D] gives [A,D,B,C]. notifyItemMoved then reports just that move.
        OperateItem bean = getData().get(fromPosition);
        getData().remove(bean);
        getData().add(toPosition, bean);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        // Removes the swiped row and reports that single removal. It runs regardless of isCanMove.
        mData.remove(position);
        notifyItemRemoved(position);
    }


}
