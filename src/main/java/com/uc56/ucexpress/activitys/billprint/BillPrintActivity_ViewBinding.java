/*
 * Wires BillPrintActivity's views to its fields and its clicks to onViewClicked. The constructor
 * stores the two tab labels and the pager in the activity, and attaches debouncing click listeners
 * to the tabs, the back image and the right text. Each clicked view is kept in a field of its own
 * so unbind can later detach its listener. unbind clears the target first, so a second call
 * throws.
 */
package com.uc56.ucexpress.activitys.billprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class BillPrintActivity_ViewBinding implements Unbinder {
  private BillPrintActivity target;

  private View view2131297705;

  private View view2131298614;

  private View view2131297392;

  private View view2131299511;

  @UiThread
  public BillPrintActivity_ViewBinding(BillPrintActivity target) {
    // Using the window's decor view as the source lets the lookups search the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillPrintActivity_ViewBinding(final BillPrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // goes into that error.
    view = Utils.findRequiredView(source, R.id.left_list, "field 'left_list' and method 'onViewClicked'");
    target.left_list = Utils.castView(view, R.id.left_list, "field 'left_list'", TextView.class);
    view2131297705 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_list, "field 'right_list' and method 'onViewClicked'");
    target.right_list = Utils.castView(view, R.id.right_list, "field 'right_list'", TextView.class);
    view2131298614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no click listener, so no view field is kept for it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back image and tv_right are bound only for clicks. They are not assigned to fields on
    // the activity.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131299511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPrintActivity target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind again reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_list = null;
    target.right_list = null;
    target.viewPager = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131298614.setOnClickListener(null);
    view2131298614 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131299511.setOnClickListener(null);
    view2131299511 = null;
  }
}
