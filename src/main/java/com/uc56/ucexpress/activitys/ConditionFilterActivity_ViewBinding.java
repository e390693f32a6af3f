/*
 * Binds ConditionFilterActivity's views from a root view into its fields, and sends clicks on the
 * cancel and sure text views to its onViewClicked method. unbind later nulls those fields and
 * removes the listeners. The one-argument constructor uses the window's decor view as the root, so
 * the layout must already be set. Every lookup is required, so a missing id or wrong view type
 * throws an exception that names the field.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class ConditionFilterActivity_ViewBinding implements Unbinder {
  private ConditionFilterActivity target;

  /**
   * Keeps the cancel view so unbind can detach its click listener; the next field keeps the sure
   * view the same way.
   */
  private View view2131299677;

  private View view2131299729;

  public ConditionFilterActivity_ViewBinding(ConditionFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionFilterActivity_ViewBinding(final ConditionFilterActivity target, View source) {
    this.target = target;

    View view;
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", ClearEditText.class);
    target.Search = Utils.findRequiredViewAsType(source, R.id.Search, "field 'Search'", LinearLayout.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rvCustomer'", RecyclerView.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    // Fetched as a plain View first, so the same reference can be cast into the field and also
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    view2131299677 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // quick repeated taps reach onViewClicked once; both buttons share that handler, which tells
    // them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sure, "field 'txtSure' and method 'onViewClicked'");
    target.txtSure = Utils.castView(view, R.id.txt_sure, "field 'txtSure'", TextView.class);
    view2131299729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConditionFilterActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.editText = null;
    target.Search = null;
    target.rvCustomer = null;
    target.linearNote = null;
    target.txtCancel = null;
    target.txtSure = null;

    view2131299677.setOnClickListener(null);
    view2131299677 = null;
    view2131299729.setOnClickListener(null);
    view2131299729 = null;
  }
}
