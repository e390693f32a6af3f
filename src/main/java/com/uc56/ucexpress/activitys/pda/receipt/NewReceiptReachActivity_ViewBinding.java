/*
 * Binds NewReceiptReachActivity's query and build buttons by id under a root view. Only the query
 * button gets a click listener, which forwards to onViewClicked; unbind clears both fields and
 * detaches that listener.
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

public class NewReceiptReachActivity_ViewBinding implements Unbinder {
  private NewReceiptReachActivity target;

  private View queryBtnView;

  @UiThread
  public NewReceiptReachActivity_ViewBinding(NewReceiptReachActivity target) {
    // The single-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReceiptReachActivity_ViewBinding(final NewReceiptReachActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click wiring, so the view is kept in
    // queryBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.new_receipt_query_btn, "field 'queryBtn' and method 'onViewClicked'");
    target.queryBtn = Utils.castView(view, R.id.new_receipt_query_btn, "field 'queryBtn'", Button.class);
    queryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The build button is only assigned as a field; no click handler is attached to it.
    target.buildBtn = Utils.findRequiredViewAsType(source, R.id.new_receipt_build_btn, "field 'buildBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReceiptReachActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryBtn = null;
    target.buildBtn = null;

    // Detaching the listener drops its reference to the activity, which it captured when the
    // binding was created.
    queryBtnView.setOnClickListener(null);
    queryBtnView = null;
  }
}
