/*
 * Generated ButterKnife binding that fills the activity's view fields by layout ID and routes
 * clicks on the bag-scan image, the waybill-scan image, the select-all row and the upload button
 * to onViewClick. unbind reverses this exactly once, clearing the fields and detaching the
 * listeners.
 */
package com.uc56.ucexpress.activitys.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class BaggingScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BaggingScanActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View bgScanImageView;

  private View scanImageView;

  private View chooseFilterLinearView;

  private View uploadBtnView;

  public BaggingScanActivity_ViewBinding(BaggingScanActivity target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BaggingScanActivity_ViewBinding(final BaggingScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing from the layout or the view is of the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.chooseFilterBtn = Utils.findRequiredViewAsType(source, R.id.choose_filter_btn, "field 'chooseFilterBtn'", TextView.class);
    target.hadChooseFilterTv = Utils.findRequiredViewAsType(source, R.id.had_choose_filter_tv, "field 'hadChooseFilterTv'", TextView.class);
    target.bgCodeEdit = Utils.findRequiredViewAsType(source, R.id.bg_code, "field 'bgCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bg_sacn_image, "field 'bgScanImage' and method 'onViewClick'");
    target.bgScanImage = Utils.castView(view, R.id.bg_sacn_image, "field 'bgScanImage'", ImageView.class);
    bgScanImageView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, and onViewClick adds its own
    // 600 ms check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.waybillCodeEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sacn_image, "field 'scanImage' and method 'onViewClick'");
    target.scanImage = Utils.castView(view, R.id.sacn_image, "field 'scanImage'", ImageView.class);
    scanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mDestination = Utils.findRequiredViewAsType(source, R.id.destination_sc, "field 'mDestination'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The select-all row and the upload button get listeners only and no fields; the activity
    // reaches upload_btn through findViewById.
    view = Utils.findRequiredView(source, R.id.choose_filter_linear, "method 'onViewClick'");
    chooseFilterLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onViewClick'");
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaggingScanActivity target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.chooseFilterBtn = null;
    target.hadChooseFilterTv = null;
    target.bgCodeEdit = null;
    target.bgScanImage = null;
    target.waybillCodeEditText = null;
    target.scanImage = null;
    target.mDestination = null;
    target.recyclerView = null;

    // Detaching the listeners stops these views from keeping a reference to the activity.
    bgScanImageView.setOnClickListener(null);
    bgScanImageView = null;
    scanImageView.setOnClickListener(null);
    scanImageView = null;
    chooseFilterLinearView.setOnClickListener(null);
    chooseFilterLinearView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
  }
}
