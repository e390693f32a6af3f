/*
 * Connects SendRepairPrintingActivity's annotated fields to the views of its layout and sends
 * clicks on six views to onViewClicked, keeping its own references to those views so unbind can
 * detach their listeners. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredView and castView throw if an id is missing or the view has another type, and
 * put the quoted field description in the message. unbind clears every bound field and listener,
 * and a second call throws.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class SendRepairPrintingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SendRepairPrintingActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View view7f0a00b5;

  private View view7f0a04c1;

  private View view7f0a04d4;

  private View view7f0a04dc;

  private View view7f0a04f2;

  private View view7f0a04f3;

  @UiThread
  public SendRepairPrintingActivity_ViewBinding(SendRepairPrintingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRepairPrintingActivity_ViewBinding(final SendRepairPrintingActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.waybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCode'", NumberLetterEditText.class);
    // Views that are both a field and a click target are looked up once, cast to the field's type,
    // stored and then given a listener.
    view = Utils.findRequiredView(source, R.id.sacn_image, "field 'sacnImage' and method 'onViewClicked'");
    target.sacnImage = Utils.castView(view, R.id.sacn_image, "field 'sacnImage'", ImageView.class);
    view7f0a00b5 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanned = Utils.findRequiredViewAsType(source, R.id.scanned, "field 'scanned'", TextView.class);
    target.scannedrc = Utils.findRequiredViewAsType(source, R.id.scannedrc, "field 'scannedrc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    view7f0a04dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'imgMainTop' and method 'onViewClicked'");
    target.imgMainTop = Utils.castView(view, R.id.img_main_top, "field 'imgMainTop'", ImageView.class);
    view7f0a04c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    // scannRL, wholeLl and chooseLl have no field in the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.scannRL, "method 'onViewClicked'");
    view7f0a04d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholeLl, "method 'onViewClicked'");
    view7f0a04f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseLl, "method 'onViewClicked'");
    view7f0a04f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRepairPrintingActivity target = this.target;
    // Guards against unbinding twice, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.txtName = null;
    target.viewLine = null;
    target.waybillCode = null;
    target.sacnImage = null;
    target.scanned = null;
    target.scannedrc = null;
    target.upload = null;
    target.imgMainTop = null;
    target.chooseBtn = null;
    target.tvChoose = null;

    // Listeners are removed so the views no longer hold callbacks into the unbound activity.
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a04dc.setOnClickListener(null);
    view7f0a04dc = null;
    view7f0a04c1.setOnClickListener(null);
    view7f0a04c1 = null;
    view7f0a04d4.setOnClickListener(null);
    view7f0a04d4 = null;
    view7f0a04f3.setOnClickListener(null);
    view7f0a04f3 = null;
    view7f0a04f2.setOnClickListener(null);
    view7f0a04f2 = null;
  }
}
