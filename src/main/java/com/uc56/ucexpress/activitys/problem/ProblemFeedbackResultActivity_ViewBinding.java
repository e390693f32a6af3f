/*
 * Connects the four view fields of ProblemFeedbackResultActivity to views found by id, and clears
 * them again on unbind. The activity's ButterKnife.bind(this) call reaches this class, so its
 * fields are usable only after that call.
 */
package com.uc56.ucexpress.activitys.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ProblemFeedbackResultActivity_ViewBinding implements Unbinder {
  private ProblemFeedbackResultActivity target;

  @UiThread
  public ProblemFeedbackResultActivity_ViewBinding(ProblemFeedbackResultActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemFeedbackResultActivity_ViewBinding(ProblemFeedbackResultActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.dateRl = Utils.findRequiredViewAsType(source, R.id.dateRl, "field 'dateRl'", RelativeLayout.class);
    target.dealoptionTv = Utils.findRequiredViewAsType(source, R.id.dealoptionTv, "field 'dealoptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemFeedbackResultActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.dateTv = null;
    target.dateRl = null;
    target.dealoptionTv = null;
  }
}
