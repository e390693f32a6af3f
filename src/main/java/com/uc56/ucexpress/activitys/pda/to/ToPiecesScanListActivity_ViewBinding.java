/*
 * Connects ToPiecesScanListActivity to its layout. The two-argument constructor looks up the input
 * field, the list and the four counter TextViews by id and assigns them to the activity's fields.
 * It also routes clicks on the scan icon and the upload button to onViewClicked. The one-argument
 * form searches from the window's decor view. unbind reverses this and may run only once.
 */
package com.uc56.ucexpress.activitys.pda.to;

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

public class ToPiecesScanListActivity_ViewBinding implements Unbinder {
  private ToPiecesScanListActivity target;

  private View imgScanView;
  private View uploadView;

  @UiThread
  public ToPiecesScanListActivity_ViewBinding(ToPiecesScanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToPiecesScanListActivity_ViewBinding(final ToPiecesScanListActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this lookup throw, so the layout must
    // contain every id used here.
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_scan_tv, "field 'totalTv'", TextView.class);
    target.alreadyTv = Utils.findRequiredViewAsType(source, R.id.already_scan_tv, "field 'alreadyTv'", TextView.class);
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_scan_tv, "field 'surplusTv'", TextView.class);
    target.notTv = Utils.findRequiredViewAsType(source, R.id.not_scan_tv, "field 'notTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which keeps a double
    // tap from starting the scan screen or the upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
    uploadView = view;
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
    ToPiecesScanListActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillEditText = null;
    target.recyclerView = null;
    target.totalTv = null;
    target.alreadyTv = null;
    target.surplusTv = null;
    target.notTv = null;

    // Listeners are detached so these views stop referring back to the activity.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
