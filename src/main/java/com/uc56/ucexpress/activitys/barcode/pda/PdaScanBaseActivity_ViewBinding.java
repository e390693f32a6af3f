/*
 * Connects PdaScanBaseActivity's view fields to the views in its layout and routes clicks from the
 * camera-switch button and the scale-reading view to onViewClick, and unbind undoes both. The
 * single-argument constructor searches the window's decor view, so it only works after
 * setContentView, which onCreate calls before ButterKnife.bind.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.scancore.ScanView2;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.TitleBar;

public class PdaScanBaseActivity_ViewBinding implements Unbinder {
  private PdaScanBaseActivity target;

  /**
   * Kept so unbind can detach the click listener from the camera-switch button.
   */
  private View switchCameraView;

  /**
   * The scale-reading view is bound only for its click and is not copied into any activity field.
   */
  private View bleScaleClickView;

  public PdaScanBaseActivity_ViewBinding(PdaScanBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdaScanBaseActivity_ViewBinding(final PdaScanBaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so every id
    // here must exist in activity_scan_pda.
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScanView2.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'switchCameraButton' and method 'onViewClick'");
    target.switchCameraButton = Utils.castView(view, R.id.btn_switch_camera, "field 'switchCameraButton'", Button.class);
    switchCameraView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, on top of the activity's own 1500 ms guard for camera switching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.goodsWeightEditText = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'goodsWeightEditText'", ClearEditText.class);
    target.bleScaleView = Utils.findRequiredView(source, R.id.ble_scale_rela, "field 'bleScaleView'");
    target.longTermView = Utils.findRequiredView(source, R.id.long_term_rela, "field 'longTermView'");
    target.longTermCheckBox = Utils.findRequiredViewAsType(source, R.id.long_term_cb, "field 'longTermCheckBox'", CheckBox.class);
    target.ScanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'ScanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_ble_scale_tv, "method 'onViewClick'");
    bleScaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PdaScanBaseActivity target = this.target;
    // A second unbind throws rather than failing quietly, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
    target.titleBar = null;
    target.switchCameraButton = null;
    target.goodsWeightEditText = null;
    target.bleScaleView = null;
    target.longTermView = null;
    target.longTermCheckBox = null;
    target.ScanNum = null;

    // Listeners are detached so the released views no longer call back into the activity.
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    bleScaleClickView.setOnClickListener(null);
    bleScaleClickView = null;
  }
}
