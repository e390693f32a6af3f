/*
 * Binds the activity's two tab labels and its ViewPager, and sends clicks on either label to the
 * activity's onViewClicked, which tells them apart by view id. The clickable views are kept so
 * that unbind can remove their listeners after clearing the fields, and a second unbind fails
 * because the target is already gone.
 */
package com.uc56.ucexpress.activitys.deliveryprint;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DeliveryPrintActivity_ViewBinding implements Unbinder {
  private DeliveryPrintActivity target;

  private View view7f090abd;

  private View view7f090abf;

  /**
   * Uses the window's decor view as the root, so each id is searched across the activity's whole
   * layout.
   */
  public DeliveryPrintActivity_ViewBinding(DeliveryPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryPrintActivity_ViewBinding(final DeliveryPrintActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tv_list field and its click handler, and a missing view fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tv_list, "field 'tv_list' and method 'onViewClicked'");
    target.tv_list = Utils.castView(view, R.id.tv_list, "field 'tv_list'", TextView.class);
    view7f090abd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_list, "field 'tv_un_list' and method 'onViewClicked'");
    target.tv_un_list = Utils.castView(view, R.id.tv_un_list, "field 'tv_un_list'", TextView.class);
    view7f090abf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DeliveryPrintActivity target = this.target;
    // Clearing target below makes a second call fail here instead of dereferencing listeners that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_list = null;
    target.tv_un_list = null;
    target.viewPager = null;

    view7f090abd.setOnClickListener(null);
    view7f090abd = null;
    view7f090abf.setOnClickListener(null);
    view7f090abf = null;
  }
}
