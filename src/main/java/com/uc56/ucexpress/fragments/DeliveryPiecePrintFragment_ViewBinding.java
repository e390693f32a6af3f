/*
 * Binds the views of DeliveryPiecePrintFragment by id and routes clicks on two of them to its
 * onViewClicked, which branches on the view id. The constructor fills the fragment's fields from
 * the inflated layout. unbind nulls those fields and removes the listeners, and it may be called
 * only once.
 */
package com.uc56.ucexpress.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class DeliveryPiecePrintFragment_ViewBinding implements Unbinder {
  private DeliveryPiecePrintFragment target;

  private View tvPrintFilterView;
  private View linearPrintSelectAllView;

  @UiThread
  public DeliveryPiecePrintFragment_ViewBinding(final DeliveryPiecePrintFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tv_print_filter, "field 'tv_print_filter' and method 'onViewClicked'");
    target.tv_print_filter = Utils.castView(view, R.id.tv_print_filter, "field 'tv_print_filter'", TextView.class);
    tvPrintFilterView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Kept as a plain View, since the fragment only changes its visibility.
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_all_note, "field 'linearNoteView'");
    target.printSelectAllTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_select_all, "field 'printSelectAllTextView'", TextView.class);
    target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'printCountTextView'", TextView.class);
    // This view is only a click target, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.linear_print_select_all, "method 'onViewClicked'");
    linearPrintSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryPiecePrintFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_print_filter = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.printSelectAllTextView = null;
    target.printCountTextView = null;

    // The clickable views are kept only so that their listeners can be cleared here.
    tvPrintFilterView.setOnClickListener(null);
    tvPrintFilterView = null;
    linearPrintSelectAllView.setOnClickListener(null);
    linearPrintSelectAllView = null;
  }
}
