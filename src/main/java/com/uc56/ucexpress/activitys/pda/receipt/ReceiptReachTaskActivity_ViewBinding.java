/*
 * Binds the pager, both tab labels and their underline views to ReceiptReachTaskActivity's fields.
 * Clicks on the two tab containers, lin_printer_device and lin_scaler_device, go to onViewClicked
 * through debouncing listeners. The constructor that takes only the activity binds against its
 * decor view. unbind sets every field to null, removes both listeners, and throws if it is called
 * a second time.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class ReceiptReachTaskActivity_ViewBinding implements Unbinder {
  private ReceiptReachTaskActivity target;

  /**
   * Held so that unbind can remove the lin_printer_device listener.
   */
  private View view2131297735;

  /**
   * Held so that unbind can remove the lin_scaler_device listener.
   */
  private View view2131297740;

  public ReceiptReachTaskActivity_ViewBinding(ReceiptReachTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptReachTaskActivity_ViewBinding(final ReceiptReachTaskActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.printerDeviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_printer_device, "field 'printerDeviceTextView'", TextView.class);
    target.scalerDeviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_scaler_device, "field 'scalerDeviceTextView'", TextView.class);
    // The underline views are bound as plain View, with no type check.
    target.leftLineView = Utils.findRequiredView(source, R.id.view_line_left, "field 'leftLineView'");
    target.rightLineView = Utils.findRequiredView(source, R.id.view_line_right, "field 'rightLineView'");
    view = Utils.findRequiredView(source, R.id.lin_printer_device, "method 'onViewClicked'");
    view2131297735 = view;
    // DebouncingOnClickListener drops taps that follow too closely after one it has passed on, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scaler_device, "method 'onViewClicked'");
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptReachTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.printerDeviceTextView = null;
    target.scalerDeviceTextView = null;
    target.leftLineView = null;
    target.rightLineView = null;

    view2131297735.setOnClickListener(null);
    view2131297735 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
  }
}
