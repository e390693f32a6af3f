/*
 * Connects UnpackingScanActivity's view fields and click handlers to its layout. The constructor
 * looks up each required id under the source view, casts it to the field's type, and routes clicks
 * on the two scan icons, the select-all row and the upload button to onViewClick through
 * debouncing listeners. It keeps the clickable views so unbind can detach their listeners, and
 * unbind nulls every bound field. A second unbind call throws.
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

public class UnpackingScanActivity_ViewBinding implements Unbinder {
  private UnpackingScanActivity target;
  private View bgScanImageView;
  private View scanImageView;
  private View chooseFilterLinearView;
  private View uploadBtnView;

  public UnpackingScanActivity_ViewBinding(UnpackingScanActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public UnpackingScanActivity_ViewBinding(UnpackingScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the description
    // string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.chooseFilterBtn = Utils.findRequiredViewAsType(source, R.id.choose_filter_btn, "field 'chooseFilterBtn'", TextView.class);
    target.hadChooseFilterTv = Utils.findRequiredViewAsType(source, R.id.had_choose_filter_tv, "field 'hadChooseFilterTv'", TextView.class);
    target.bgCodeEdit = Utils.findRequiredViewAsType(source, R.id.bg_code, "field 'bgCodeEdit'", EditText.class);
    // The found view is reused: it is cast into the activity field, kept here for unbind, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.bg_sacn_image, "field 'bgScanImage' and method 'onViewClick'");
    target.bgScanImage = Utils.castView(view, R.id.bg_sacn_image, "field 'bgScanImage'", ImageView.class);
    bgScanImageView = view;
    // The debouncing listener drops a click that closely follows another one, in addition to
    // onViewClick's own 600 ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.waybillCodeEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sacn_image, "field 'scanImage' and method 'onViewClick'");
    target.scanImage = Utils.castView(view, R.id.sacn_image, "field 'scanImage'", ImageView.class);
    scanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The select-all row and the upload button have no field in the activity, so only their
    // listeners are bound and the views are kept here.
    view = Utils.findRequiredView(source, R.id.choose_filter_linear, "method 'onViewClick'");
    chooseFilterLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onViewClick'");
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnpackingScanActivity target = this.target;
    // The target is cleared before the fields, so any later unbind fails fast instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.chooseFilterBtn = null;
    target.hadChooseFilterTv = null;
    target.bgCodeEdit = null;
    target.bgScanImage = null;
    target.waybillCodeEditText = null;
    target.scanImage = null;
    target.recyclerView = null;

    // Listeners are removed so these views stop holding a reference to the activity.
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
