/*
 * Binds ProblemFeedBackListActivity's list, back-to-top image and empty note to their layout
 * views, and sends taps on the image to onViewClick. unbind clears the fields and the image's
 * click listener, and it fails if called a second time.
 */
package com.uc56.ucexpress.activitys.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ProblemFeedBackListActivity_ViewBinding implements Unbinder {
  private ProblemFeedBackListActivity target;

  /**
   * Holds the back-to-top image so unbind can remove its click listener.
   */
  private View view2131297396;

  @UiThread
  public ProblemFeedBackListActivity_ViewBinding(ProblemFeedBackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemFeedBackListActivity_ViewBinding(final ProblemFeedBackListActivity target,
      View source) {
    this.target = target;

    View view;
    target.problemfeedbackRv = Utils.findRequiredViewAsType(source, R.id.problemfeedbackRv, "field 'problemfeedbackRv'", RecyclerView.class);
    // The error message names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
    target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
    view2131297396 = view;
    // The debouncing listener drops taps that come right after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemFeedBackListActivity target = this.target;
    // The target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemfeedbackRv = null;
    target.topImageView = null;
    target.linearNote = null;

    view2131297396.setOnClickListener(null);
    view2131297396 = null;
  }
}
