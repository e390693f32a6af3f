package com.uc56.ucexpress.listener.drag;

/**
 * 监听侧拉或拖拽状态下的ViewHolder.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * 条目被选中时,你可以更改/反转/修改ViewHolder的背景色,不修改ViewHolder,因为这里的修改会被复用
     */
    void onItemSelected();

    /**
     * 条目结束选中时,你应该将更改的背景色还原,因为接下来的ViewHolder也许是干净状态
     */
    void onItemClear();
}
