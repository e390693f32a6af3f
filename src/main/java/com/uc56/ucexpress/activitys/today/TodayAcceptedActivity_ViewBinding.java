/*
 * Connects TodayAcceptedActivity's fields to layout views by resource id and routes clicks from
 * nine views to the activity's onViewClicked. Four of the clickable views also fill an activity
 * field. The other five are only clickable and are held solely in this class's reference fields.
 * The one-argument constructor searches the window's decor view, so the layout must be set first.
 * unbind nulls the activity fields, detaches all nine listeners, and throws if it is called a
 * second time.
 */
package com.uc56.ucexpress.activitys.today;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class TodayAcceptedActivity_ViewBinding implements Unbinder {
  private TodayAcceptedActivity target;

  /**
   * One reference per clickable view, covering all nine, including the five that have no field on
   * the activity. unbind needs these to detach the listeners.
   */
  private View imgMainTopViewRef;
  private View tvSiteViewRef;
  private View layoutOrderTimeViewRef;
  private View layoutSendViewRef;
  private View tvSelectViewRef;
  private View imgScanViewRef;
  private View linearPrintSelectAllViewRef;
  private View tvPrintFilterViewRef;
  private View tvZhidu2ViewRef;

  public TodayAcceptedActivity_ViewBinding(TodayAcceptedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if its id is missing from source or the view fails its type check. Binding
   * therefore stops at the first layout mismatch.
   */
  public TodayAcceptedActivity_ViewBinding(final TodayAcceptedActivity target, View source) {
    this.target = target;

    View view;
    // XRefreshView comes from a library, so its layout tag must declare that class for the type
    // check to pass.
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // img_main_top both fills imgMainTop and forwards clicks. The debouncing listener suppresses
    // rapid repeated clicks before onViewClicked runs.
    view = Utils.findRequiredView(source, R.id.img_main_top, "field 'imgMainTop' and method 'onViewClicked'");
    target.imgMainTop = Utils.castView(view, R.id.img_main_top, "field 'imgMainTop'", ImageView.class);
    imgMainTopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linear_note, "field 'linearNote'", LinearLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.sumPrince = Utils.findRequiredViewAsType(source, R.id.sumPrince, "field 'sumPrince'", TextView.class);
    target.tvTotalcash = Utils.findRequiredViewAsType(source, R.id.tv_totalcash, "field 'tvTotalcash'", TextView.class);
    // Field names here keep the id's underscores, such as tv_site and layout_order_time, unlike
    // the camel-case fields around them.
    view = Utils.findRequiredView(source, R.id.tv_site, "field 'tv_site' and method 'onViewClicked'");
    target.tv_site = Utils.castView(view, R.id.tv_site, "field 'tv_site'", TextView.class);
    tvSiteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_time, "field 'layout_order_time' and method 'onViewClicked'");
    target.layout_order_time = Utils.castView(view, R.id.layout_order_time, "field 'layout_order_time'", LinearLayout.class);
    layoutOrderTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.layout_quantity = Utils.findRequiredViewAsType(source, R.id.layout_quantity, "field 'layout_quantity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_send, "field 'layout_send' and method 'onViewClicked'");
    target.layout_send = Utils.castView(view, R.id.layout_send, "field 'layout_send'", RelativeLayout.class);
    layoutSendViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchEditText must be a FilterFaceEditText in the layout. A plain EditText would fail the
    // cast check.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_today, "field 'searchEditText'", FilterFaceEditText.class);
    target.printSelectAllTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_select_all, "field 'printSelectAllTextView'", TextView.class);
    target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'printCountTextView'", TextView.class);
    // Id lieaner_print_view fills printView, declared as plain View. Like splash_view, it is bound
    // without a type check.
    target.printView = Utils.findRequiredView(source, R.id.lieaner_print_view, "field 'printView'");
    target.splash_view = Utils.findRequiredView(source, R.id.splash_view, "field 'splash_view'");
    // The description mentions only the method, because tv_select has no field. The view is
    // reachable afterwards only through tvSelectViewRef.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onViewClicked'");
    tvSelectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_print_select_all, "method 'onViewClicked'");
    linearPrintSelectAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_filter, "method 'onViewClicked'");
    tvPrintFilterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_zhidu2 is the last of the five click-only views. Its listener, like all the others,
    // forwards to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_zhidu2, "method 'onViewClicked'");
    tvZhidu2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after the field is nulled. A null field means
    // unbind already ran, so it throws.
    TodayAcceptedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seventeen activity fields are nulled. The five click-only views never had activity
    // fields to clear.
    target.xrefreshview = null;
    target.recyclerView = null;
    target.imgMainTop = null;
    target.linearNote = null;
    target.tvCondition = null;
    target.sumPrince = null;
    target.tvTotalcash = null;
    target.tv_site = null;
    target.layout_order_time = null;
    target.order_time = null;
    target.layout_quantity = null;
    target.layout_send = null;
    target.searchEditText = null;
    target.printSelectAllTextView = null;
    target.printCountTextView = null;
    target.printView = null;
    target.splash_view = null;

    // Removing each listener releases the activity reference captured in the anonymous listener.
    // All nine references are then cleared.
    imgMainTopViewRef.setOnClickListener(null);
    imgMainTopViewRef = null;
    tvSiteViewRef.setOnClickListener(null);
    tvSiteViewRef = null;
    layoutOrderTimeViewRef.setOnClickListener(null);
    layoutOrderTimeViewRef = null;
    layoutSendViewRef.setOnClickListener(null);
    layoutSendViewRef = null;
    tvSelectViewRef.setOnClickListener(null);
    tvSelectViewRef = null;
    imgScanViewRef.setOnClickListener(null);
    imgScanViewRef = null;
    linearPrintSelectAllViewRef.setOnClickListener(null);
    linearPrintSelectAllViewRef = null;
    tvPrintFilterViewRef.setOnClickListener(null);
    tvPrintFilterViewRef = null;
    tvZhidu2ViewRef.setOnClickListener(null);
    tvZhidu2ViewRef = null;
  }
}
