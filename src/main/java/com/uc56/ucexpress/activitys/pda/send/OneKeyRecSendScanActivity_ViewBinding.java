/*
 * Binds OneKeyRecSendScanActivity's annotated fields to views found under a root view and routes
 * clicks on the upload, select-all, camera scan and scale buttons to onViewClicked. Views that
 * carry a click listener are also kept in fields, so unbind can detach them. The one-argument
 * constructor uses the window decor view as root, so the content view must already be set.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class OneKeyRecSendScanActivity_ViewBinding implements Unbinder {
  private OneKeyRecSendScanActivity target;

  /**
   * Each of these holds one view with a click listener so that unbind can remove it.
   */
  private View view2131296499;
  private View view2131299764;
  private View view2131297413;
  private View view2131296696;

  @UiThread
  public OneKeyRecSendScanActivity_ViewBinding(OneKeyRecSendScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyRecSendScanActivity_ViewBinding(final OneKeyRecSendScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the quoted field in the message.
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.empty_note_view, "field 'linearNoteView'");
    target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEditText'", ClearEditText.class);
    target.longTermCheckBox = Utils.findRequiredViewAsType(source, R.id.long_term_cb, "field 'longTermCheckBox'", CheckBox.class);
    // upload_txt is both a bound field and a click target, so it is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.upload_txt, "field 'uploadTextView' and method 'onViewClicked'");
    target.uploadTextView = Utils.castView(view, R.id.upload_txt, "field 'uploadTextView'", TextView.class);
    view2131299764 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shouldScanCountTextView = Utils.findRequiredViewAsType(source, R.id.should_scan_count_tv, "field 'shouldScanCountTextView'", TextView.class);
    target.moreScanCountTextView = Utils.findRequiredViewAsType(source, R.id.more_scan_count_tv, "field 'moreScanCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_filter_btn, "field 'chooseFilterBtn' and method 'onViewClicked'");
    target.chooseFilterBtn = Utils.castView(view, R.id.choose_filter_btn, "field 'chooseFilterBtn'", TextView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.hadChooseFilterTv = Utils.findRequiredViewAsType(source, R.id.had_choose_filter_tv, "field 'hadChooseFilterTv'", TextView.class);
    // img_scan and blue_data_tv have no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_data_tv, "method 'onViewClicked'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyRecSendScanActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and removing the listeners
    // below keeps onViewClicked from firing after unbind.
    target.waybillEditText = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.weightEditText = null;
    target.longTermCheckBox = null;
    target.uploadTextView = null;
    target.shouldScanCountTextView = null;
    target.moreScanCountTextView = null;
    target.chooseFilterBtn = null;
    target.hadChooseFilterTv = null;

    view2131299764.setOnClickListener(null);
    view2131299764 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
