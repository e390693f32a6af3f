/*
 * Binds the four view fields of H5ScanListActivity to views found by ID under a root view, the
 * window's decor view by default, and clears them again in unbind.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.scancore.ScanView2;
import com.uc56.ucexpress.R;

public class H5ScanListActivity_ViewBinding implements Unbinder {
  private H5ScanListActivity target;

  public H5ScanListActivity_ViewBinding(H5ScanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5ScanListActivity_ViewBinding(H5ScanListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view is of another type, so a
    // layout without these views fails here.
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScanView2.class);
    target.switchCameraButton = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'switchCameraButton'", Button.class);
    target.ScanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'ScanNum'", TextView.class);
    target.mScanListRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_list_recycler_view, "field 'mScanListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    H5ScanListActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
    target.switchCameraButton = null;
    target.ScanNum = null;
    target.mScanListRecyclerView = null;
  }
}
