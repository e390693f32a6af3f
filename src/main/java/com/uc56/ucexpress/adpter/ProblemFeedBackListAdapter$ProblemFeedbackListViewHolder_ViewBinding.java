/*
 * Connects the five view fields of a ProblemFeedbackListViewHolder to views found by id in the row
 * layout, and nulls them again on unbind. Utils.findRequiredViewAsType throws, naming the field,
 * if a view is missing or has the wrong type.
 */
package com.uc56.ucexpress.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ProblemFeedBackListAdapter$ProblemFeedbackListViewHolder_ViewBinding implements Unbinder {
  private ProblemFeedBackListAdapter.ProblemFeedbackListViewHolder target;

  @UiThread
  public ProblemFeedBackListAdapter$ProblemFeedbackListViewHolder_ViewBinding(ProblemFeedBackListAdapter.ProblemFeedbackListViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemFeedBackListAdapter.ProblemFeedbackListViewHolder target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the references lets the holder and its views be garbage collected.
    this.target = null;

    target.icon = null;
    target.titleTv = null;
    target.dateTv = null;
    target.descTv = null;
    target.stateTv = null;
  }
}
