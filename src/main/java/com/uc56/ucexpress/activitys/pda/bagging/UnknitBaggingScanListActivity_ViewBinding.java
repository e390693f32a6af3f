/*
 * Connects the activity's view fields to the layout and routes clicks on the upload button and the
 * scan image to onViewClicked, keeping the two clickable views so unbind can detach their
 * listeners and null every field again.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class UnknitBaggingScanListActivity_ViewBinding implements Unbinder {
  private UnknitBaggingScanListActivity target;

  private View uploadView;

  private View imgScanView;

  public UnknitBaggingScanListActivity_ViewBinding(UnknitBaggingScanListActivity target) {
    // The one-argument form looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UnknitBaggingScanListActivity_ViewBinding(final UnknitBaggingScanListActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, so the layout must
    // contain every one of these ids.
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_scan_tv, "field 'totalTv'", TextView.class);
    target.alreadyTv = Utils.findRequiredViewAsType(source, R.id.already_scan_tv, "field 'alreadyTv'", TextView.class);
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_scan_tv, "field 'surplusTv'", TextView.class);
    target.notTv = Utils.findRequiredViewAsType(source, R.id.not_scan_tv, "field 'notTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload, "field 'uploadBtn'", Button.class);
    uploadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // uploads or camera screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // img_scan binds no field; only its click handler is attached.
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
    UnknitBaggingScanListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillEditText = null;
    target.recyclerView = null;
    target.totalTv = null;
    target.alreadyTv = null;
    target.surplusTv = null;
    target.notTv = null;
    target.uploadBtn = null;

    // Clearing the listeners stops the views from holding the activity through the click handlers
    // after unbinding.
    uploadView.setOnClickListener(null);
    uploadView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
