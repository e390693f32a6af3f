/*
 * Connects OperateCenterNew's view fields to views in the inflated layout and routes tv_edit
 * clicks to onViewClicked. The constructor looks up each view by id in source and stores it in the
 * matching field. unbind clears those fields and removes the click listener, so the fragment no
 * longer holds the views.
 */
package com.uc56.ucexpress.fragments.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class OperateCenterNew_ViewBinding implements Unbinder {
  private OperateCenterNew target;

  /**
   * Kept so unbind can remove the listener from tv_edit after the fragment's tvEdit field has been
   * cleared.
   */
  private View tvEditView;

  public OperateCenterNew_ViewBinding(final OperateCenterNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type. The quoted text names the field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", RecyclerView.class);
    // tv_edit is first looked up as a plain View, so the same reference can take the click
    // listener and also be cast into tvEdit.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linCommonOperate = Utils.findRequiredViewAsType(source, R.id.lin_common_operate, "field 'linCommonOperate'", LinearLayout.class);
    target.rvOperate = Utils.findRequiredViewAsType(source, R.id.rv_operate, "field 'rvOperate'", RecyclerView.class);
    target.rvCommonQuery = Utils.findRequiredViewAsType(source, R.id.rv_common_query, "field 'rvCommonQuery'", RecyclerView.class);
    target.rvNetScan = Utils.findRequiredViewAsType(source, R.id.rv_net_scan, "field 'rvNetScan'", RecyclerView.class);
    target.rvNetAdminister = Utils.findRequiredViewAsType(source, R.id.rv_net_administer, "field 'rvNetAdminister'", RecyclerView.class);
    target.netAdministerTV = Utils.findRequiredViewAsType(source, R.id.tv_net_administer, "field 'netAdministerTV'", TextView.class);
    target.netAdministerRl = Utils.findRequiredViewAsType(source, R.id.rl_net_administer, "field 'netAdministerRl'", RelativeLayout.class);
    target.netAdministerView = Utils.findRequiredView(source, R.id.view_net_administer, "field 'netAdministerView'");
  }

  @Override
  public void unbind() {
    OperateCenterNew target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rl_root = null;
    target.labels = null;
    target.tvEdit = null;
    target.linCommonOperate = null;
    target.rvOperate = null;
    target.rvCommonQuery = null;
    target.rvNetScan = null;
    target.rvNetAdminister = null;
    target.netAdministerTV = null;
    target.netAdministerRl = null;
    target.netAdministerView = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
