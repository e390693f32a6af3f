/*
 * Binds SendLibraryActivity's layout to it. The constructor looks up four display and input views
 * by resource id and stores them in the activity's fields. It then attaches a click listener to
 * eight more views, and each listener forwards to the activity's single onViewClicked(View), which
 * has to branch on the clicked view's id. Each clickable view is also kept in a private field of
 * this binder so unbind() can later detach its listener and drop the reference. Binding needs the
 * activity's content view to be set already, and unbind() may run only once.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.edit.CarNumEditText;

public class SendLibraryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); unbind() checks for that null to detect a second call.
   */
  private SendLibraryActivity target;

  private View view7f0800c9;

  private View view7f0800cb;

  private View view7f0800ef;

  private View view7f080121;

  private View view7f080122;

  private View view7f08021a;

  private View view7f080281;

  private View view7f080282;

  /**
   * Searches from the window's decor view, so every id must resolve somewhere in the activity's
   * whole window. The Utils.findRequired... calls throw IllegalStateException naming the field or
   * method when a view is missing.
   */
  public SendLibraryActivity_ViewBinding(SendLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendLibraryActivity_ViewBinding(final SendLibraryActivity target, View source) {
    this.target = target;

    View view;
    target.nextSiteTextView = Utils.findRequiredViewAsType(source, R.id.next_site_tv, "field 'nextSiteTextView'", TextView.class);
    target.carNumEditText = Utils.findRequiredViewAsType(source, R.id.car_num_et, "field 'carNumEditText'", CarNumEditText.class);
    target.vehicleNumTextView = Utils.findRequiredViewAsType(source, R.id.vehicle_num_tv, "field 'vehicleNumTextView'", TextView.class);
    target.transTypeTextView = Utils.findRequiredViewAsType(source, R.id.trans_type_tv, "field 'transTypeTextView'", TextView.class);
    // A view bound only for clicks is fetched without a type check, since only
    // View.setOnClickListener is needed. The description string only appears in the exception
    // message when the id is absent.
    view = Utils.findRequiredView(source, R.id.car_num_scan_img, "method 'onViewClicked'");
    view7f0800c9 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view7f080281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_btn, "method 'onViewClicked'");
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans_linear, "method 'onViewClicked'");
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_site_linear, "method 'onViewClicked'");
    view7f080121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_view, "method 'onViewClicked'");
    view7f080282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_record_img, "method 'onViewClicked'");
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_rec_send_btn, "method 'onViewClicked'");
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before anything else, so a repeated call
    // fails fast with IllegalStateException instead of nulling the fields twice.
    SendLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextSiteTextView = null;
    target.carNumEditText = null;
    target.vehicleNumTextView = null;
    target.transTypeTextView = null;

    // Each anonymous listener captures the activity, so removing the listeners, not just nulling
    // the fields, stops a view that outlives the binding from still reaching the activity.
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
    view7f080281.setOnClickListener(null);
    view7f080281 = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f080121.setOnClickListener(null);
    view7f080121 = null;
    view7f080282.setOnClickListener(null);
    view7f080282 = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
  }
}
