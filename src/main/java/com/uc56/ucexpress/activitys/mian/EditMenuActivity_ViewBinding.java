/*
 * Binds EditMenuActivity's @BindView fields by looking up each id in a source view and storing the
 * matching view in the activity. The one-argument constructor uses the window's decor view, so it
 * only works after the content view is set. unbind nulls every bound field, and it can be called
 * once only.
 */
package com.uc56.ucexpress.activitys.mian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class EditMenuActivity_ViewBinding implements Unbinder {
  private EditMenuActivity target;

  @UiThread
  public EditMenuActivity_ViewBinding(EditMenuActivity target) {
    // The decor view holds the whole window, so every id in activity_edit_operate can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMenuActivity_ViewBinding(EditMenuActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type makes binding fail
    // instead of leaving the field null.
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
    EditMenuActivity target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
