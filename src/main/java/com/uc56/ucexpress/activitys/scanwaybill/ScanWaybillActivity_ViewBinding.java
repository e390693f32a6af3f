/*
 * Connects a ScanWaybillActivity to its layout. Eighteen activity fields are filled with views
 * found under the given root, and taps on nine views are sent to the single onViewClick method.
 * Three of those nine (input_channel, chooseBtn, printBtn) are also stored as fields, and the
 * other six are held only here. unbind nulls every field, detaches every listener and may run only
 * once.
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

public class ScanWaybillActivity_ViewBinding implements Unbinder {
  private ScanWaybillActivity target;

  private View inputChannelView;

  private View chooseBtnView;

  private View printBtnView;

  private View outWaybillSacnView;

  private View getWeightImageView;

  private View volumeImageView;

  private View chooseBtnTvView;

  private View clearBtnView;

  private View layoutChooseView;

  public ScanWaybillActivity_ViewBinding(ScanWaybillActivity target) {
    // Searches the window's decor view, so this must run after the content view is set; any absent
    // required id makes its lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public ScanWaybillActivity_ViewBinding(final ScanWaybillActivity target, View source) {
    this.target = target;

    // Reassigned before each listener is set, so every listener lands on the view looked up just
    // above it.
    View view;
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both; that text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.input_channel, "field 'input_channel' and method 'onViewClick'");
    // Throws if the view found is not a TextView, before any listener is attached.
    target.input_channel = Utils.castView(view, R.id.input_channel, "field 'input_channel'", TextView.class);
    inputChannelView = view;
    // Every listener calls the same onViewClick with the tapped view, so that view is all the
    // activity gets to tell the nine sources apart. The debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain field bindings with no listener; each throws on a missing id or on a view of another
    // type.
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
    // The field name differs from the id: recyclerView is bound from rv_waybill.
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
    // tvChoose comes from tv_choose, a different id from chooseBtn_tv, which only gets a click
    // listener below.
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
    target.choose_type = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'choose_type'", TextView.class);
    target.batchLl = Utils.findRequiredViewAsType(source, R.id.batchLl, "field 'batchLl'", LinearLayout.class);
    // From here on, views get a listener but no activity field, so the binding's own reference is
    // unbind's only way to detach them.
    view = Utils.findRequiredView(source, R.id.out_waybill_sacn, "method 'onViewClick'");
    outWaybillSacnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_weight_image, "method 'onViewClick'");
    getWeightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_image, "method 'onViewClick'");
    volumeImageView = view;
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
    view = Utils.findRequiredView(source, R.id.clear_Btn, "method 'onViewClick'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose, "method 'onViewClick'");
    layoutChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanWaybillActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that check holds, while the local copy is still used to null the
    // fields.
    this.target = null;

    // After this, the activity's bound fields read as null, and the views are no longer held by
    // them.
    target.viewLine = null;
    target.input_channel = null;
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

    // Each anonymous listener captures the activity, so removing the listeners breaks the link
    // from the views back to it.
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
