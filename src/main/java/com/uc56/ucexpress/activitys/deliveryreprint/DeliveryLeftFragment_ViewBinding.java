/*
 * Looks up the fragment's required views by id, assigns them to its fields, and routes clicks on
 * five views through debounced listeners to onViewClicked. The constructor does all binding, and
 * unbind undoes it once.
 */
package com.uc56.ucexpress.activitys.deliveryreprint;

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

public class DeliveryLeftFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already gone.
   */
  private DeliveryLeftFragment target;

  /**
   * Views kept only so their click listeners can be removed later. wholeLl and chooseLl have no
   * matching field on the fragment.
   */
  private View sacnImageView;
  private View uploadView;
  private View imgMainTopView;
  private View wholeLlView;
  private View chooseLlView;

  @UiThread
  public DeliveryLeftFragment_ViewBinding(final DeliveryLeftFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with a message that names the field.
    target.waybillCode = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCode'", NumberLetterEditText.class);
    view = Utils.findRequiredView(source, R.id.sacn_image, "field 'sacnImage' and method 'onViewClicked'");
    target.sacnImage = Utils.castView(view, R.id.sacn_image, "field 'sacnImage'", ImageView.class);
    sacnImageView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scannedrc = Utils.findRequiredViewAsType(source, R.id.scannedrc, "field 'scannedrc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'imgMainTop' and method 'onViewClicked'");
    target.imgMainTop = Utils.castView(view, R.id.img_main_top, "field 'imgMainTop'", ImageView.class);
    imgMainTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    // wholeLl and chooseLl are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.wholeLl, "method 'onViewClicked'");
    wholeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseLl, "method 'onViewClicked'");
    chooseLlView = view;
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
    DeliveryLeftFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer hold the destroyed layout.
    target.waybillCode = null;
    target.sacnImage = null;
    target.scannedrc = null;
    target.upload = null;
    target.imgMainTop = null;
    target.chooseBtn = null;
    target.tvChoose = null;

    // Removes each listener so the views stop referring to the fragment.
    sacnImageView.setOnClickListener(null);
    sacnImageView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    imgMainTopView.setOnClickListener(null);
    imgMainTopView = null;
    wholeLlView.setOnClickListener(null);
    wholeLlView = null;
    chooseLlView.setOnClickListener(null);
    chooseLlView = null;
  }
}
