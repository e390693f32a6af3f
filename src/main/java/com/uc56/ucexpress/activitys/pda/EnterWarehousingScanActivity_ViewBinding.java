/*
 * Connects EnterWarehousingScanActivity to its layout. The constructor finds the waybill box,
 * count text and list in the source view and assigns them to the activity's fields. It also routes
 * clicks on img_scan and upload to onViewClicked. unbind reverses all of this once.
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

public class EnterWarehousingScanActivity_ViewBinding implements Unbinder {
  private EnterWarehousingScanActivity target;

  private View view2131297413;

  private View view2131299762;

  /**
   * Uses the window's decor view as the source, so every id is looked up in the activity's whole
   * view tree.
   */
  @UiThread
  public EnterWarehousingScanActivity_ViewBinding(EnterWarehousingScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterWarehousingScanActivity_ViewBinding(final EnterWarehousingScanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type. The
    // label string names the field in that error.
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.scanCountTv = Utils.findRequiredViewAsType(source, R.id.scan_count_tv, "field 'scanCountTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    // The view is kept in a field so that unbind can remove its click listener later.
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
    EnterWarehousingScanActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillEditText = null;
    target.scanCountTv = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131299762.setOnClickListener(null);
    view2131299762 = null;
  }
}
