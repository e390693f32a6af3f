/*
 * Connects RecReachScanActivity's input box, list, four labels and upload button to their layout
 * views by id. Taps on the upload button and on the scan image both go to the activity's
 * onViewClicked, which chooses by view id. Both clickable views are kept here so that unbind can
 * remove their listeners and null every field it set.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class RecReachScanActivity_ViewBinding implements Unbinder {
  private RecReachScanActivity target;

  /**
   * These references exist only so unbind can detach the click listeners.
   */
  private View uploadView;
  private View imgScanView;

  public RecReachScanActivity_ViewBinding(RecReachScanActivity target) {
    // The decor view acts as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecReachScanActivity_ViewBinding(final RecReachScanActivity target, View source) {
    this.target = target;

    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_scan_tv, "field 'totalTv'", TextView.class);
    target.alreadyTv = Utils.findRequiredViewAsType(source, R.id.already_scan_tv, "field 'alreadyTv'", TextView.class);
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_scan_tv, "field 'surplusTv'", TextView.class);
    target.notTv = Utils.findRequiredViewAsType(source, R.id.not_scan_tv, "field 'notTv'", TextView.class);
    // The same view fills uploadBtn and receives the click handler; castView throws if it is not a
    // Button.
    View view = Utils.findRequiredView(source, R.id.upload, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload, "field 'uploadBtn'", Button.class);
    uploadView = view;
    // The debouncing listener keeps a rapid second tap from reaching onViewClicked, so a double
    // tap on upload does not call uploadData twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // img_scan is bound only for its click; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecReachScanActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillEditText = null;
    target.recyclerView = null;
    target.totalTv = null;
    target.alreadyTv = null;
    target.surplusTv = null;
    target.notTv = null;
    target.uploadBtn = null;

    // Removing the listeners means the views no longer reach the activity through the captured
    // target.
    uploadView.setOnClickListener(null);
    uploadView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
