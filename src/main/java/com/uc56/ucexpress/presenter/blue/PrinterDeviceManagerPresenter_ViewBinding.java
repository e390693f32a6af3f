/*
 * Connects PrinterDeviceManagerPresenter's view fields to the views in its inflated layout, and
 * routes clicks on the search and bonded views to onViewClicked. Every lookup is required, so a
 * missing id or a wrong type fails at construction with a message naming the field. unbind
 * reverses this exactly once: it clears the fields and detaches both click listeners, and a second
 * call throws.
 */
package com.uc56.ucexpress.presenter.blue;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class PrinterDeviceManagerPresenter_ViewBinding implements Unbinder {
  private PrinterDeviceManagerPresenter target;

  /**
   * Kept separately so that unbind can still detach the listener after the target's fields are
   * cleared.
   */
  private View searchDeviceView;

  private View bondedButtonView;

  @UiThread
  public PrinterDeviceManagerPresenter_ViewBinding(final PrinterDeviceManagerPresenter target,
      View source) {
    this.target = target;

    View view;
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_nodata, "field 'linearNoteView'");
    target.defaultDeviceStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_default_device_status, "field 'defaultDeviceStatusTextView'", TextView.class);
    target.deviceNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceNameTextView'", TextView.class);
    target.deviceAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'deviceAddressTextView'", TextView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.linear_loading, "field 'loadingView'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.tv_search_device, "field 'searchView' and method 'onViewClicked'");
    target.searchView = view;
    searchDeviceView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bonded, "field 'bondedView' and method 'onViewClicked'");
    target.bondedView = view;
    bondedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrinterDeviceManagerPresenter target = this.target;
    // Makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.defaultDeviceStatusTextView = null;
    target.deviceNameTextView = null;
    target.deviceAddressTextView = null;
    target.loadingView = null;
    target.searchView = null;
    target.bondedView = null;

    // Listeners are removed so the views no longer call back into the released target.
    searchDeviceView.setOnClickListener(null);
    searchDeviceView = null;
    bondedButtonView.setOnClickListener(null);
    bondedButtonView = null;
  }
}
