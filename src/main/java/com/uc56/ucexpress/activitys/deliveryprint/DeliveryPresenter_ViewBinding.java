/*
 * Connects a DeliveryPresenter to the child views of a given source view and sends clicks on the
 * print filter and the select-all row to the presenter's onViewClicked. The constructor assigns
 * the presenter's view fields and keeps the two clickable views, and unbind later uses them to
 * clear those fields and listeners. Construction must come first, and unbind can run only once.
 */
package com.uc56.ucexpress.activitys.deliveryprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;

public class DeliveryPresenter_ViewBinding implements Unbinder {
  private DeliveryPresenter target;

  /**
   * Kept only so that unbind can remove the click listener from the filter view.
   */
  private View view7f09046b;

  private View view7f090457;

  /**
   * The caller must pass the source view because the presenter is not an activity, so there is no
   * constructor that finds a window on its own.
   */
  public DeliveryPresenter_ViewBinding(final DeliveryPresenter target, View source) {
    this.target = target;

    View view;
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearNoteView = Utils.findRequiredView(source, R.id.linear_print_note, "field 'linearNoteView'");
    target.printSelectAllTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_select_all, "field 'printSelectAllTextView'", TextView.class);
    target.printCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_print_count, "field 'printCountTextView'", TextView.class);
    // A single lookup both fills the field and gets the click handler, and the local view variable
    // is reused for the next clickable view.
    view = Utils.findRequiredView(source, R.id.tv_print_filter, "field 'tv_print_filter' and method 'onViewClicked'");
    target.tv_print_filter = Utils.castView(view, R.id.tv_print_filter, "field 'tv_print_filter'", TextView.class);
    view7f09046b = view;
    // The debouncing listener collapses rapid repeated clicks, so one burst of taps calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select-all row gets only a click handler and no field, so the presenter tells it apart
    // by its view id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_print_select_all, "method 'onViewClicked'");
    view7f090457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryPresenter target = this.target;
    // Because target is cleared below, a second call to unbind fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrefreshview = null;
    target.recyclerView = null;
    target.linearNoteView = null;
    target.printSelectAllTextView = null;
    target.printCountTextView = null;
    target.tv_print_filter = null;

    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f090457.setOnClickListener(null);
    view7f090457 = null;
  }
}
