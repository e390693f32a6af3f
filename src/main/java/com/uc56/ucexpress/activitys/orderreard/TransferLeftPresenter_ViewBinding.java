/*
 * Wires TransferLeftPresenter's fields to views inside the root view it inflated. The constructor
 * assigns xrefreshview, recyclerView and emp, and routes taps on tv_commit to onViewClicked
 * through a debouncing listener. Unbind, allowed once, nulls those fields and removes the click
 * listener.
 */
package com.uc56.ucexpress.activitys.orderreard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class TransferLeftPresenter_ViewBinding implements Unbinder {
  private TransferLeftPresenter target;

  /**
   * Held only so unbind can detach the commit button's listener.
   */
  private View view2131299187;

  /**
   * There is no window-based constructor; the presenter passes its inflated rootView as the
   * source.
   */
  public TransferLeftPresenter_ViewBinding(final TransferLeftPresenter target, View source) {
    this.target = target;

    View view;
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emp = Utils.findRequiredViewAsType(source, R.id.emp, "field 'emp'", EditText.class);
    // tv_commit has no field on the presenter; it is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131299187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferLeftPresenter target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.emp = null;

    view2131299187.setOnClickListener(null);
    view2131299187 = null;
  }
}
