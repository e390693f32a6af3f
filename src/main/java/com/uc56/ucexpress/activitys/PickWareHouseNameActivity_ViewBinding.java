/*
 * Connects the three view fields of PickWareHouseNameActivity to views found by id in a source
 * view, which is the window's decor view when only the activity is given. ButterKnife's required
 * lookups fail when an id is missing or the view has the wrong type. unbind sets the fields and
 * the stored target to null.
 */
package com.uc56.ucexpress.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class PickWareHouseNameActivity_ViewBinding implements Unbinder {
  private PickWareHouseNameActivity target;

  @UiThread
  public PickWareHouseNameActivity_ViewBinding(PickWareHouseNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickWareHouseNameActivity_ViewBinding(PickWareHouseNameActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.search = Utils.findRequiredViewAsType(source, R.id.editText, "field 'search'", EditText.class);
  }

  @Override
  public void unbind() {
    PickWareHouseNameActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.search = null;
  }
}
