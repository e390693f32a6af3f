/*
 * Finds the reason list, its empty view and the toolbar's right-hand text in the activity's view
 * tree and stores them in CancelOrderActivity's fields; unbind nulls them and throws if called
 * twice.
 */
package com.uc56.ucexpress.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelOrderActivity_ViewBinding(CancelOrderActivity target, View source) {
    this.target = target;

    target.returnbackRv = Utils.findRequiredViewAsType(source, R.id.returnbackRv, "field 'returnbackRv'", RecyclerView.class);
    // The layout id emptyView is bound to the field mEmptyView, which QueryAllOrg shows or hides
    // depending on whether the reason list is empty.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnbackRv = null;
    target.mEmptyView = null;
    target.tvRight = null;
  }
}
