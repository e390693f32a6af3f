/*
 * Binds the view fields of SignDetailActivity when ButterKnife.bind(activity) is called. The
 * constructor looks up each id under the root view, checks its type and assigns it to the matching
 * package-private field of the activity. Lookup throws if any id is missing or has the wrong type.
 * unbind reverses this by nulling every field and dropping the target reference, so the binder can
 * be cleared only once. Field names and ids here must stay in step with the @BindView annotations
 * on the activity.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class SignDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. null marks the bindings as already cleared.
   */
  private SignDetailActivity target;

  public SignDetailActivity_ViewBinding(SignDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first, as
    // it does in SignDetailActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public SignDetailActivity_ViewBinding(SignDetailActivity target, View source) {
    this.target = target;

    // The quoted description is only used in the exception message when the id cannot be found or
    // has the wrong type.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.waybillcodeTv = Utils.findRequiredViewAsType(source, R.id.waybillcodeTv, "field 'waybillcodeTv'", TextView.class);
    target.timemoneyTv = Utils.findRequiredViewAsType(source, R.id.timemoneyTv, "field 'timemoneyTv'", TextView.class);
    target.ordersignerTv = Utils.findRequiredViewAsType(source, R.id.ordersignerTv, "field 'ordersignerTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.senderNameTv, "field 'senderNameTv'", TextView.class);
    target.senderPhoneTv = Utils.findRequiredViewAsType(source, R.id.senderPhoneTv, "field 'senderPhoneTv'", TextView.class);
    target.senderAddressTv = Utils.findRequiredViewAsType(source, R.id.senderAddressTv, "field 'senderAddressTv'", TextView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiverNameTv, "field 'receiverNameTv'", TextView.class);
    target.receiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.receiverPhoneTv, "field 'receiverPhoneTv'", TextView.class);
    target.receiverAddressTv = Utils.findRequiredViewAsType(source, R.id.receiverAddressTv, "field 'receiverAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
    target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volumeTv, "field 'volumeTv'", TextView.class);
    target.landetainll = Utils.findRequiredViewAsType(source, R.id.landetainll, "field 'landetainll'", LinearLayout.class);
    // Uses findRequiredView with no type check, because viewLine is declared as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    SignDetailActivity target = this.target;
    // A second unbind call reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above guards every later call.
    this.target = null;

    target.tvNote = null;
    target.waybillcodeTv = null;
    target.timemoneyTv = null;
    target.ordersignerTv = null;
    target.timeTv = null;
    target.senderNameTv = null;
    target.senderPhoneTv = null;
    target.senderAddressTv = null;
    target.receiverNameTv = null;
    target.receiverPhoneTv = null;
    target.receiverAddressTv = null;
    target.nameTv = null;
    target.typeTv = null;
    target.weightTv = null;
    target.volumeTv = null;
    target.landetainll = null;
    target.viewLine = null;
  }
}
