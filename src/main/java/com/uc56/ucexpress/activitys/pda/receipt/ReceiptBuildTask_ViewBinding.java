/*
 * Links ReceiptBuildTask's views to its fields by id and sends clicks on img_scan and upload to
 * onViewClicked through debouncing listeners. The one-argument constructor searches the activity's
 * decor view. unbind undoes every step and may run only once.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class ReceiptBuildTask_ViewBinding implements Unbinder {
  private ReceiptBuildTask target;

  /**
   * Kept so that unbind can detach the img_scan listener.
   */
  private View view2131297413;

  /**
   * Kept so that unbind can detach the upload listener.
   */
  private View view2131299762;

  public ReceiptBuildTask_ViewBinding(ReceiptBuildTask target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptBuildTask_ViewBinding(final ReceiptBuildTask target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails during binding if the id is missing or has another type, and
    // its message names the field.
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
  public void unbind() {
    ReceiptBuildTask target = this.target;
    // target is cleared by the first unbind, so a second call throws.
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
