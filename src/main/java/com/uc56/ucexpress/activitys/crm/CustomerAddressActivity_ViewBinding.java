/*
 * Looks up each view that CustomerAddressActivity marks with @BindView under a root view, assigns
 * it to the matching field, and clears those fields in unbind. The one-argument constructor uses
 * the window's decor view as the root, so setContentView must already have run. Each lookup fails
 * if the id is missing or the view has the wrong type, and the error names the field. unbind can
 * run only once.
 */
package com.uc56.ucexpress.activitys.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.ClearEditText;

public class CustomerAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. This doubles as the "already unbound" marker.
   */
  private CustomerAddressActivity target;

  @UiThread
  public CustomerAddressActivity_ViewBinding(CustomerAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddressActivity_ViewBinding(CustomerAddressActivity target, View source) {
    this.target = target;

    // The description string is used only in the error raised when R.id.swipe_container is absent
    // or is not a SwipeRefreshLayout.
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.orgRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerOrg, "field 'orgRecyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'searchEditText'", ClearEditText.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.linearNote, "field 'linearNote'", LinearLayout.class);
    target.layout_choose = Utils.findRequiredViewAsType(source, R.id.layout_choose, "field 'layout_choose'", LinearLayout.class);
    target.choose_bt = Utils.findRequiredViewAsType(source, R.id.choose_bt, "field 'choose_bt'", TextView.class);
    target.Search = Utils.findRequiredViewAsType(source, R.id.Search, "field 'Search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddressActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.mSwipeContainer = null;
    target.orgRecyclerView = null;
    target.searchEditText = null;
    target.linearNote = null;
    target.layout_choose = null;
    target.choose_bt = null;
    target.Search = null;
  }
}
