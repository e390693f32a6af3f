/*
 * Binds the reason text and checkbox of a reason row holder by looking them up by id in the source
 * view. The lookup throws an exception that names the field when a view is missing or of the wrong
 * type. unbind clears both fields.
 */
package com.uc56.ucexpress.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class CancelOrderReasonAdpter$RviewHolder_ViewBinding implements Unbinder {
  private CancelOrderReasonAdpter.RviewHolder target;

  @UiThread
  public CancelOrderReasonAdpter$RviewHolder_ViewBinding(CancelOrderReasonAdpter.RviewHolder target,
      View source) {
    this.target = target;

    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    target.chooseCb = Utils.findRequiredViewAsType(source, R.id.chooseCb, "field 'chooseCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderReasonAdpter.RviewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonTv = null;
    target.chooseCb = null;
  }
}
