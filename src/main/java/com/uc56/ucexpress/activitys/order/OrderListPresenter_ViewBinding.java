/*
 * Connects an OrderListPresenter to its list screen views. It fills the fields for the refresh
 * container, the list, the hint panels and the print bar, and wires six views to onViewClicked
 * through debounced listeners. Several layout ids end in "_take" while the matching fields do not,
 * so a field's name does not give its id; the pairs below do. unbind undoes all of this once.
 */
package com.uc56.ucexpress.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class OrderListPresenter_ViewBinding implements Unbinder {
  private OrderListPresenter target;

  /**
   * Clickable views held only so unbind can detach their listeners; three of them,
   * iv_send_message_tips, vip_close and empty_close, have no presenter field at all.
   */
  private View tv_print_filter;
  private View printSelectAllTextView;
  private View delete_is_send;
  private View iv_send_message_tips;
  private View vip_close;
  private View empty_close;

  @UiThread
  public OrderListPresenter_ViewBinding(final OrderListPresenter target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one call, except linearNoteView, which is kept as a bare
    // View with no cast.
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_note_take, "field 'linearNoteView'");
    target.tv_note_sub = Utils.findRequiredViewAsType(source, R.id.tv_note_sub, "field 'tv_note_sub'", TextView.class);
    target.layout_empty_hint = Utils.findRequiredViewAsType(source, R.id.layout_empty_hint, "field 'layout_empty_hint'", LinearLayout.class);
    target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count_take, "field 'printCountTextView'", TextView.class);
    target.lieaner_print_view = Utils.findRequiredViewAsType(source, R.id.lieaner_print_view_take, "field 'lieaner_print_view'", LinearLayout.class);
    // Views that are both a field and a click target are found once and cast for the field, and
    // the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_print_filter_take, "field 'tv_print_filter' and method 'onViewClicked'");
    target.tv_print_filter = Utils.castView(view, R.id.tv_print_filter_take, "field 'tv_print_filter'", TextView.class);
    tv_print_filter = view;
    // Debounced, so a quick double tap does not run onViewClicked twice; every listener here calls
    // that same method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_select_all_take, "field 'printSelectAllTextView' and method 'onViewClicked'");
    target.printSelectAllTextView = Utils.castView(view, R.id.tv_print_select_all_take, "field 'printSelectAllTextView'", TextView.class);
    printSelectAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_is_send, "field 'delete_is_send' and method 'onViewClicked'");
    target.delete_is_send = Utils.castView(view, R.id.delete_is_send, "field 'delete_is_send'", TextView.class);
    delete_is_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_vip_hint = Utils.findRequiredViewAsType(source, R.id.layout_vip_hint, "field 'layout_vip_hint'", LinearLayout.class);
    // Click-only views: found by id and given a listener, with no presenter field set.
    view = Utils.findRequiredView(source, R.id.iv_send_message_tips_take, "method 'onViewClicked'");
    iv_send_message_tips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_close, "method 'onViewClicked'");
    vip_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_close, "method 'onViewClicked'");
    empty_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Nulls the eleven presenter fields, then removes all six listeners. Calling it again throws
    // because target is already null.
    OrderListPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.tv_note_sub = null;
    target.layout_empty_hint = null;
    target.printCountTextView = null;
    target.lieaner_print_view = null;
    target.tv_print_filter = null;
    target.printSelectAllTextView = null;
    target.delete_is_send = null;
    target.layout_vip_hint = null;

    // Listeners are removed through the saved references, which still exist after the presenter's
    // fields were cleared above.
    tv_print_filter.setOnClickListener(null);
    tv_print_filter = null;
    printSelectAllTextView.setOnClickListener(null);
    printSelectAllTextView = null;
    delete_is_send.setOnClickListener(null);
    delete_is_send = null;
    iv_send_message_tips.setOnClickListener(null);
    iv_send_message_tips = null;
    vip_close.setOnClickListener(null);
    vip_close = null;
    empty_close.setOnClickListener(null);
    empty_close = null;
  }
}
