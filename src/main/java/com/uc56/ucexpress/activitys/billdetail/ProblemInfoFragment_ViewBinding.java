/*
 * Connects ProblemInfoFragment's list, top button and notice view to its fields and sends
 * top-button taps to onViewClick. unbind clears those fields and the listener. Every lookup is
 * required, so a layout missing any of the ids throws during binding. Calling unbind twice throws,
 * because target is nulled on the first call.
 */
package com.uc56.ucexpress.activitys.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ProblemInfoFragment_ViewBinding implements Unbinder {
  private ProblemInfoFragment target;

  /**
   * Held so that unbind can detach the listener from the exact view it was set on.
   */
  private View imgMainTopView;

  @UiThread
  public ProblemInfoFragment_ViewBinding(final ProblemInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expendlist, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
    target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
    imgMainTopView = view;
    // Debounced: repeat taps are ignored until the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linearNoteView = Utils.findRequiredView(source, R.id.linearNoteView, "field 'linearNoteView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topImageView = null;
    target.linearNoteView = null;

    imgMainTopView.setOnClickListener(null);
    imgMainTopView = null;
  }
}
