/*
 * Connects EditOperateActivity's @BindView fields to views in its layout and clears them again.
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * target. unbind sets every one of those fields, and the stored target, back to null.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class EditOperateActivity_ViewBinding implements Unbinder {
    private EditOperateActivity target;

    @UiThread
    public EditOperateActivity_ViewBinding(EditOperateActivity target) {
        // Uses the window's decor view as the root for the lookups, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditOperateActivity_ViewBinding(EditOperateActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view has the wrong type,
        // and names the field in the message.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.rvCommonOperate = Utils.findRequiredViewAsType(source, R.id.rv_common_operate, "field 'rvCommonOperate'", RecyclerView.class);
        target.rvOperate = Utils.findRequiredViewAsType(source, R.id.rv_operate, "field 'rvOperate'", RecyclerView.class);
        target.rvCommonQuery = Utils.findRequiredViewAsType(source, R.id.rv_common_query, "field 'rvCommonQuery'", RecyclerView.class);
        target.rvNetScan = Utils.findRequiredViewAsType(source, R.id.rv_net_scan, "field 'rvNetScan'", RecyclerView.class);
        target.rvNetAdminister = Utils.findRequiredViewAsType(source, R.id.rv_net_administer, "field 'rvNetAdminister'", RecyclerView.class);
        target.netAdministerTV = Utils.findRequiredViewAsType(source, R.id.tv_net_administer, "field 'netAdministerTV'", TextView.class);
        target.netAdministerRl = Utils.findRequiredViewAsType(source, R.id.rl_net_administer, "field 'netAdministerRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditOperateActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to these views.
        target.rl_root = null;
        target.rvCommonOperate = null;
        target.rvOperate = null;
        target.rvCommonQuery = null;
        target.rvNetScan = null;
        target.rvNetAdminister = null;
        target.netAdministerTV = null;
        target.netAdministerRl = null;
    }
}
