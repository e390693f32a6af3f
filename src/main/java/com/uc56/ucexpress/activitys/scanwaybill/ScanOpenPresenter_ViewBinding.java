/*
 * Binds ScanOpenPresenter's view fields to views found under a supplied source view and sends
 * clicks on nine views to the presenter's single onViewClick. A view that is both a field and a
 * click target is looked up once, cast to the field's type and stored. Views that only take clicks
 * are stored in this binding alone, so unbind can reach them. Every listener is a
 * DebouncingOnClickListener, which ignores repeat taps in quick succession. unbind nulls the
 * presenter's 19 fields, then detaches and drops the nine listener views; it may run once.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ScanOpenPresenter_ViewBinding implements Unbinder {
  private ScanOpenPresenter target;

  /**
   * References kept only so unbind can remove each view's click listener; several of these views
   * have no presenter field.
   */
  private View inputChannelView;
  private View chooseBtnView;
  private View printBtnView;
  private View outWaybillSacnView;
  private View getWeightImageView;
  private View volumeImageView;
  private View chooseBtnTvView;
  private View clearBtnView;
  private View layoutChooseView;

  /**
   * There is only a source-view constructor, so the caller must pass the root view that contains
   * every id below.
   */
  public ScanOpenPresenter_ViewBinding(final ScanOpenPresenter target, View source) {
    this.target = target;

    target.ll_channel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'll_channel'", LinearLayout.class);
    View view;
    // findRequiredView returns a plain View; castView then checks that it is a TextView, so one
    // lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.input_channel, "field 'input_channel' and method 'onViewClick'");
    target.input_channel = Utils.castView(view, R.id.input_channel, "field 'input_channel'", TextView.class);
    inputChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click target calls the same method, so onViewClick has to tell them apart using
        // the view it receives.
        target.onViewClick(clickedView);
      }
    });
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.outWaybillCode = Utils.findRequiredViewAsType(source, R.id.out_waybill_code, "field 'outWaybillCode'", FilterFaceEditText.class);
    target.cb_weight = Utils.findRequiredViewAsType(source, R.id.cb_weight, "field 'cb_weight'", CheckBox.class);
    target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEditText'", ClearEditText.class);
    target.cb_volume = Utils.findRequiredViewAsType(source, R.id.cb_volume, "field 'cb_volume'", CheckBox.class);
    target.volume_et = Utils.findRequiredViewAsType(source, R.id.volume_et, "field 'volume_et'", ClearEditText.class);
    target.volume_layout = Utils.findRequiredViewAsType(source, R.id.volume_layout, "field 'volume_layout'", LinearLayout.class);
    target.edit_long = Utils.findRequiredViewAsType(source, R.id.edit_long, "field 'edit_long'", ClearEditText.class);
    target.edit_width = Utils.findRequiredViewAsType(source, R.id.edit_width, "field 'edit_width'", ClearEditText.class);
    target.edit_height = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'edit_height'", ClearEditText.class);
    target.volume_tv = Utils.findRequiredViewAsType(source, R.id.volume_tv, "field 'volume_tv'", TextView.class);
    // The field recyclerView binds to id rv_waybill, so renaming that id in the layout breaks this
    // lookup even though the field name stays the same.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_waybill, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chooseBtn, "field 'chooseBtn' and method 'onViewClick'");
    target.chooseBtn = Utils.castView(view, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
    chooseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClick'");
    target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", TextView.class);
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.choose_type = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'choose_type'", TextView.class);
    target.batchLl = Utils.findRequiredViewAsType(source, R.id.batchLl, "field 'batchLl'", LinearLayout.class);
    // The presenter has no field for this view, only the click handler, so the view is kept here
    // in outWaybillSacnView.
    view = Utils.findRequiredView(source, R.id.out_waybill_sacn, "method 'onViewClick'");
    outWaybillSacnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_weight_image, "method 'onViewClick'");
    getWeightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_image, "method 'onViewClick'");
    volumeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseBtn_tv, "method 'onViewClick'");
    chooseBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_Btn, "method 'onViewClick'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose, "method 'onViewClick'");
    layoutChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanOpenPresenter target = this.target;
    // The first unbind sets target to null, so a repeat call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the presenter from holding any views once unbind is done.
    target.ll_channel = null;
    target.input_channel = null;
    target.tv_number = null;
    target.outWaybillCode = null;
    target.cb_weight = null;
    target.weightEditText = null;
    target.cb_volume = null;
    target.volume_et = null;
    target.volume_layout = null;
    target.edit_long = null;
    target.edit_width = null;
    target.edit_height = null;
    target.volume_tv = null;
    target.recyclerView = null;
    target.chooseBtn = null;
    target.tvChoose = null;
    target.printBtn = null;
    target.choose_type = null;
    target.batchLl = null;

    // Listeners are removed before the references are dropped; without this, a view that outlives
    // the binding would still call into the presenter.
    inputChannelView.setOnClickListener(null);
    inputChannelView = null;
    chooseBtnView.setOnClickListener(null);
    chooseBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
    outWaybillSacnView.setOnClickListener(null);
    outWaybillSacnView = null;
    getWeightImageView.setOnClickListener(null);
    getWeightImageView = null;
    volumeImageView.setOnClickListener(null);
    volumeImageView = null;
    chooseBtnTvView.setOnClickListener(null);
    chooseBtnTvView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    layoutChooseView.setOnClickListener(null);
    layoutChooseView = null;
  }
}
