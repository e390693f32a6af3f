/*
 * Connects ProblemFragment to its inflated layout: the required views are found by id and assigned
 * to the fragment's fields, and clicks on the top image go to onViewClick. unbind clears them
 * again.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ProblemFragment_ViewBinding implements Unbinder {
  private ProblemFragment target;

  private View topImageClickView;

  public ProblemFragment_ViewBinding(final ProblemFragment target, View source) {
    this.target = target;

    View view;
    target.expendlist = Utils.findRequiredViewAsType(source, R.id.expendlist, "field 'expendlist'", ExpandableListView.class);
    // Kept in topImageClickView so unbind can detach the debouncing click listener.
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
    target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
    topImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNoteView'");
  }

  @Override
  public void unbind() {
    ProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After target is cleared, a repeated unbind throws IllegalStateException instead of touching
    // the fields again.
    this.target = null;

    target.expendlist = null;
    target.topImageView = null;
    target.linearNoteView = null;

    topImageClickView.setOnClickListener(null);
    topImageClickView = null;
  }
}
