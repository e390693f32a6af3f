/*
 * Connects PdaScanRecordCountActivity to the activity_reach_record layout. The constructor assigns
 * its eight view fields, using the upload view both as the Button field and as the click source
 * that calls onViewClicked. unbind clears the fields and the listener once, and throws if called
 * again.
 */
package com.uc56.ucexpress.activitys.pda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class PdaScanRecordCountActivity_ViewBinding implements Unbinder {
  private PdaScanRecordCountActivity target;

  private View view2131299762;

  /**
   * Resolves every id within the activity window's decor view.
   */
  @UiThread
  public PdaScanRecordCountActivity_ViewBinding(PdaScanRecordCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdaScanRecordCountActivity_ViewBinding(final PdaScanRecordCountActivity target,
      View source) {
    this.target = target;

    View view;
    // The waybill box is bound even though the activity only hides its surrounding scan layout and
    // never reads it.
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_scan_tv, "field 'totalTv'", TextView.class);
    target.alreadyTv = Utils.findRequiredViewAsType(source, R.id.already_scan_tv, "field 'alreadyTv'", TextView.class);
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_scan_tv, "field 'surplusTv'", TextView.class);
    target.notTv = Utils.findRequiredViewAsType(source, R.id.not_scan_tv, "field 'notTv'", TextView.class);
    // The upload view is found once and then cast with castView, which fails if it is not a
    // Button. The same instance gets the debounced click listener, on top of the activity's own
    // 600 ms throttle.
    view = Utils.findRequiredView(source, R.id.upload, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload, "field 'uploadBtn'", Button.class);
    view2131299762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, because the activity only changes its visibility.
    target.scanLayoutView = Utils.findRequiredView(source, R.id.scan_layout, "field 'scanLayoutView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PdaScanRecordCountActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillEditText = null;
    target.recyclerView = null;
    target.totalTv = null;
    target.alreadyTv = null;
    target.surplusTv = null;
    target.notTv = null;
    target.uploadBtn = null;
    target.scanLayoutView = null;

    // Removing the listener drops the reference to the activity held by the anonymous click
    // handler.
    view2131299762.setOnClickListener(null);
    view2131299762 = null;
  }
}
