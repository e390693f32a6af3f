/*
 * Connects UpdateDataBaseActivity to its layout. The constructor finds the RecyclerView and the
 * update control, stores the list in the activity and routes debounced clicks to onViewClicked;
 * unbind reverses all of it.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class UpdateDataBaseActivity_ViewBinding implements Unbinder {
  private UpdateDataBaseActivity target;

  private View view2131299759;

  public UpdateDataBaseActivity_ViewBinding(UpdateDataBaseActivity target) {
    // Uses the window's decor view as the root for view lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDataBaseActivity_ViewBinding(final UpdateDataBaseActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.update_tview, "method 'onViewClicked'");
    view2131299759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDataBaseActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131299759.setOnClickListener(null);
    view2131299759 = null;
  }
}
