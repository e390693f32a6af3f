/*
 * Connects the fragment's views and clicks to its fields when ButterKnife.bind runs. The
 * constructor looks up the recycler view, back-to-top image and empty-state note and throws if any
 * required view is missing. It routes clicks on the image, the route button and the share button
 * to onViewClick through debouncing listeners. It keeps those three views so unbind can detach
 * their listeners and null the fragment's fields.
 */
package com.uc56.ucexpress.activitys.billdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class TrackingDetailsFragment_ViewBinding implements Unbinder {
  private TrackingDetailsFragment target;

  /**
   * Each stored view is kept only so unbind can remove the click listener it was given.
   */
  private View view2131297396;

  private View view2131297956;

  private View view2131298789;

  public TrackingDetailsFragment_ViewBinding(final TrackingDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'topImageView' and method 'onViewClick'");
    target.topImageView = Utils.castView(view, R.id.img_main_top, "field 'topImageView'", ImageView.class);
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_not, "field 'linearNoteView'");
    view = Utils.findRequiredView(source, R.id.look_track, "method 'onViewClick'");
    view2131297956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onViewClick'");
    view2131298789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TrackingDetailsFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its methods that touch them must not run
    // once the view is torn down.
    target.recyclerView = null;
    target.topImageView = null;
    target.linearNoteView = null;

    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131297956.setOnClickListener(null);
    view2131297956 = null;
    view2131298789.setOnClickListener(null);
    view2131298789 = null;
  }
}
