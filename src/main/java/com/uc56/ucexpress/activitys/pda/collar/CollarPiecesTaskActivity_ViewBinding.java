/*
 * Wires a CollarPiecesTaskActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up the pager, two device labels and two divider lines, stores them in the
 * activity's fields, and attaches click handlers to the printer and scaler rows. Both rows call
 * the same onViewClicked, which receives the tapped view so it can tell them apart. unbind
 * reverses all of this, and only one call is allowed.
 */
package com.uc56.ucexpress.activitys.pda.collar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class CollarPiecesTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CollarPiecesTaskActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the scaler row below.
   */
  private View viewPrinterDevice;

  private View viewScalerDevice;

  public CollarPiecesTaskActivity_ViewBinding(CollarPiecesTaskActivity target) {
    // With no explicit root, views are searched in the whole window decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CollarPiecesTaskActivity_ViewBinding(final CollarPiecesTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in the message, if the id is missing
    // or the view has the wrong type, so the field is never left null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.printerDeviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_printer_device, "field 'printerDeviceTextView'", TextView.class);
    target.scalerDeviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_scaler_device, "field 'scalerDeviceTextView'", TextView.class);
    target.leftLineView = Utils.findRequiredView(source, R.id.view_line_left, "field 'leftLineView'");
    target.rightLineView = Utils.findRequiredView(source, R.id.view_line_right, "field 'rightLineView'");
    view = Utils.findRequiredView(source, R.id.lin_printer_device, "method 'onViewClicked'");
    viewPrinterDevice = view;
    // The listener is debounced, so a quick burst of taps does not run onViewClicked several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scaler_device, "method 'onViewClicked'");
    viewScalerDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollarPiecesTaskActivity target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.printerDeviceTextView = null;
    target.scalerDeviceTextView = null;
    target.leftLineView = null;
    target.rightLineView = null;

    // Removing the listeners stops the row views from holding the activity, which the anonymous
    // listeners capture, after unbind.
    viewPrinterDevice.setOnClickListener(null);
    viewPrinterDevice = null;
    viewScalerDevice.setOnClickListener(null);
    viewScalerDevice = null;
  }
}
