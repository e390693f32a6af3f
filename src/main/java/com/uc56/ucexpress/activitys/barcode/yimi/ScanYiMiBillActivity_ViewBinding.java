/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view by id, stores it in the activity, and routes taps on the
 * switch-camera and OK views to onViewClick through ButterKnife's debouncing listener. unbind
 * reverses this by clearing the fields and both click listeners.
 */
package com.uc56.ucexpress.activitys.barcode.yimi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.scancore.ScanView2;
import com.uc56.ucexpress.R;

public class ScanYiMiBillActivity_ViewBinding implements Unbinder {
  private ScanYiMiBillActivity target;

  private View switchCameraClickView;
  private View okClickView;

  public ScanYiMiBillActivity_ViewBinding(ScanYiMiBillActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ScanYiMiBillActivity_ViewBinding(final ScanYiMiBillActivity target, View source) {
    this.target = target;

    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScanView2.class);
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", EditText.class);
    target.relaDataOrderView = Utils.findRequiredView(source, R.id.rela_dataorder, "field 'relaDataOrderView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'switchCameraButton' and method 'onViewClick'");
    target.switchCameraButton = Utils.castView(view, R.id.btn_switch_camera, "field 'switchCameraButton'", Button.class);
    switchCameraClickView = view;
    // The debouncing listener adds a library-level guard on top of the 1500 ms check in
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClick'");
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanYiMiBillActivity target = this.target;
    // unbind works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
    target.waybillEditText = null;
    target.relaDataOrderView = null;
    target.switchCameraButton = null;

    switchCameraClickView.setOnClickListener(null);
    switchCameraClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
