/*
 * Connects the activity's three view fields and its two click targets to views found by id in the
 * layout. The constructor throws if a required view is absent. Both clicks call onViewClicked
 * through a DebouncingOnClickListener, which drops rapid repeat taps. unbind reverses every step
 * and may run only once.
 */
package com.uc56.ucexpress.activitys.pda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class StayWarehousingScanActivity_ViewBinding implements Unbinder {
  private StayWarehousingScanActivity target;

  /**
   * Kept so unbind can detach the scan button's listener.
   */
  private View view2131297413;

  private View view2131299762;

  @UiThread
  public StayWarehousingScanActivity_ViewBinding(StayWarehousingScanActivity target) {
    // With no root given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StayWarehousingScanActivity_ViewBinding(final StayWarehousingScanActivity target,
      View source) {
    this.target = target;

    View view;
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.scanCountTv = Utils.findRequiredViewAsType(source, R.id.scan_count_tv, "field 'scanCountTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
    view2131299762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StayWarehousingScanActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillEditText = null;
    target.scanCountTv = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131299762.setOnClickListener(null);
    view2131299762 = null;
  }
}
