/*
 * View binder for PickGoodsDataActivity: the constructor finds the list and the tag layout in the
 * given view (the window's decor view by default) and stores them in the activity's fields. unbind
 * clears those fields and the target.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 货物品名选择
 */
public class PickGoodsDataActivity_ViewBinding implements Unbinder {
    private PickGoodsDataActivity target;

    public PickGoodsDataActivity_ViewBinding(PickGoodsDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PickGoodsDataActivity_ViewBinding(PickGoodsDataActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, so the layout must contain both ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        PickGoodsDataActivity target = this.target;
        // A second unbind call throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mFlowLayout = null;
    }
}
