/*
 * Connects the sign_check view of a MorePieceSignActivty to its onViewClick method, using a
 * debounced click listener, on top of the bindings that SignActivity_ViewBinding sets up. The
 * one-argument constructor binds against the window's decor view. unbind clears this class's
 * listener before the parent's bindings are released.
 */
package com.uc56.ucexpress.activitys.sign;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class MorePieceSignActivty_ViewBinding extends SignActivity_ViewBinding {
  private MorePieceSignActivty target;

  private View signCheckView;

  @UiThread
  public MorePieceSignActivty_ViewBinding(MorePieceSignActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorePieceSignActivty_ViewBinding(final MorePieceSignActivty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sign_check, "method 'onViewClick'");
    signCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // views twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    signCheckView.setOnClickListener(null);
    signCheckView = null;

    super.unbind();
  }
}
