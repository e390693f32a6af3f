/*
 * Connects the commit and cancel buttons of a ScanLoginActivity to its onViewClicked handler, and
 * removes that connection on unbind. The constructor finds each view under the given root, keeps
 * it and attaches a debouncing click listener.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  /**
   * Keeps the commit button so unbind can detach its listener.
   */
  private View view2131296557;

  /**
   * Keeps the cancel button for the same reason.
   */
  private View view2131296556;

  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_commit, "method 'onViewClicked'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
