/*
 * Connects DeliverySearchActivity to its layout. It looks up the search box, the refresh view and
 * the list by id and stores them in the activity's fields. The scan icon and search text get
 * debounced click listeners that forward to onViewClicked. unbind clears those fields and
 * listeners again.
 */
package com.uc56.ucexpress.activitys.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class DeliverySearchActivity_ViewBinding implements Unbinder {

  private DeliverySearchActivity target;

  private View imgScanView;
  private View textSearchView;

  public DeliverySearchActivity_ViewBinding(DeliverySearchActivity target) {
    // This form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DeliverySearchActivity_ViewBinding(final DeliverySearchActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time instead of
    // leaving a null field.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", FilterFaceEditText.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "method 'onViewClicked'");
    textSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DeliverySearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.xrefreshview = null;
    target.recyclerView = null;

    imgScanView.setOnClickListener(null);
    imgScanView = null;
    textSearchView.setOnClickListener(null);
    textSearchView = null;
  }
}
