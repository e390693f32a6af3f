/*
 * Connects WaybilltrackingActivity to its layout. It finds the query button, input field, list and
 * history labels, and routes clicks on the query button and the scan icon to onViewClick. unbind
 * clears those fields and listeners, and only once.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class WaybilltrackingActivity_ViewBinding implements Unbinder {
  private WaybilltrackingActivity target;

  private View bill_buttonView;
  private View scanImageView;

  public WaybilltrackingActivity_ViewBinding(WaybilltrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaybilltrackingActivity_ViewBinding(final WaybilltrackingActivity target, View source) {
    this.target = target;

    View view;
    // bill_button is both a field and a click target, so it is found once and cast with castView,
    // which throws an exception naming the field if the view has another type.
    view = Utils.findRequiredView(source, R.id.bill_button, "field 'bill_button' and method 'onViewClick'");
    target.bill_button = Utils.castView(view, R.id.bill_button, "field 'bill_button'", Button.class);
    bill_buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mWaybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'mWaybillCode'", FilterFaceEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_waybill, "field 'recyclerView'", RecyclerView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tv_history_clear = Utils.findRequiredViewAsType(source, R.id.tv_history_clear, "field 'tv_history_clear'", TextView.class);
    // The scan icon has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.sacn_image, "method 'onViewClick'");
    scanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaybilltrackingActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_button = null;
    target.mWaybillCode = null;
    target.recyclerView = null;
    target.tvHistory = null;
    target.tv_history_clear = null;

    bill_buttonView.setOnClickListener(null);
    bill_buttonView = null;
    scanImageView.setOnClickListener(null);
    scanImageView = null;
  }
}
