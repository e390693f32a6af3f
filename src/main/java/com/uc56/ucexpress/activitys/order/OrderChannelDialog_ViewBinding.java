/*
 * Binding class in the Butter Knife style for OrderChannelDialog. It searches the inflated
 * rootView passed in by the dialog's constructor. It fills the reset button, ok button and three
 * list fields, and routes clicks on btn_ok and vip_close to onViewClicked through debouncing
 * listeners. unbind nulls those fields and detaches both listeners.
 */
package com.uc56.ucexpress.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class OrderChannelDialog_ViewBinding implements Unbinder {
  private OrderChannelDialog target;

  private View btnOkView;
  private View vipCloseView;

  /**
   * Only the two-argument form exists, because the dialog is neither a view nor an activity and
   * must supply its own root.
   */
  @UiThread
  public OrderChannelDialog_ViewBinding(final OrderChannelDialog target, View source) {
    this.target = target;

    View view;
    // btn_reset and the three lists are only assigned and get no click listener.
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list_1 = Utils.findRequiredViewAsType(source, R.id.list_1, "field 'list_1'", RecyclerView.class);
    target.list_2 = Utils.findRequiredViewAsType(source, R.id.list_2, "field 'list_2'", RecyclerView.class);
    target.list_3 = Utils.findRequiredViewAsType(source, R.id.list_3, "field 'list_3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vip_close, "method 'onViewClicked'");
    vipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChannelDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_reset = null;
    target.btn_ok = null;
    target.list_1 = null;
    target.list_2 = null;
    target.list_3 = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    vipCloseView.setOnClickListener(null);
    vipCloseView = null;
  }
}
