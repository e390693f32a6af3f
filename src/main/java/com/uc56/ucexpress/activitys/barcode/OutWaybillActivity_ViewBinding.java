/*
 * Binds OutWaybillActivity's layout views to its fields and routes clicks from eight views to the
 * activity's single onViewClick handler, which has to tell them apart by the clicked view's id.
 * The constructor looks up each view under a root view, casts the ones the activity keeps as
 * fields, and attaches a debouncing click listener to each clickable one. It keeps its own
 * reference to every clickable view so that unbind can detach the listener later. unbind undoes
 * both sides by clearing the activity fields and removing the listeners, and it may run only once
 * per binding.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class OutWaybillActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private OutWaybillActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; the last five have no
   * matching field on the activity.
   */
  private View inputChannelView;
  private View chooseBtnView;
  private View printBtnView;
  private View outWaybillSacnView;
  private View outBoxSacnView;
  private View tvClearView;
  private View chooseBtnTvView;
  private View bindBtnView;

  public OutWaybillActivity_ViewBinding(OutWaybillActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public OutWaybillActivity_ViewBinding(final OutWaybillActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // the layout or the view has a different type.
    target.outWaybillCode = Utils.findRequiredViewAsType(source, R.id.out_waybill_code, "field 'outWaybillCode'", FilterFaceEditText.class);
    target.out_box = Utils.findRequiredViewAsType(source, R.id.out_box, "field 'out_box'", EditText.class);
    target.tv_waybill = Utils.findRequiredViewAsType(source, R.id.tv_waybill, "field 'tv_waybill'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.input_customer = Utils.findRequiredViewAsType(source, R.id.input_customer, "field 'input_customer'", FilterFaceEditText.class);
    // input_channel is both a stored field and a click source, so it is looked up once, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.input_channel, "field 'input_channel' and method 'onViewClick'");
    target.input_channel = Utils.castView(view, R.id.input_channel, "field 'input_channel'", TextView.class);
    inputChannelView = view;
    // The debouncing listener drops further clicks that arrive in the same quick burst, so a
    // double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_waybill, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chooseBtn, "field 'chooseBtn' and method 'onViewClick'");
    target.chooseBtn = Utils.castView(view, R.id.chooseBtn, "field 'chooseBtn'", TextView.class);
    chooseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClick'");
    target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", TextView.class);
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view and the four that follow are only click sources; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.out_waybill_sacn, "method 'onViewClick'");
    outWaybillSacnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_box_sacn, "method 'onViewClick'");
    outBoxSacnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseBtn_tv, "method 'onViewClick'");
    chooseBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindBtn, "method 'onViewClick'");
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutWaybillActivity target = this.target;
    // A second unbind throws here instead of failing later on the view references that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any repeat call.
    this.target = null;

    target.outWaybillCode = null;
    target.out_box = null;
    target.tv_waybill = null;
    target.radioGroup = null;
    target.input_customer = null;
    target.input_channel = null;
    target.recyclerView = null;
    target.chooseBtn = null;
    target.tvChoose = null;
    target.printBtn = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    inputChannelView.setOnClickListener(null);
    inputChannelView = null;
    chooseBtnView.setOnClickListener(null);
    chooseBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
    outWaybillSacnView.setOnClickListener(null);
    outWaybillSacnView = null;
    outBoxSacnView.setOnClickListener(null);
    outBoxSacnView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    chooseBtnTvView.setOnClickListener(null);
    chooseBtnTvView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
  }
}
