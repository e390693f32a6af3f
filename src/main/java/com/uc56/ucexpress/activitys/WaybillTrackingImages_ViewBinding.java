/*
 * Connects WaybillTrackingImages to its layout. The constructor finds each annotated view under a
 * root view and stores it in the activity's fields, then routes clicks on the two phone icons and
 * the copy control to onViewClicked. unbind reverses this by nulling those fields and removing the
 * click listeners, and it may run only once per binding.
 */
package com.uc56.ucexpress.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class WaybillTrackingImages_ViewBinding implements Unbinder {
  private WaybillTrackingImages target;

  private View senderPhoneImageView;
  private View arrivedPhoneImageView;
  private View orderCopyView;

  /**
   * Uses the window's decor view as the root, so it only works after setContentView has installed
   * the layout.
   */
  public WaybillTrackingImages_ViewBinding(WaybillTrackingImages target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaybillTrackingImages_ViewBinding(final WaybillTrackingImages target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout, so a layout change fails here instead of causing a later null access.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTextView'", TextView.class);
    target.waybillNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'waybillNumberTextView'", TextView.class);
    target.recordTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'recordTimeTextView'", TextView.class);
    target.pickingClerkTextView = Utils.findRequiredViewAsType(source, R.id.tv_picking_clerk, "field 'pickingClerkTextView'", TextView.class);
    target.sender_site = Utils.findRequiredViewAsType(source, R.id.sender_site, "field 'sender_site'", TextView.class);
    target.arrived_site = Utils.findRequiredViewAsType(source, R.id.arrived_site, "field 'arrived_site'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // Views used only for clicks are kept in fields so unbind can detach their listeners; the
    // debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.sender_phone_image, "method 'onViewClicked'");
    senderPhoneImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrived_phone_image, "method 'onViewClicked'");
    arrivedPhoneImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_copy, "method 'onViewClicked'");
    orderCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second call hits the exception above instead of
    // touching a released activity.
    WaybillTrackingImages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.titleBar = null;
    target.statusTextView = null;
    target.waybillNumberTextView = null;
    target.recordTimeTextView = null;
    target.pickingClerkTextView = null;
    target.sender_site = null;
    target.arrived_site = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity.
    senderPhoneImageView.setOnClickListener(null);
    senderPhoneImageView = null;
    arrivedPhoneImageView.setOnClickListener(null);
    arrivedPhoneImageView = null;
    orderCopyView.setOnClickListener(null);
    orderCopyView = null;
  }
}
