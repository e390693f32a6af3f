/*
 * Connects TrackingDetails to its layout: the constructor finds the required views by id, assigns
 * the three view fields, and sends clicks on four views to onViewClick through debouncing
 * listeners. unbind undoes all of it in one pass.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class TrackingDetails_ViewBinding implements Unbinder {
  private TrackingDetails target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297396;

  private View view2131297956;

  private View view2131298789;

  private View view2131298157;

  /**
   * Each required lookup throws when the id is missing from the layout, so binding fails at once
   * rather than later.
   */
  public TrackingDetails_ViewBinding(final TrackingDetails target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back-to-top image is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
    target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linearNoteView = Utils.findRequiredView(source, R.id.tv_empty, "field 'linearNoteView'");
    view = Utils.findRequiredView(source, R.id.look_track, "method 'onViewClick'");
    view2131297956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onViewClick'");
    view2131298789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_copy, "method 'onViewClick'");
    view2131298157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackingDetails target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topImageView = null;
    target.linearNoteView = null;

    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131297956.setOnClickListener(null);
    view2131297956 = null;
    view2131298789.setOnClickListener(null);
    view2131298789 = null;
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
  }
}
