/*
 * Binds the activity's recycler, top image, notice and stats views by resource id, and routes taps
 * on the top image to onViewClick through a debouncing listener. unbind clears those fields and
 * the click listener.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class ReserveLanActivity_ViewBinding implements Unbinder {
  private ReserveLanActivity target;

  private View topImageClickView;

  public ReserveLanActivity_ViewBinding(ReserveLanActivity target) {
    // With no root given, the window's decor view is used as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public ReserveLanActivity_ViewBinding(final ReserveLanActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
    target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
    topImageClickView = view;
    // DebouncingOnClickListener calls doClick for a tap, which passes the clicked view on to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_view_notice, "field 'linearNoteView'");
    target.statsTextView = Utils.findRequiredViewAsType(source, R.id.txt_stats, "field 'statsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReserveLanActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topImageView = null;
    target.linearNoteView = null;
    target.statsTextView = null;

    topImageClickView.setOnClickListener(null);
    topImageClickView = null;
  }
}
