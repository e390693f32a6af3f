/*
 * ButterKnife view binding for PickDataActivity. It looks up R.id.recyclerView in the given view,
 * or in the window decor view by default, and assigns it to the activity's recyclerView field;
 * unbind clears the field again.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class PickDataActivity_ViewBinding implements Unbinder {
  private PickDataActivity target;

  public PickDataActivity_ViewBinding(PickDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickDataActivity_ViewBinding(PickDataActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickDataActivity target = this.target;
    // Because target is nulled on the first unbind, a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
