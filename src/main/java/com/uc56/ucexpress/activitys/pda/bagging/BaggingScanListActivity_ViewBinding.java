/*
 * Connects BaggingScanListActivity's view fields and click handlers to its layout. The
 * one-argument constructor searches from the window's decor view. The two-argument one looks up
 * the edit text, count label and list by id, failing at once if any is missing or has the wrong
 * type. It then routes clicks on the scan icon and upload button to onViewClicked. unbind can run
 * only once: it nulls the activity's fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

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

public class BaggingScanListActivity_ViewBinding implements Unbinder {
  private BaggingScanListActivity target;

  /**
   * The clicked views are kept in these fields so unbind can remove their listeners.
   */
  private View view2131297413;

  private View view2131299762;

  @UiThread
  public BaggingScanListActivity_ViewBinding(BaggingScanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaggingScanListActivity_ViewBinding(final BaggingScanListActivity target, View source) {
    this.target = target;

    View view;
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.scanCountTv = Utils.findRequiredViewAsType(source, R.id.scan_count_tv, "field 'scanCountTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view2131297413 = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
    view2131299762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaggingScanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillEditText = null;
    target.scanCountTv = null;
    target.recyclerView = null;

    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131299762.setOnClickListener(null);
    view2131299762 = null;
  }
}
