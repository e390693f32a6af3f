/*
 * Binds ScanBarcodeBase's scanner view, camera-switch button and count text view by resource id,
 * failing fast if any is missing, and clears them again in unbind.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.scancore.ScanView2;
import com.uc56.ucexpress.R;

public class ScanBarcodeBase_ViewBinding implements Unbinder {
  private ScanBarcodeBase target;

  public ScanBarcodeBase_ViewBinding(ScanBarcodeBase target) {
    // The one-argument form looks the views up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanBarcodeBase_ViewBinding(ScanBarcodeBase target, View source) {
    this.target = target;

    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScanView2.class);
    target.switchCameraButton = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'switchCameraButton'", Button.class);
    target.ScanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'ScanNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanBarcodeBase target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
    target.switchCameraButton = null;
    target.ScanNum = null;
  }
}
