/*
 * Connects ToPiecesTaskActivity to its layout. The two-argument constructor looks up the pager,
 * the two header TextViews and the two underline views by id, and routes clicks on the two tab
 * containers to onViewClicked. The one-argument form searches from the window's decor view. unbind
 * clears the fields and listeners and may run only once.
 */
package com.uc56.ucexpress.activitys.pda.to;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class ToPiecesTaskActivity_ViewBinding implements Unbinder {
  private ToPiecesTaskActivity target;

  private View linPrinterDeviceView;
  private View linScalerDeviceView;

  @UiThread
  public ToPiecesTaskActivity_ViewBinding(ToPiecesTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToPiecesTaskActivity_ViewBinding(final ToPiecesTaskActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.printerDeviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_printer_device, "field 'printerDeviceTextView'", TextView.class);
    target.scalerDeviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_scaler_device, "field 'scalerDeviceTextView'", TextView.class);
    // The underlines are used only for visibility, so they are looked up as plain Views with no
    // type check.
    target.leftLineView = Utils.findRequiredView(source, R.id.view_line_left, "field 'leftLineView'");
    target.rightLineView = Utils.findRequiredView(source, R.id.view_line_right, "field 'rightLineView'");
    View view;
    view = Utils.findRequiredView(source, R.id.lin_printer_device, "method 'onViewClicked'");
    linPrinterDeviceView = view;
    // The debouncing listener ignores rapid repeat taps on the tab container, so one tap switches
    // the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scaler_device, "method 'onViewClicked'");
    linScalerDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToPiecesTaskActivity target = this.target;
    // Because target is nulled on the next line, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.printerDeviceTextView = null;
    target.scalerDeviceTextView = null;
    target.leftLineView = null;
    target.rightLineView = null;

    // The click listeners are removed so the tab containers no longer refer to the activity after
    // unbinding.
    linPrinterDeviceView.setOnClickListener(null);
    linPrinterDeviceView = null;
    linScalerDeviceView.setOnClickListener(null);
    linScalerDeviceView = null;
  }
}
