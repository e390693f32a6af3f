/*
 * Connects CollarPiecesScanListActivity's fields to its layout. The waybill input, the list and
 * the four count labels are assigned by id, and the scan icon and the upload button route their
 * clicks to onViewClicked, which decides by view id. unbind clears the fields and listeners and
 * may be called only once.
 */
package com.uc56.ucexpress.activitys.pda.collar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class CollarPiecesScanListActivity_ViewBinding implements Unbinder {
  private CollarPiecesScanListActivity target;

  private View imgScanView;
  private View uploadView;

  /**
   * The decor view is used as the root, so the layout must already be set; the activity binds
   * right after setContentView.
   */
  public CollarPiecesScanListActivity_ViewBinding(CollarPiecesScanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollarPiecesScanListActivity_ViewBinding(final CollarPiecesScanListActivity target, View source) {
    this.target = target;

    View view;
    // waybill_code must be a NumberLetterEditText and the count labels must be TextViews; a
    // missing id or a wrong type fails with a message naming the field.
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_scan_tv, "field 'totalTv'", TextView.class);
    target.alreadyTv = Utils.findRequiredViewAsType(source, R.id.already_scan_tv, "field 'alreadyTv'", TextView.class);
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_scan_tv, "field 'surplusTv'", TextView.class);
    target.notTv = Utils.findRequiredViewAsType(source, R.id.not_scan_tv, "field 'notTv'", TextView.class);
    // The scan icon and the upload button are bound only for clicks; their references are kept so
    // unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    // The debouncing listener drops rapid repeated taps, so one tap does not open the camera
    // screen or start an upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollarPiecesScanListActivity target = this.target;
    // target is cleared next, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that touches them must not
    // run after unbind.
    target.waybillEditText = null;
    target.recyclerView = null;
    target.totalTv = null;
    target.alreadyTv = null;
    target.surplusTv = null;
    target.notTv = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
