/*
 * Binds the presenter's view fields to views found in a source view and wires two buttons to the
 * presenter's onViewClicked, using ButterKnife's required-lookup helpers, which throw when an id
 * is absent. The constructor needs the layout already inflated. unbind reverses the binding by
 * nulling every bound field and detaching both click listeners, and it can run only once per
 * binding.
 */
package com.uc56.ucexpress.presenter.blue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class ScalerDeviceManagerPresenter_ViewBinding implements Unbinder {
  private ScalerDeviceManagerPresenter target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views to detach their
   * listeners after it has nulled the target's fields.
   */
  private View view7f080132;

  private View view7f080240;

  public ScalerDeviceManagerPresenter_ViewBinding(final ScalerDeviceManagerPresenter target,
      View source) {
    this.target = target;

    View view;
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note, "field 'linearNoteView'");
    target.defaultDeviceStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_default_device_status, "field 'defaultDeviceStatusTextView'", TextView.class);
    target.deviceNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceNameTextView'", TextView.class);
    target.deviceAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'deviceAddressTextView'", TextView.class);
    // One shared local holds the lookup result so the same view can feed the target field, the
    // listener-holding field and the listener call.
    view = Utils.findRequiredView(source, R.id.btn_bonded, "field 'bondedView' and method 'onViewClicked'");
    target.bondedView = view;
    view7f080132 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both buttons call the same handler,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.linear_loading, "field 'loadingView'");
    view = Utils.findRequiredView(source, R.id.tv_search_device, "field 'searchView' and method 'onViewClicked'");
    target.searchView = view;
    view7f080240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScalerDeviceManagerPresenter target = this.target;
    // Because target is cleared on the first call, a second unbind finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.defaultDeviceStatusTextView = null;
    target.deviceNameTextView = null;
    target.deviceAddressTextView = null;
    target.bondedView = null;
    target.loadingView = null;
    target.searchView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the presenter.
    view7f080132.setOnClickListener(null);
    view7f080132 = null;
    view7f080240.setOnClickListener(null);
    view7f080240 = null;
  }
}
