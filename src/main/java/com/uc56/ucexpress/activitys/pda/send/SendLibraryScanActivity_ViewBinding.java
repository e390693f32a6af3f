/*
 * Binds SendLibraryScanActivity's layout. Five views are looked up by id with a type check and
 * stored in the activity's fields, and three clickable views get debouncing listeners that forward
 * to the activity's onViewClicked(View). The upload view is both stored as uploadBtn and given a
 * listener. unbind() clears the activity's fields, detaches the three listeners and may run only
 * once.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class SendLibraryScanActivity_ViewBinding implements Unbinder {
  private SendLibraryScanActivity target;

  private View view7f0800eb;

  private View view7f0800c8;

  private View view7f080105;

  public SendLibraryScanActivity_ViewBinding(SendLibraryScanActivity target) {
    // Searches the whole window's decor view. A missing id, or a view of the wrong class, throws
    // IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public SendLibraryScanActivity_ViewBinding(final SendLibraryScanActivity target, View source) {
    this.target = target;

    View view;
    target.waybillEditText = Utils.findRequiredViewAsType(source, R.id.waybill_code, "field 'waybillEditText'", NumberLetterEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEditText'", ClearEditText.class);
    target.scanCountTv = Utils.findRequiredViewAsType(source, R.id.scan_count_tv, "field 'scanCountTv'", TextView.class);
    target.longTermCheckBox = Utils.findRequiredViewAsType(source, R.id.long_term_cb, "field 'longTermCheckBox'", CheckBox.class);
    // The same view serves two bindings, so it is fetched once without a type and then cast to
    // Button. The description names both, so an error for a missing id mentions each of them.
    view = Utils.findRequiredView(source, R.id.upload, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload, "field 'uploadBtn'", Button.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_data_tv, "method 'onViewClicked'");
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw instead of nulling the fields again.
    SendLibraryScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillEditText = null;
    target.recyclerView = null;
    target.weightEditText = null;
    target.scanCountTv = null;
    target.longTermCheckBox = null;
    target.uploadBtn = null;

    // Removes each listener as well as the reference, because each listener holds the activity.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
  }
}
