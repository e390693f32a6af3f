/*
 * Binds DictListDialog's list and title views from the inflated layout, and routes clicks on
 * vip_close and btn_ok to onViewClicked through debouncing listeners that drop rapid repeat
 * clicks. unbind clears those fields and listeners and may run only once.
 */
package com.uc56.ucexpress.activitys.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DictListDialog_ViewBinding implements Unbinder {
  private DictListDialog target;

  private View vipCloseView;
  private View btnOkView;

  @UiThread
  public DictListDialog_ViewBinding(final DictListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.list_1 = Utils.findRequiredViewAsType(source, R.id.list_1, "field 'list_1'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_close, "method 'onViewClicked'");
    vipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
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
    DictListDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_1 = null;
    target.tv_title = null;

    vipCloseView.setOnClickListener(null);
    vipCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
