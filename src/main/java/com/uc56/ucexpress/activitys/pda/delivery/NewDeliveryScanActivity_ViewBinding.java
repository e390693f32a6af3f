/*
 * Binds NewDeliveryScanActivity's title bar, waybill input, filter label, delete button and list
 * into the activity's fields, and routes taps on four views to a single onViewClick on the
 * activity. The delete button is both a field and a click source. The scan image, filter row and
 * upload button only handle clicks and are kept here so unbind can detach them. unbind clears the
 * fields first, then the listeners, and may run only once.
 */
package com.uc56.ucexpress.activitys.pda.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class NewDeliveryScanActivity_ViewBinding implements Unbinder {
  private NewDeliveryScanActivity target;

  /**
   * These views hold click listeners and are kept only so unbind can detach them.
   */
  private View viewDeleteBtn;

  private View viewScanImage;

  private View viewChooseFilterLinear;

  private View viewUploadBtn;

  public NewDeliveryScanActivity_ViewBinding(NewDeliveryScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewDeliveryScanActivity_ViewBinding(final NewDeliveryScanActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.waybillCodeEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillCodeEditText'", EditText.class);
    target.chooseFilterBtn = Utils.findRequiredViewAsType(source, R.id.choose_filter_btn, "field 'chooseFilterBtn'", TextView.class);
    // Looked up once as a plain View for the listener, then cast to TextView for the field, so
    // both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'delete_btn' and method 'onViewClick'");
    target.delete_btn = Utils.castView(view, R.id.delete_btn, "field 'delete_btn'", TextView.class);
    viewDeleteBtn = view;
    // Debounced; each clickable view gets its own listener, but all of them forward to onViewClick
    // with the tapped view, which the activity uses to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sacn_image, "method 'onViewClick'");
    viewScanImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Clicks are handled on the choose_filter_linear view, while chooseFilterBtn is bound only as
    // a field.
    view = Utils.findRequiredView(source, R.id.choose_filter_linear, "method 'onViewClick'");
    viewChooseFilterLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onViewClick'");
    viewUploadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDeliveryScanActivity target = this.target;
    // A repeat call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.waybillCodeEditText = null;
    target.chooseFilterBtn = null;
    target.delete_btn = null;
    target.recyclerView = null;

    // Detaching keeps the anonymous listeners, which hold the activity, from outliving the
    // binding.
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewScanImage.setOnClickListener(null);
    viewScanImage = null;
    viewChooseFilterLinear.setOnClickListener(null);
    viewChooseFilterLinear = null;
    viewUploadBtn.setOnClickListener(null);
    viewUploadBtn = null;
  }
}
