/*
 * Wires the views of BackInfoFragment's layout into its fields and routes taps on the top button
 * to onViewClick; unbind undoes all of it. The constructor takes the inflated root as source. Each
 * lookup is required, so a missing id makes Utils throw with the quoted field name. unbind may run
 * only once: a second call throws because target has already been cleared.
 */
package com.uc56.ucexpress.activitys.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class BackInfoFragment_ViewBinding implements Unbinder {
  private BackInfoFragment target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View imgMainTopView;

  @UiThread
  public BackInfoFragment_ViewBinding(final BackInfoFragment target, View source) {
    this.target = target;

    target.expendlist = Utils.findRequiredViewAsType(source, R.id.expendlist, "field 'expendlist'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
    target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
    imgMainTopView = view;
    // The debouncing listener ignores repeated taps that arrive before it re-enables itself on the
    // main thread. One quick double tap therefore scrolls only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linearNoteView = Utils.findRequiredView(source, R.id.linearNoteView, "field 'linearNoteView'");
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expendlist = null;
    target.topImageView = null;
    target.linearNoteView = null;
    target.tv_note = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    imgMainTopView.setOnClickListener(null);
    imgMainTopView = null;
  }
}
