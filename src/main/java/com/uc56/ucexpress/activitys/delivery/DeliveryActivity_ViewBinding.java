/*
 * Binds DeliveryActivity's views: it assigns the annotated fields from a root view and routes
 * clicks on eleven views to target.onViewClicked. The clicked view is passed along, so a single
 * handler can tell the views apart by id. Every click listener is a DebouncingOnClickListener,
 * which suppresses rapid repeat clicks. Each clickable view is also kept in a private field so
 * unbind can detach its listener. Three of them (linear_sort, img_scan and img_print) get a
 * listener but no field on the activity.
 */
package com.uc56.ucexpress.activitys.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class DeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind and checked there to reject a second call.
   */
  private DeliveryActivity target;

  /**
   * These references exist only so unbind can remove the click listeners from these views.
   */
  private View itemListView;
  private View tvUnListView;
  private View limitListView;
  private View tvProblemView;
  private View timeTypeView;
  private View timeTypeImageView;
  private View layoutOrderTimeView;
  private View chooseOutView;
  private View linearSortView;
  private View imgScanView;
  private View imgPrintView;

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryActivity_ViewBinding(final DeliveryActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if et_search_today is missing or is not a
    // FilterFaceEditText.
    target.searchTodayEditText = Utils.findRequiredViewAsType(source, R.id.et_search_today, "field 'searchTodayEditText'", FilterFaceEditText.class);
    View view;
    // A view that is both a field and a click source is looked up once with findRequiredView and
    // then cast. The description names both uses so the error says what depends on the view.
    view = Utils.findRequiredView(source, R.id.item_list, "field 'item_list' and method 'onViewClicked'");
    target.item_list = Utils.castView(view, R.id.item_list, "field 'item_list'", LinearLayout.class);
    itemListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_list is bound as a field only and gets no click listener.
    target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_un_list, "field 'tv_un_list' and method 'onViewClicked'");
    target.tv_un_list = Utils.castView(view, R.id.tv_un_list, "field 'tv_un_list'", TextView.class);
    tvUnListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_list, "field 'limit_list' and method 'onViewClicked'");
    target.limit_list = Utils.castView(view, R.id.limit_list, "field 'limit_list'", TextView.class);
    limitListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tv_problem' and method 'onViewClicked'");
    target.tv_problem = Utils.castView(view, R.id.tv_problem, "field 'tv_problem'", TextView.class);
    tvProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_type, "field 'time_type' and method 'onViewClicked'");
    target.time_type = Utils.castView(view, R.id.time_type, "field 'time_type'", TextView.class);
    timeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_type_image, "field 'time_type_image' and method 'onViewClicked'");
    target.time_type_image = Utils.castView(view, R.id.time_type_image, "field 'time_type_image'", ImageView.class);
    timeTypeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_time, "field 'layout_order_time' and method 'onViewClicked'");
    target.layout_order_time = Utils.castView(view, R.id.layout_order_time, "field 'layout_order_time'", LinearLayout.class);
    layoutOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // order_time, the sort label and the pager are fields only, with no click handling.
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.sortLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_sort_label, "field 'sortLabelTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.choose_out, "field 'choose_out' and method 'onViewClicked'");
    target.choose_out = Utils.castView(view, R.id.choose_out, "field 'choose_out'", TextView.class);
    chooseOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linear_sort has no field on the activity, so the error description mentions only the method.
    view = Utils.findRequiredView(source, R.id.linear_sort, "method 'onViewClicked'");
    linearSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_print, like img_scan, is only a click source and reports to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_print, "method 'onViewClicked'");
    imgPrintView = view;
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
    DeliveryActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.searchTodayEditText = null;
    target.item_list = null;
    target.tv_list = null;
    target.tv_un_list = null;
    target.limit_list = null;
    target.tv_problem = null;
    target.time_type = null;
    target.time_type_image = null;
    target.layout_order_time = null;
    target.order_time = null;
    target.sortLabelTextView = null;
    target.viewPager = null;
    target.choose_out = null;

    // Removing each listener drops the anonymous listener, and with it its captured reference to
    // the activity, from a view that may outlive the binding.
    itemListView.setOnClickListener(null);
    itemListView = null;
    tvUnListView.setOnClickListener(null);
    tvUnListView = null;
    limitListView.setOnClickListener(null);
    limitListView = null;
    tvProblemView.setOnClickListener(null);
    tvProblemView = null;
    timeTypeView.setOnClickListener(null);
    timeTypeView = null;
    timeTypeImageView.setOnClickListener(null);
    timeTypeImageView = null;
    layoutOrderTimeView.setOnClickListener(null);
    layoutOrderTimeView = null;
    chooseOutView.setOnClickListener(null);
    chooseOutView = null;
    linearSortView.setOnClickListener(null);
    linearSortView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    imgPrintView.setOnClickListener(null);
    imgPrintView = null;
  }
}
