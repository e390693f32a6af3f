/*
 * Binds NewReceiptSendActivity's query and build buttons by id under a root view. Both get
 * debouncing click listeners that forward to the same onViewClicked, which tells them apart by
 * view id. unbind clears the fields and detaches both listeners.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class NewReceiptSendActivity_ViewBinding implements Unbinder {
  private NewReceiptSendActivity target;

  private View queryBtnView;

  private View buildBtnView;

  @UiThread
  public NewReceiptSendActivity_ViewBinding(NewReceiptSendActivity target) {
    // The single-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReceiptSendActivity_ViewBinding(final NewReceiptSendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_receipt_query_btn, "field 'queryBtn' and method 'onViewClicked'");
    target.queryBtn = Utils.castView(view, R.id.new_receipt_query_btn, "field 'queryBtn'", Button.class);
    queryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for the second button. Each view is kept in its own field
    // so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.new_receipt_build_btn, "field 'buildBtn' and method 'onViewClicked'");
    target.buildBtn = Utils.castView(view, R.id.new_receipt_build_btn, "field 'buildBtn'", Button.class);
    buildBtnView = view;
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
    NewReceiptSendActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryBtn = null;
    target.buildBtn = null;

    // Each listener captured the activity, so both are detached before the view references are
    // dropped.
    queryBtnView.setOnClickListener(null);
    queryBtnView = null;
    buildBtnView.setOnClickListener(null);
    buildBtnView = null;
  }
}
