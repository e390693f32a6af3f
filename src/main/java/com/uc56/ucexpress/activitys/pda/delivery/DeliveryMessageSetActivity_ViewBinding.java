/*
 * Binds DeliveryMessageSetActivity's title bar, refresh container, list and empty placeholder by
 * id into the activity's fields, and clears them again on unbind. No click handlers are attached,
 * so unbind only resets the fields.
 */
package com.uc56.ucexpress.activitys.pda.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.TitleBar;

public class DeliveryMessageSetActivity_ViewBinding implements Unbinder {
  private DeliveryMessageSetActivity target;

  public DeliveryMessageSetActivity_ViewBinding(DeliveryMessageSetActivity target) {
    // Searches the window decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryMessageSetActivity_ViewBinding(DeliveryMessageSetActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View because the activity only changes its visibility.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    DeliveryMessageSetActivity target = this.target;
    // Clearing target marks the binding as used up, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xrefreshview = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
